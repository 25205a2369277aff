/*
 * Shows the user's painting history as image rows and supports deleting selected entries. Each
 * emission of the view model's history replaces both historyList and the adapter. Selection lives
 * in each bean's isSelected flag. selectionState counts the flags, and selectionLiveData pushes
 * that count into the delete label. Leaving or entering edit mode clears every selection. Delete
 * sends the selected beans to the view model, shows a loading dialog, and recounts when the result
 * arrives.
 */
package com.wd.aicht.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityHistoryDrawBinding
import com.wd.aicht.bean.HistoryBean
import com.wd.aicht.viewmodel.CreationPaintingViewModel
import org.peldetra.DialogLoading
import unnamed.ListenerDispatcher

class HistoryDrawActivity : BaseActivity<ActivityHistoryDrawBinding, CreationPaintingViewModel>() {
    var historyList: MutableList<HistoryBean>? = null
    var isEditMode = false
    var historyAdapter: BaseQuickAdapter<HistoryBean, BaseViewHolder>? = null
    /**
     * Drives the delete label: a value of 3 shows "删除(3)".
     */
    val selectionLiveData = MutableLiveData<Int>()
    /**
     * Counts the beans flagged selected. A null list counts as 0.
     */
    val selectionState: Int get() = historyList?.count { it.isSelected == true } ?: 0

    override fun getLayoutId() = R.layout.activity_history_draw

    override fun initView() {
        mDataBinding.tvEdit.setOnClickListener { switchEditMode() }
        mDataBinding.tvDelete.setOnClickListener { delete() }
        selectionLiveData.observe(this) { mDataBinding.tvDelete.text = "删除($it)" }
        mViewModel.history().observe(this) { list ->
            historyList = list
            // A fresh adapter is built over the emitted list on each history update, so listeners
            // are attached again each time.
            historyAdapter = object : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.item_history_draw, list) {
                override fun convert(holder: BaseViewHolder, item: HistoryBean) {
                    // Example: question "cat" with four URLs shows "cat（4张）". A null URL list
                    // shows 0.
                    holder.setText(R.id.tv_question, "${item.question}（${item.paintUrlsList?.size ?: 0}张）")
                    // Selected rows get a fixed highlight colour, and others get 0, which is fully
                    // transparent.
                    holder.itemView.setBackgroundColor(if (item.isSelected == true) 0xFFFFD98E.toInt() else 0)
                    // Only the first painting URL is loaded as the row thumbnail.
                    Glide.with(holder.itemView).load(item.paintUrlsList?.firstOrNull()).into(holder.getView(R.id.iv_image))
                }
            }.also { it.setOnItemClickListener(ListenerDispatcher(this)) }
            mDataBinding.rvHistory.adapter = historyAdapter
            // An empty list switches to the empty view and hides the grid.
            if (list.isEmpty()) showEmptyView()
        }
    }

    private fun switchEditMode() {
        isEditMode = !isEditMode
        mDataBinding.tvEdit.text = if (isEditMode) "完成" else "编辑"
        mDataBinding.tvDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // Selection is cleared on entering as well as on leaving edit mode, and the label is reset
        // to 0.
        historyList?.forEach { it.isSelected = false; it.selectedCancelAll() }
        selectionLiveData.value = 0
        historyAdapter?.notifyDataSetChanged()
    }

    private fun delete() {
        val selected = historyList?.filter { it.isSelected == true }.orEmpty()
        // With nothing selected, the user gets a toast and no request is sent.
        if (selected.isEmpty()) return ToastUtils.showShort("请选择要删除的图片")
        mViewModel.delete(selected).also {
            // Both observers watch the same result LiveData: the first handles the outcome and the
            // loading dialog, the second recounts the remaining selection for the label.
            it.observe(this, ResultObserver(DialogLoading.show(this), this))
            it.observe(this) { selectionLiveData.value = selectionState }
        }
    }

    fun showEmptyView() {
        mDataBinding.tvEmpty.visibility = View.VISIBLE
        mDataBinding.rvHistory.visibility = View.GONE
    }
}
