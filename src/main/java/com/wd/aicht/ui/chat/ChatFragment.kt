/*
 * Hosts a chat screen made of a ChatFunction list helper over the RecyclerView, a row of example
 * questions, voice input and a send button. Six views share one ViewActionListener, and the
 * companion's onViewClicked dispatches them by id, with sending as the fallback. Answers are
 * requested through ChatViewModel with its session id and written back into the ChatContentBean of
 * the asking row.
 */
package com.wd.aicht.ui.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garsafen.base.BaseLazyFragment
import com.garsafen.speech.dialog.VoiceToTextDialog
import com.garsafen.speech.speechToTextLiveData
import com.mo.cac.R
import com.mo.cac.databinding.FragmentHomeBinding
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.ui.ChatActivity
import com.wd.aicht.ui.HistoryActivity
import com.wd.aicht.view.ChatFunction
import com.wd.aicht.viewmodel.ChatViewModel
import org.peldetra.ClearChatDialog
import unnamed.CallbackDispatchTask
import unnamed.ClickDispatcher
import unnamed.MultiTaskRunnable
import unnamed.ViewActionListener

class ChatFragment : BaseLazyFragment<FragmentHomeBinding, ChatViewModel>() {
    override val layoutId = R.layout.fragment_home
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var chatListHelper: ChatFunction
    val chatFunction get() = chatListHelper
    val isAnswering get() = chatListHelper.isAnswering
    /**
     * Set when the voice dialog opens, so only a result that follows it fills the input.
     */
    private var waitingVoice = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = mDataBinding
        chatListHelper = ChatFunction(b.recyclerView, b.inDelLayout, -1, 0, "你好，我是你的AI助手，有什么问题都可以问我。")
        chatListHelper.delLayoutLiveData.observe(viewLifecycleOwner) { b.inDelLayout.clDelLayout.visibility = if (it) View.VISIBLE else View.GONE }
        for (v in listOf(b.tvHistory, b.tvCollect, b.tvClear, b.inBubble.tvCloseBubble, b.inInput.tvVoice, b.inInput.tvSend)) v.setOnClickListener(ViewActionListener(this))
        mViewModel.examples.observe(viewLifecycleOwner) { list ->
            for (item in list) b.inBubble.llExamples.addView(TextView(context).also {
                it.id = View.generateViewId()
                it.text = item.question
                it.setOnClickListener(ClickDispatcher(this, item))
            })
        }
        speechToTextLiveData.observe(viewLifecycleOwner) {
            // The flag is cleared on every emission, so the last value replayed when observation
            // starts does not reach the input.
            if (waitingVoice) b.inInput.etQuestion.setText(it)
            waitingVoice = false
        }
    }

    override fun onFragmentFirstVisible() {
        CallbackDispatchTask(chatListHelper, null).run()
        mViewModel.loadExamples()
    }

    fun requestAnswer(index: Int, bean: ChatContentBean, question: String?, type: Int) = mViewModel.requestAnswer(question, mViewModel.sessionId, type, 0) {
        bean.answer = it
        CallbackDispatchTask(bean, this).run()
        // Only rows other than the last are refreshed here.
        if (index != chatListHelper.mDataList.size - 1) chatListHelper.notifyItemChanged(index)
    }

    companion object {
        fun onViewClicked(fragment: ChatFragment, view: View?) {
            val b = fragment.mDataBinding
            val context = fragment.requireActivity()
            // tv_send has no branch of its own and reaches else, which asks the text in
            // etQuestion; any other id would do the same.
            when (view?.id) {
                R.id.tv_history -> fragment.startActivity(Intent(context, HistoryActivity::class.java))
                // Opens ChatActivity with a CategoryBean that carries only a title, plus type
                // 1003.
                R.id.tv_collect -> fragment.startActivity(Intent(context, ChatActivity::class.java)
                    .putExtra("assistant", CategoryBean().apply { title = "我的收藏" }).putExtra("type", 1003))
                // Inside the ClearChatDialog callback, the list is cleared and the example bubble
                // is shown again.
                R.id.tv_clear -> ClearChatDialog.show(context) {
                    fragment.chatListHelper.clear()
                    b.inBubble.llBubble.visibility = View.VISIBLE
                }
                R.id.tv_close_bubble -> MultiTaskRunnable(fragment).run()
                R.id.tv_voice -> {
                    fragment.waitingVoice = true
                    VoiceToTextDialog.show(context)
                }
                else -> fragment.chatListHelper.ask(b.inInput.etQuestion, null) { i, answer, q -> fragment.requestAnswer(i, answer, q, 0) }
            }
        }
    }
}
