/*
 * Lists chat history and supports a multi-select delete. HistoryAdapter reads the activity's
 * isEditMode to show or hide each row's checkbox. Selection lives in each bean's isSelected flag.
 * edit switches modes and always clears the selection through select, which also calls
 * notifyDataSetChanged. Delete posts the chosen ids and, on success, removes those beans locally
 * and leaves edit mode.
 */
package com.wd.aicht.ui

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityHistoryBinding
import com.wd.aicht.bean.HistoryBean
import com.wd.aicht.viewmodel.ChatViewModel
import unnamed.ListenerDispatcher

class HistoryAdapter(private val activity: HistoryActivity) : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.item_history) {
    override fun convert(holder: BaseViewHolder, item: HistoryBean) {
        // Checkboxes are hidden unless the owning activity is in edit mode, so edit and select
        // must refresh the adapter after changing that mode.
        holder.setText(R.id.tv_question, item.question).setText(R.id.tv_content, item.content).setGone(R.id.cb_select, !activity.isEditMode)
        // A null isSelected counts as unchecked.
        holder.getView<CheckBox>(R.id.cb_select).isChecked = item.isSelected == true
    }

    /**
     * An empty list reports false, so "all selected" needs at least one row.
     */
    fun selectedAllBoo(): Boolean? = data.isNotEmpty() && data.all { it.isSelected == true }
}

class HistoryActivity : BaseActivity<ActivityHistoryBinding, ChatViewModel>() {
    var historyList: MutableList<HistoryBean>? = null
    var isEditMode = false
    var isSelectAll = false
    val historyAdapter = HistoryAdapter(this)

    override fun getLayoutId() = R.layout.activity_history

    override fun initView() {
        val b = mDataBinding
        b.titleBar.setTitle("历史记录")
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = historyAdapter
        historyAdapter.setOnItemClickListener(ListenerDispatcher(this))
        b.tvEdit.setOnClickListener { edit(!isEditMode) }
        b.tvSelectAll.setOnClickListener { select(!isSelectAll) }
        b.tvDelete.setOnClickListener {
            // A null list is treated as empty, so the toast appears before the history has loaded.
            val chosen = historyList.orEmpty().filter { it.isSelected == true }
            if (chosen.isEmpty()) return@setOnClickListener ToastUtils.showShort("请选择要删除的记录")
            mViewModel.post("/chat/history/delete", mapOf("ids" to chosen.map { it.id })) {
                // Only the chosen beans are removed locally after the server call succeeds.
                // edit(false) then reaches notifyDataSetChanged through select.
                historyList?.removeAll(chosen)
                edit(false)
            }
        }
        mViewModel.post("/chat/history/list", emptyMap()) {
            historyList = JSON.parseArray(it, HistoryBean::class.java)
            // The list is parsed once here, and delete and select work on this same historyList.
            historyAdapter.setNewInstance(historyList)
        }
    }

    private fun select(all: Boolean) {
        isSelectAll = all
        historyList?.forEach { it.isSelected = all }
        // Keeps the binding's selectedAll variable in step with isSelectAll.
        mDataBinding.selectedAll = all
        historyAdapter.notifyDataSetChanged()
    }

    private fun edit(edit: Boolean) {
        isEditMode = edit
        mDataBinding.tvEdit.text = if (edit) "完成" else "编辑"
        mDataBinding.tvSelectAll.visibility = if (edit) View.VISIBLE else View.GONE
        // Delete is shown and hidden together with select-all.
        mDataBinding.tvDelete.visibility = mDataBinding.tvSelectAll.visibility
        // Entering or leaving edit mode always starts with nothing selected.
        select(false)
    }
}
