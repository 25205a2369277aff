/*
 * Runs a chat list. mDataList is the same list the adapter shows, so every change is followed by a
 * notify call and, in most paths, by save() to MMKV. ask() appends a question and a loading
 * answer, then hands the answer's index to the caller, who fills it in and calls
 * notifyItemChanged. Delete mode, toggled by showDelLayout and published through
 * delLayoutLiveData, shows checkboxes. Child clicks go through ItemChildClickHandler to
 * handleItemChildClick, which toggles membership in selected or opens the option popup, and
 * confirm removes the selected messages.
 */
package com.wd.aicht.view

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.LayoutChatDelBinding
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.utils.CustomToastUtils
import org.etd.recycleViewLinearLayoutManagerScrollToEnd
import org.peldetra.ChatFunctionOptionPopup
import unnamed.ChatFunctionTask
import unnamed.ItemChildClickHandler

class ChatFunction(val mRecyclerView: RecyclerView, del: LayoutChatDelBinding, val mPluginID: Int, val mIsNovelCollect: Int, val mGreeting: String?) {
    /**
     * This instance is given to the adapter, so it must be changed in place, never reassigned.
     */
    val mDataList = ArrayList<ChatContentBean>()
    /**
     * Messages ticked for deletion; emptied each time delete mode turns on or off.
     */
    val selected = HashSet<ChatContentBean>()
    var isShowDelLayout = false
    val delLayoutLiveData = MutableLiveData<Boolean>()
    var mDataCountCallback: (Int) -> Unit = { smoothScrollToEnd() }
    /**
     * True while any message has isLoading set; ask() refuses a new question until it is false.
     */
    val isAnswering get() = mDataList.any { it.isLoading }
    val mAdapter = object : BaseQuickAdapter<ChatContentBean, BaseViewHolder>(R.layout.item_chat, mDataList) {
        override fun convert(holder: BaseViewHolder, item: ChatContentBean) {
            // chatType 3 shows an image, and 2 is a question from ask() and sits at the end; every
            // other type is start-aligned text.
            val image = item.chatType == 3
            // The more button is hidden on questions and on answers that are still loading.
            holder.setText(R.id.tv_content, if (item.isLoading) "正在思考…" else item.answer).setGone(R.id.tv_content, image)
                .setGone(R.id.iv_image, !image).setGone(R.id.tv_more, item.chatType == 2 || item.isLoading).setGone(R.id.cb_select, !isShowDelLayout)
            holder.getView<TextView>(R.id.tv_content).gravity = if (item.chatType == 2) Gravity.END else Gravity.START
            holder.getView<CheckBox>(R.id.cb_select).isChecked = item in selected
            if (image) Glide.with(holder.itemView).load(item.imagePath).into(holder.getView(R.id.iv_image))
        }
    }

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        mRecyclerView.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.tv_more, R.id.cb_select)
        mAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        // Leaves delete mode without removing anything.
        del.tvDelCancel.setOnClickListener { showDelLayout(false) }
        del.tvDelConfirm.setOnClickListener {
            // Removal happens before showDelLayout, because showDelLayout empties selected.
            mDataList.removeAll(selected)
            showDelLayout(false)
            save()
        }
    }

    /**
     * Clears isLoading on loaded messages, so an answer saved mid-load neither blocks ask() nor
     * keeps showing the placeholder; this does not save.
     */
    fun showDataList(list: ArrayList<ChatContentBean>) {
        list.forEach { it.isLoading = false }
        mDataList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Saves after every single insert.
     */
    fun addBean(bean: ChatContentBean) {
        mDataList.add(bean)
        mAdapter.notifyItemInserted(mDataList.size - 1)
        save()
    }

    /**
     * For example, on an empty list ask() leaves [question, answer] and calls request with index
     * 1, the answer bean and the trimmed question. Blank input or an unfinished answer returns
     * early with a toast, and the input keeps its text.
     */
    fun ask(input: EditText, headUrl: String?, request: (Int, ChatContentBean, String) -> Unit) {
        val question = input.text.toString().trim()
        if (question.isEmpty()) return ToastUtils.showShort("请输入你的问题")
        if (isAnswering) return CustomToastUtils.showShort("正在回答，请稍后再试")
        input.setText("")
        addBean(ChatContentBean().apply { chatType = 2; answer = question })
        val answer = ChatContentBean().apply { chatType = 1; isLoading = true; this.headUrl = headUrl }
        addBean(answer)
        smoothScrollToEnd()
        request(mDataList.size - 1, answer, question)
    }

    /**
     * Targets the last message, which is the pending answer right after ask().
     */
    fun notifyItemChanged() = notifyItemChanged(mDataList.size - 1)

    fun notifyItemChanged(position: Int) {
        mAdapter.notifyItemChanged(position)
        save()
    }

    /**
     * Refreshes every row, scrolls to the end and saves.
     */
    fun notifyDataSetChangedLast() {
        mAdapter.notifyDataSetChanged()
        smoothScrollToEnd()
        save()
    }

    fun smoothScrollToEnd() = recycleViewLinearLayoutManagerScrollToEnd(mRecyclerView, mDataList.size - 1)

    /**
     * Turning the mode on or off always drops any ticks and redraws every row so the checkboxes
     * show or hide.
     */
    fun showDelLayout(show: Boolean) {
        isShowDelLayout = show
        selected.clear()
        mAdapter.notifyDataSetChanged()
        delLayoutLiveData.value = show
    }

    /**
     * Empties the list and refreshes the adapter, then runs ChatFunctionTask with this object and
     * 1; save() is not called here.
     */
    fun clear() {
        mDataList.clear()
        mAdapter.notifyDataSetChanged()
        ChatFunctionTask(this, 1).run()
    }

    private fun save() {
        // With mIsNovelCollect 1003 nothing is stored. Otherwise the key holds the plugin id, or
        // the home chat key when the id is -1, and a copy of the list is stored.
        if (mIsNovelCollect != 1003) MMKVUtil.setInformation(if (mPluginID != -1) "key_cache_assist_chat$mPluginID" else "key_cache_home_chat", ArrayList(mDataList))
    }

    companion object {
        fun handleItemChildClick(function: ChatFunction, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position indexes mDataList directly, because the adapter shows that same list.
            val bean = function.mDataList[position]
            if (view.id == R.id.tv_more) return ChatFunctionOptionPopup(function, bean).showAsDropDown(view)
            // remove returns false when the bean was not ticked, in which case it is added, so
            // each tap toggles it.
            if (!function.selected.remove(bean)) function.selected.add(bean)
            adapter.notifyItemChanged(position)
        }
    }
}
