/*
 * Saves a remote image into the device album, and hosts a screen that shows one painting described
 * by an AiPaintParamsBean extra. The activity reads the image URL, prompt and size from that bean
 * and wires its buttons to AiPaintSingleImageClickListener by position. Saving runs saveUrlToAlbum
 * through a SaveImageTask on a new thread.
 */
package com.wd.aicht.ui.aipaint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityAiPaintSingleImageBinding
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.view.ImageSaveUtil
import org.peldetra.DialogLoading
import java.net.URL

/**
 * Reads the URL synchronously, so it blocks; the dialog and toast are sent back to the UI thread.
 * A null URL, a failed read or undecodable data all leave bitmap null and end in the failure
 * toast.
 */
fun saveUrlToAlbum(activity: Activity, url: String?, loading: DialogLoading) {
    val bitmap = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
    val uri = bitmap?.let { ImageSaveUtil.saveAlbum(activity, it, Bitmap.CompressFormat.JPEG, 100, false) }
    activity.runOnUiThread {
        loading.disMissDialog()
        ToastUtils.showShort(if (uri != null) "保存成功" else "保存失败")
    }
}

class AiPaintSingleImageActivity : BaseActivity<ActivityAiPaintSingleImageBinding, AiPaintViewModel>() {
    companion object {
        fun start(context: Context?, bean: AiPaintParamsBean) {
            context?.startActivity(Intent(context, AiPaintSingleImageActivity::class.java).putExtra("bean", bean))
        }
    }

    private val bean by lazy { intent.getSerializableExtra("bean") as AiPaintParamsBean }
    val promptWord get() = bean.prompt
    val type get() = bean.styleId
    val picUrl get() = bean.imgUrl
    /**
     * Only set when a width is known; for example, 1024 and 768 give "1024 × 768", otherwise the
     * value is null.
     */
    val imageInfo get() = if (bean.width > 0) "${bean.width} × ${bean.height}" else null

    override fun getLayoutId() = R.layout.activity_ai_paint_single_image

    override fun initView() {
        Glide.with(this).load(picUrl).into(mDataBinding.ivImage)
        mDataBinding.tvDescription.text = promptWord
        if (promptWord.isNullOrEmpty()) mDataBinding.tvSame.text = "自定义描述"
        // The null keeps index 2 free, so tvSave gets index 3 and tvCopy gets index 4 in the click
        // listener.
        listOf(mDataBinding.tvFold, mDataBinding.tvSame, null, mDataBinding.tvSave, mDataBinding.tvCopy).forEachIndexed { i, v ->
            v?.setOnClickListener(AiPaintSingleImageClickListener(this, i))
        }
    }

    fun startCustomDescription() = finish()

    fun saveImage() {
        Thread(SaveImageTask(0, DialogLoading.show(this), this)).start()
    }

    fun saveImage(loading: DialogLoading) = saveUrlToAlbum(this, picUrl, loading)
}
