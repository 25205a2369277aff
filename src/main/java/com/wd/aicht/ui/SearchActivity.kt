/*
 * Searches roles by keyword and keeps a search history that is stored in MMKV under
 * "key_search_history". state chooses what is shown: 0 shows the history list (only when it is
 * non-empty), and 1 shows the results. search moves the keyword to the front of the history,
 * redraws and saves it, then posts the query and switches to results. showHistory saves and
 * rebuilds the history rows, then applies the current state again.
 */
package com.wd.aicht.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivitySearchBinding
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.viewmodel.ChatViewModel
import unnamed.ItemChildClickHandler

class SearchActivity : BaseActivity<ActivitySearchBinding, ChatViewModel>() {
    val searchAdapter = object : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_search_role) {
        override fun convert(holder: BaseViewHolder, item: CategoryBean) {
            holder.setText(R.id.tv_title, item.title).setText(R.id.tv_question, item.question)
        }
    }
    private var history = ArrayList<String>()
    private var state = 0

    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        val b = mDataBinding
        // The four views are given indexes 0 to 3 in the order back, search, clear input, clear
        // history, and the shared listener receives that index.
        listOf(b.tvBack, b.tvSearch, b.tvClearInput, b.tvClearHistory).forEachIndexed { i, v -> v.setOnClickListener(ActionClickListener(this, i)) }
        // Any editor action (for example, the keyboard's search key) runs a search, and the event
        // is consumed.
        b.etSearch.setOnEditorActionListener { _, _, _ -> search(); true }
        b.rvResult.layoutManager = LinearLayoutManager(this)
        b.rvResult.adapter = searchAdapter
        searchAdapter.addChildClickViewIds(R.id.ll_item)
        searchAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        @Suppress("UNCHECKED_CAST")
        history = MMKVUtil.getInformation("key_search_history", history) as ArrayList<String>
        showHistory()
    }

    fun search() {
        val keyword = mDataBinding.etSearch.text.toString().trim()
        // Only spaces, or nothing at all, counts as empty.
        if (keyword.isEmpty()) return ToastUtils.showShort("请输入搜索内容")
        // Removing and then inserting at the front dedupes the history. For example, ["a","b"]
        // searching "b" becomes ["b","a"].
        history.remove(keyword)
        history.add(0, keyword)
        showHistory()
        mViewModel.post("/chat/search", mapOf("keyword" to keyword)) {
            searchAdapter.setList(JSON.parseArray(it, CategoryBean::class.java))
            if (searchAdapter.data.isEmpty()) ToastUtils.showShort("没有找到相关角色")
            // The switch comes after a response, so results are shown even when the list is empty.
            switchState(1)
        }
    }

    fun switchState(state: Int) {
        this.state = state
        // History is hidden during state 1, and also in state 0 when there is nothing to list.
        mDataBinding.llHistory.visibility = if (state == 0 && history.isNotEmpty()) View.VISIBLE else View.GONE
        mDataBinding.rvResult.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    fun clearHistory() {
        history.clear()
        showHistory()
    }

    private fun showHistory() {
        // Every redraw saves the list, so search and clearHistory both persist their changes
        // through here.
        MMKVUtil.setInformation("key_search_history", history)
        mDataBinding.llHistoryItems.removeAllViews()
        // One plain TextView per keyword, newest first. Tapping one fills the box and searches
        // again, moving it to the front.
        for (word in history) mDataBinding.llHistoryItems.addView(TextView(this).also {
            it.text = word
            it.setOnClickListener {
                mDataBinding.etSearch.setText(word)
                search()
            }
        })
        // Applies the current state again so history visibility follows the new list size.
        switchState(state)
    }
}
