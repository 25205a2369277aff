/*
 * Collects the user's photos for the album flow. Each picked image is uploaded as Base64, and the
 * returned URL is either appended or put in place of the photo being edited. editIndex carries the
 * target slot from pick to upload. refreshImageState and refreshUploadState then update the empty
 * state, the count and the next button, which hands imageList to AiAlbumStepThreeActivity.
 */
package com.wd.aicht.ui.album

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.viewmodel.BaseViewModel
import com.mo.cac.R
import com.mo.cac.databinding.FragemntAiAlbumStepTwoBinding
import com.wd.aicht.manager.AiParamManger
import com.wd.aicht.utils.appPost
import com.wd.aicht.utils.imageAdapter
import unnamed.ItemChildClickHandler

class AiAlbumStepTwoFragment : BaseLazyFragment<FragemntAiAlbumStepTwoBinding, BaseViewModel<BaseModel>>() {
    override val layoutId = R.layout.fragemnt_ai_album_step_two
    val imageList = ArrayList<String>()
    val imageAdapter = imageAdapter(R.layout.item_album_image, imageList) { h, item ->
        h.getView<View>(R.id.tv_edit).setOnClickListener { pick(imageList.indexOf(item)) }
    }
    private var editIndex = -1
    /**
     * Upload limit from the home bean, or 6 when none is loaded.
     */
    private val limit get() = AiParamManger.mAiAlbumHomeBean?.uploadLimit ?: 6
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::upload) }

    override fun onFragmentFirstVisible() {
        imageAdapter.addChildClickViewIds(R.id.tv_del)
        imageAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        mDataBinding.rv.adapter = imageAdapter
        mDataBinding.gpAddImage.setOnClickListener { pick(-1) }
        // Only this button checks the limit; the add group is visible only while the list is
        // empty.
        mDataBinding.tvMore.setOnClickListener { if (imageList.size < limit) pick(-1) else ToastUtils.showShort("最多上传${limit}张照片") }
        mDataBinding.tvNext.setOnClickListener {
            startActivity(Intent(context, AiAlbumStepThreeActivity::class.java).putStringArrayListExtra("images", imageList))
        }
        refreshImageState()
        refreshUploadState()
    }

    private fun pick(index: Int) {
        editIndex = index
        picker.launch("image/*")
    }

    private fun upload(uri: Uri) {
        val bytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // Captured before the request, so a later pick cannot move this result to another slot.
        val index = editIndex
        appPost("/album/upload", mapOf("image" to Base64.encodeToString(bytes, Base64.NO_WRAP))) { data ->
            val url = JSON.parseObject(data)?.getString("url") ?: return@appPost
            // An index still in the list is replaced; -1, or an index no longer in the list,
            // appends. For example, slot 1 of a two-photo list is replaced, while -1 adds a third
            // photo.
            if (index in imageList.indices) imageAdapter.setData(index, url) else imageAdapter.addData(url)
            refreshImageState()
            refreshUploadState()
        }
    }

    fun refreshImageState() {
        // The counts read imageList, so they stay correct only while the adapter's edits land in
        // this same list.
        mDataBinding.gpUpload.visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.gpAddImage.visibility = if (imageList.isEmpty()) View.VISIBLE else View.GONE
    }

    fun refreshUploadState() {
        // For example, two photos with the default limit read "已上传 2/6 张".
        mDataBinding.tvCount.text = "已上传 ${imageList.size}/$limit 张"
        mDataBinding.tvNext.isEnabled = imageList.isNotEmpty()
    }
}
