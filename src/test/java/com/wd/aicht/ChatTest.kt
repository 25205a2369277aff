/*
 * Exercises the chat features against the server from TestSupport.server(). The home ChatFragment
 * is covered for example questions, for chat that survives a rebuilt MainActivity, and for
 * clearing that chat. ChatActivity is covered with a role, typed and image questions, collecting a
 * message and the delete bar. Voice input goes through VoiceToTextDialog. home() gives each test a
 * loaded hub and fragment, and speak() feeds a recognised text through the dialog. Answers arrive
 * asynchronously, so checks wait for isAnswering to drop before reading the list.
 */
package com.wd.aicht

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.speech.dialog.VoiceToTextDialog
import com.mo.cac.R
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.ui.ChatActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.view.ChatFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.ClearChatDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @After
    fun settle() = TestSupport.settle()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /**
     * Builds a MainActivity and returns it with its ChatFragment only once the two example views
     * exist and the chat list has at least one entry, so callers start from a loaded screen.
     */
    private fun home(): Pair<MainActivity, ChatFragment> {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val f = hub.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
        TestSupport.waitFor { f.mDataBinding.inBubble.llExamples.childCount == 2 && f.chatListHelper.mDataList.isNotEmpty() }
        return hub to f
    }

    /**
     * Maps a chat list to its answer strings; questions and replies both sit in that field, in
     * list order.
     */
    private fun ChatFunction.texts() = mDataList.map { it.answer }

    @Test
    fun exampleQuestionsAreAnsweredAndATapWhileAnsweringToasts() {
        val (_, f) = home()
        val examples = f.mDataBinding.inBubble.llExamples
        // The second example is tapped while the first is still being answered, so it is refused
        // with the busy toast and adds nothing to the list.
        examples.getChildAt(0).performClick()
        examples.getChildAt(1).performClick()
        assertEquals("正在回答，请稍后再试", ShadowToast.getTextOfLatestToast())
        TestSupport.waitFor { !f.isAnswering }
        assertEquals(listOf("今天适合做什么？", "适合出门散步，顺便读一本好书。"), f.chatListHelper.texts().takeLast(2))
        // Once idle, the same example is accepted, and its reply is the question behind a fixed
        // prefix.
        examples.getChildAt(1).performClick()
        TestSupport.waitFor { !f.isAnswering }
        assertEquals(listOf("推荐一道家常菜", "回答：推荐一道家常菜"), f.chatListHelper.texts().takeLast(2))
    }

    @Test
    fun chatIsRestoredAfterRestartAndClearingRemovesIt() {
        val f = home().second
        f.mDataBinding.inInput.etQuestion.setText("你是谁")
        f.mDataBinding.inInput.tvSend.performClick()
        TestSupport.waitFor { !f.isAnswering }
        // A second home() builds a new MainActivity, so the earlier question and reply can only
        // come from stored chat state.
        val (hub2, f2) = home()
        assertTrue(f2.chatListHelper.texts().containsAll(listOf("你是谁", "回答：你是谁")))
        f2.mDataBinding.tvClear.performClick()
        TestSupport.idle()
        val dialog = hub2.supportFragmentManager.findFragmentByTag("clear_chat") as ClearChatDialog
        dialog.mDataBinding!!.tvConfirm.performClick()
        // After the clear dialog is confirmed, the list falls back to a single entry, and the list
        // stored under key_cache_home_chat must no longer hold the question.
        TestSupport.waitFor { f2.chatListHelper.mDataList.size == 1 }
        @Suppress("UNCHECKED_CAST")
        val stored = MMKVUtil.getInformation("key_cache_home_chat", null) as ArrayList<ChatContentBean>?
        assertTrue(stored.orEmpty().none { it.answer == "你是谁" })
    }

    @Test
    fun chatScreenAnswersTypedQuestionsAndImagesAndCollectsOnce() {
        // The role's question becomes the opening message, so the adapter starts with exactly that
        // one string.
        val role = CategoryBean().apply { id = 101; title = "李白"; question = "在下李白" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("assistant", role).putExtra("type", 102)
        val a = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        TestSupport.waitFor { a.chatAdapter.texts() == listOf("在下李白") }
        a.mDataBinding.inInput.etQuestion.setText("你好")
        a.mDataBinding.inInput.tvSend.performClick()
        TestSupport.waitFor { !a.chatAdapter.isAnswering }
        assertEquals("回答：你好", a.chatAdapter.texts().last())

        val uri = Uri.parse("content://pics/1")
        shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        a.mDataBinding.tvImage.performClick()
        // The picked URI is appended at once as a row with imagePath; its reply comes later,
        // giving five rows: opening, question, reply, image, image reply.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(uri.toString(), a.chatAdapter.mDataList.last().imagePath)
        TestSupport.waitFor { a.chatAdapter.mDataList.size == 5 && !a.chatAdapter.isAnswering }
        assertTrue(a.chatAdapter.texts().last()!!.startsWith("图片内容：http"))

        val row = a.mDataBinding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView
        // The row at position 3 is collected twice through the more-menu popup: the first stores
        // it, the second is refused with the already-collected toast, so key_collect_list holds
        // one entry.
        repeat(2) {
            ChatFunction.handleItemChildClick(a.chatAdapter, a.chatAdapter.mAdapter, row.findViewById(R.id.tv_more)!!, 3)
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_collect)!!.performClick()
        }
        assertEquals("此条信息已经收藏", ShadowToast.getTextOfLatestToast())
        assertEquals(1, (MMKVUtil.getInformation("key_collect_list", null) as Map<*, *>).size)
        // showDelLayout(true) shows the delete bar, and its cancel button hides it again.
        a.chatAdapter.showDelLayout(true)
        assertEquals(View.VISIBLE, a.mDataBinding.inDelLayout.clDelLayout.visibility)
        a.mDataBinding.inDelLayout.tvDelCancel.performClick()
        assertEquals(View.GONE, a.mDataBinding.inDelLayout.clDelLayout.visibility)
    }

    /**
     * Runs one voice input whose recognised text is set through the aicht.speech.text property,
     * after granting RECORD_AUDIO. It builds the dialog from the intent the voice button started,
     * stops recognition and confirms. It returns the dialog and fragment, and asserts that the
     * dialog showed the text, or the fallback message when the text is empty.
     */
    private fun speak(text: String): Pair<VoiceToTextDialog, ChatFragment> {
        System.setProperty("aicht.speech.text", text)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (hub, f) = home()
        f.mDataBinding.inInput.tvVoice.performClick()
        val dialog = Robolectric.buildActivity(VoiceToTextDialog::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // The field is read only after stop() and an idle pass, so it holds the final result.
        dialog.voiceToText.stop()
        TestSupport.idle()
        val shown = dialog.binding.etSpeechText.text.toString()
        dialog.binding.tvSure.performClick()
        TestSupport.idle()
        return Pair(dialog, f).also { assertEquals(text.ifEmpty { "未识别到内容" }, shown) }
    }

    @Test
    fun voiceInputSendsRecognisedTextIntoTheField() {
        assertEquals("推荐一本书", speak("推荐一本书").second.mDataBinding.inInput.etQuestion.text.toString())
    }

    @Test
    fun voiceInputWithNothingRecognisedSendsNothing() {
        // With nothing recognised, confirming closes the dialog and leaves the question field
        // empty.
        val (dialog, f) = speak("")
        assertTrue(dialog.isFinishing)
        assertEquals("", f.mDataBinding.inInput.etQuestion.text.toString())
    }
}
