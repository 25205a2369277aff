/*
 * Checks search and chat history against the shared BackendServer. A search result opens a chat
 * whose type depends on the result, searches are kept as history until cleared through a confirm
 * dialog, and history rows offer an edit mode with select-all before a plain tap opens a detail
 * screen. The detail screen copies the question and answer to the clipboard, and opened without
 * its data it toasts and closes.
 */
package com.wd.aicht

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.mo.cac.R
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.ui.HistoryActivity
import com.wd.aicht.ui.HistoryInfoActivity
import com.wd.aicht.ui.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @After
    fun settle() = TestSupport.settle()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /**
     * Searches for word, waits until the first result's title equals it, taps that row and returns
     * the intent the tap started. The two-second idle first lets pending layout and posted work
     * run.
     */
    private fun SearchActivity.find(word: String): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mDataBinding.etSearch.setText(word)
        mDataBinding.tvSearch.performClick()
        TestSupport.waitFor { searchAdapter.data.firstOrNull()?.title == word }
        TestSupport.idle()
        mDataBinding.rvResult.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun searchOpensChatWithTheRoleTypeAndKeepsHistory() {
        val s = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val role = s.find("李白")
        assertEquals(102, role.getIntExtra("type", 0))
        assertEquals(101, (role.getSerializableExtra("assistant") as CategoryBean).id)
        // Each search maps to its own chat type: 102 for the first search, then 3 and 2 for these
        // two.
        assertEquals(3, s.find("写作助手").getIntExtra("type", 0))
        assertEquals(2, s.find("自定义角色12").getIntExtra("type", 0))
        s.mDataBinding.tvClearInput.performClick()
        assertEquals("", s.mDataBinding.etSearch.text.toString())
        assertEquals(View.GONE, s.mDataBinding.rvResult.visibility)
        // One history entry for each of the three searches above.
        assertEquals(3, s.mDataBinding.llHistoryItems.childCount)
        s.mDataBinding.tvClearHistory.performClick()
        TestSupport.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(0, s.mDataBinding.llHistoryItems.childCount)
        assertEquals(View.GONE, s.mDataBinding.llHistory.visibility)
    }

    @Test
    fun historyEditModeSelectsAndATapOpensTheDetailThatCopies() {
        var asked = 0
        // Posts two questions directly so the history holds at least two records. The counter
        // advances only in onSuccess, so the wait below ends only after both replies succeed.
        for (q in listOf("问题一", "问题二")) WZHttp.post("/chat/answer", mapOf("question" to q), object : RequestResponseListener() {
            override fun onSuccess(data: String?) { asked++ }
        })
        TestSupport.waitFor { asked == 2 }
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        hub.findViewById<View>(R.id.tv_history)!!.performClick()
        val h = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // Waits for at least two rather than exactly two, so records already present do not fail
        // it.
        TestSupport.waitFor { (h.historyList?.size ?: 0) >= 2 }
        TestSupport.idle()
        // Calls the adapter's click listener directly with the row index, so the row needs no
        // bound view holder.
        fun row(i: Int) = h.historyAdapter.getOnItemClickListener()!!.onItemClick(h.historyAdapter, h.mDataBinding.recyclerView, i)
        h.mDataBinding.tvEdit.performClick()
        // In edit mode each click selects a row. Select-all stays false until the last row is
        // selected, and clicking a selected row again deselects it.
        for (i in h.historyList!!.indices) {
            assertFalse(h.isSelectAll)
            row(i)
        }
        assertTrue(h.isSelectAll && h.mDataBinding.selectedAll)
        row(0)
        assertFalse(h.isSelectAll)
        h.mDataBinding.tvEdit.performClick()
        row(0)
        val detail = Robolectric.buildActivity(HistoryInfoActivity::class.java, shadowOf(h).nextStartedActivity).setup().get()
        detail.mDataBinding.submitBut.performClick()
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        val q = h.historyList!![0].question
        // The copied text is the question, a blank line, then the answer label and the answer,
        // which for these records equals the question.
        assertEquals("$q\n\n回答：$q", clip.toString())
    }

    @Test
    fun detailWithoutBeanToastsAndCloses() {
        val detail = Robolectric.buildActivity(HistoryInfoActivity::class.java).setup().get()
        assertEquals("数据出错啦！", ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
    }
}
