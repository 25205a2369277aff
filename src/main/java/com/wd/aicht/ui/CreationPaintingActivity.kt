/*
 * Collects the inputs for an image-generation task, then polls the view model for its result. The
 * size adapter reports the chosen size through a MutableLiveData that this activity observes into
 * selectedSize. The submit button's dispatcher is rebuilt each time the config arrives.
 * getResultData records the task and starts a query. The query callback resets the form, then
 * decides whether the task is over and what to show.
 */
package com.wd.aicht.ui

import android.text.InputType
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityCreationPaintingBinding
import com.wd.aicht.adapter.CreationPaintingSizeAdapter
import com.wd.aicht.bean.SizesBean
import com.wd.aicht.viewmodel.CreationPaintingViewModel
import org.peldetra.DialogLoading
import unnamed.ClickDispatcher

// An unfinished task stays pending: the next submit queries it again
class CreationPaintingActivity : BaseActivity<ActivityCreationPaintingBinding, CreationPaintingViewModel>() {
    /**
     * Stays null until the size adapter posts a choice to the LiveData created in initView.
     */
    var selectedSize: SizesBean? = null
    var hasTask = false
    var taskId: String? = null

    override fun getLayoutId() = R.layout.activity_creation_painting

    override fun initView() {
        val sizeAdapter = CreationPaintingSizeAdapter()
        mDataBinding.rvSizes.adapter = sizeAdapter
        // The LiveData is observed with this activity as owner, so size updates stop when the
        // activity is destroyed.
        sizeAdapter.selectedSizeData = MutableLiveData<SizesBean>().also { it.observe(this) { size -> selectedSize = size } }
        mViewModel.config().observe(this) {
            sizeAdapter.setList(it.sizes)
            // A new dispatcher holding the latest config replaces the previous listener on every
            // emission.
            mDataBinding.submitBut.setOnClickListener(ClickDispatcher(this, it))
        }
    }

    fun getResultData(dialog: DialogLoading?, taskId: String?, delayMs: Long) {
        // Marks a task as outstanding before querying. Only a finished or failed query clears it.
        hasTask = true
        this.taskId = taskId
        queryCreationResult(dialog, taskId, delayMs)
    }

    fun queryCreationResult(dialog: DialogLoading?, taskId: String?, delayMs: Long) = mViewModel.query(taskId, delayMs) {
        // The loading dialog is dismissed and the form reset in every outcome, including a
        // still-running task.
        dialog?.disMissDialog()
        onCreationFailed()
        // Example: finished=false with statusCode 200 keeps hasTask true. finished=true, or any
        // code other than 200, clears it.
        if (it.finished || it.statusCode != 200) hasTask = false
        // finished is checked first, so a finished result opens the preview even if its status
        // code is not 200.
        when {
            it.finished -> PaintingImagePreviewActivity.start(this, it.images)
            it.statusCode != 200 -> ToastUtils.showShort(it.msg)
            else -> ToastUtils.showShort("图片还在生成中，请稍后再点击生成查看")
        }
    }

    fun onCreationFailed() {
        // Restores editable input types on both fields and re-enables the submit button with its
        // default label.
        mDataBinding.keyEdit.inputType = InputType.TYPE_CLASS_TEXT
        mDataBinding.imageNumbEdit.inputType = InputType.TYPE_CLASS_NUMBER
        mDataBinding.submitBut.text = "立即生成"
        mDataBinding.submitBut.isEnabled = true
    }
}
