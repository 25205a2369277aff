/*
 * Shows a picture given by URL, lets the user ask for a same-style redraw of it, then save the
 * result. Tapping tvSame shows a loading dialog and posts a MultiTaskRunnable bound to this
 * activity. showDrawResult closes that dialog and, when it gets a URL, swaps in the new image and
 * reveals the save button. loading also acts as a busy flag, and resultUrl holds the URL that
 * saveImage later stores to the album.
 */
package com.wd.aicht.ui.aipaint

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityAiPaintSingleImageBinding
import com.wd.aicht.manager.aiPaintCompleteMsgMonitor
import com.wd.aicht.model.HomeModel
import org.peldetra.DialogLoading
import unnamed.MultiTaskRunnable

class AiPaintSameImageActivity : BaseActivity<ActivityAiPaintSingleImageBinding, AiPaintViewModel>() {
    companion object {
        fun start(context: Context, type: Int, picUrl: String?) {
            context.startActivity(Intent(context, AiPaintSameImageActivity::class.java).putExtra("type", type).putExtra("picUrl", picUrl))
        }
    }

    val imageUrl get() = intent.getStringExtra("picUrl")
    /**
     * Built from the type extra, which defaults to 0; for example, type 3 gives "风格3".
     */
    val prompt get() = "风格" + intent.getIntExtra("type", 0)
    private var resultUrl: String? = null
    private var loading: DialogLoading? = null

    override fun getLayoutId() = R.layout.activity_ai_paint_single_image

    override fun initView() {
        Glide.with(this).load(imageUrl).into(mDataBinding.ivImage)
        mDataBinding.tvDescription.text = "按原图画同款"
        mDataBinding.tvSame.text = "画同款"
        listOf(mDataBinding.tvFold, mDataBinding.tvCopy, mDataBinding.tvSave).forEach { it.visibility = View.GONE }
        mDataBinding.tvSame.setOnClickListener {
            // A non-null dialog means a draw is still running, so repeated taps are ignored until
            // showDrawResult clears it.
            if (loading != null) return@setOnClickListener
            loading = DialogLoading.show(this)
            it.post(MultiTaskRunnable(this))
        }
        mDataBinding.tvSave.setOnClickListener { Thread(SaveImageTask(0, DialogLoading.show(this), this)).start() }
    }

    fun showDrawResult(url: String?) {
        loading?.disMissDialog()
        loading = null
        if (url == null) return ToastUtils.showShort("绘制失败，请重试")
        resultUrl = url
        Glide.with(this).load(url).into(mDataBinding.ivImage)
        mDataBinding.tvDescription.text = "已画好同款"
        mDataBinding.tvSave.visibility = View.VISIBLE
        HomeModel().getGlobalConfig { aiPaintCompleteMsgMonitor.value = url }
    }

    fun saveImage(loading: DialogLoading) = saveUrlToAlbum(this, resultUrl, loading)
}
