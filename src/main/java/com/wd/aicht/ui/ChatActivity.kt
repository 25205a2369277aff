/*
 * Chat screen for the assistant passed in the intent. A ChatFunction drives the message rows, and
 * questions go to ChatViewModel.requestAnswer, whose answer is written into the asking row. Voice
 * input fills the question field through a shared speech LiveData. A picked image is added as a
 * row and uploaded. Mode 1003 hides input and tools.
 */
package com.wd.aicht.ui

import android.content.Intent
import android.view.View
import com.garsafen.base.BaseActivity
import com.garsafen.speech.dialog.VoiceToTextDialog
import com.garsafen.speech.speechToTextLiveData
import com.mo.cac.R
import com.mo.cac.databinding.ActivityChatBinding
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.view.ChatFunction
import com.wd.aicht.viewmodel.ChatViewModel
import kotlin.jvm.internal.Ref
import org.peldetra.ClearChatDialog
import unnamed.CallbackDispatchTask
import unnamed.ChatObserver
import unnamed.ClickDispatcher

class ChatActivity : BaseActivity<ActivityChatBinding, ChatViewModel>() {
    lateinit var assistant: CategoryBean
    lateinit var chatAdapter: ChatFunction
    val adapter get() = chatAdapter
    /**
     * 0 unless the intent's type extra sets it; modes 2 and 1003 change the behaviour below.
     */
    var chatMode = 0
    var headUrl: String? = null
    val chatSession get() = mViewModel.sessionId
    /**
     * Set only when this screen opens the voice dialog, so speech results from elsewhere do not
     * overwrite the question.
     */
    private var waitingVoice = false

    override fun getLayoutId() = R.layout.activity_chat

    override fun initView() {
        // A missing extra falls back to an empty CategoryBean, so the title and question may be
        // null and the id is 0.
        assistant = intent.getSerializableExtra("assistant") as CategoryBean? ?: CategoryBean()
        chatMode = intent.getIntExtra("type", 0)
        headUrl = assistant.headUrl
        val b = mDataBinding
        b.titleBar.setTitle(assistant.title ?: "")
        chatAdapter = ChatFunction(b.recyclerView, b.inDelLayout, assistant.id, chatMode, assistant.question)
        chatAdapter.delLayoutLiveData.observe(this, ChatObserver(this, 1))
        mViewModel.fileUploadLiveData.observe(this, ChatObserver(this, 0))
        CallbackDispatchTask(chatAdapter) { b.titleBar.setTitle("${assistant.title}（$it）") }.run()
        if (chatMode == 1003) for (v in listOf(b.inInput.root, b.tvImage, b.tvReset, b.tvClear)) v.visibility = View.GONE
        b.tvReset.setOnClickListener(ClickDispatcher(this, Ref.ObjectRef<CategoryBean>().also { it.element = assistant }))
        b.tvImage.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1) }
        b.tvClear.setOnClickListener { ClearChatDialog.show(this) { chatAdapter.clear() } }
        b.inInput.tvVoice.setOnClickListener {
            waitingVoice = true
            VoiceToTextDialog.show(this)
        }
        b.inInput.tvSend.setOnClickListener {
            // Answer type is 2 in chat mode 2 and 1 in every other mode; the index from ask picks
            // the row that receives the answer.
            chatAdapter.ask(b.inInput.etQuestion, headUrl) { i, _, q -> requestAnswer(i, q, chatSession, if (chatMode == 2) 2 else 1) }
        }
        // Cleared after any result, so only the first one after opening the dialog fills the
        // field.
        speechToTextLiveData.observe(this) {
            if (waitingVoice) updateText(it)
            waitingVoice = false
        }
    }

    fun updateText(text: String) = mDataBinding.inInput.etQuestion.setText(text)

    /**
     * The row is looked up before the request; for an out-of-range index the request still runs,
     * but its answer is dropped.
     */
    fun requestAnswer(index: Int, question: String?, session: String?, answerType: Int) {
        val bean = chatAdapter.mDataList.getOrNull(index)
        mViewModel.requestAnswer(question, session, answerType, assistant.id) { answer ->
            bean?.let {
                it.answer = answer
                CallbackDispatchTask(it, this).run()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) return
        // The row is added before the stream is read, so it shows even if the image cannot be
        // opened.
        chatAdapter.addBean(ChatContentBean().apply { chatType = 3; imagePath = uri.toString() })
        // Reads the whole image into memory and closes the stream; a null stream skips the upload.
        contentResolver.openInputStream(uri)?.use { mViewModel.uploadImage(it.readBytes()) }
    }
}
