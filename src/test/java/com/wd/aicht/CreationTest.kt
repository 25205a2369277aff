/*
 * Covers the creation screens: copywriting in CreatorDetailActivity, painting in
 * CreationPaintingActivity with its preview and the ImageActivity save, and the painting history
 * list. setUp starts the server, moves the clock forward an hour, stores a fresh user id built
 * from nanoTime, and builds the hub whose entries open() clicks. Validation taps go through
 * tapAndToast, which first lets 1.1 seconds of fake time pass. waitStarted drains the
 * started-activity queue until the wanted class appears.
 */
package com.wd.aicht

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.mo.cac.R
import com.wd.aicht.adapter.CreationPaintingSizeAdapter
import com.wd.aicht.ui.ChatSubscribeActivity
import com.wd.aicht.ui.CreationPaintingActivity
import com.wd.aicht.ui.CreatorDetailActivity
import com.wd.aicht.ui.CreatorDetailResultActivity
import com.wd.aicht.ui.HistoryDrawActivity
import com.wd.aicht.ui.ImageActivity
import com.wd.aicht.ui.PaintingImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreationTest {
    @After
    fun settle() = TestSupport.settle()

    private lateinit var hub: MainActivity

    @Before
    fun setUp() {
        TestSupport.server()
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        MMKVUtil.setInformation("key_mm_kv_user_id", "creation-" + System.nanoTime())
        hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Clicks a hub entry and builds an activity of cls from the intent that click started, so its
     * extras carry over.
     */
    private fun <T : Activity> open(entry: Int, cls: Class<T>): T {
        hub.findViewById<View>(entry).performClick()
        return Robolectric.buildActivity(cls, shadowOf(hub).nextStartedActivity).setup().get()
    }

    /**
     * Reads nextStartedActivity inside the wait until an intent names cls and returns it; intents
     * for other classes are taken off the queue and dropped on the way.
     */
    private fun Activity.waitStarted(cls: Class<*>): Intent {
        var next: Intent? = null
        TestSupport.waitFor { next = shadowOf(this).nextStartedActivity; next?.component?.className == cls.name }
        return next!!
    }

    /**
     * Idles the main looper for 1100 ms of fake time, so each following tap comes more than a
     * second after the previous one.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /**
     * Waits out that gap, taps, idles and returns the latest toast text, which callers compare
     * with the message expected for the current input.
     */
    private fun tapAndToast(view: View): String? {
        later()
        view.performClick()
        TestSupport.idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun writingResultCopiesAnd204OpensSubscribe() {
        val a = open(R.id.tv_entry_creator, CreatorDetailActivity::class.java)
        val b = a.mDataBinding
        // The three item rows are filled in order below, and the result text lists those three
        // values back in the same order.
        TestSupport.waitFor { b.llItems.childCount == 3 }
        TestSupport.idle()
        // The counter starts at two free uses: the first two creations open the result screen, and
        // the third, the 204 case in the test name, opens ChatSubscribeActivity with from_type -1.
        assertEquals("剩余免费次数：2", b.tvResidueTimes.text.toString())
        // Submitting with every row empty is refused with the theme prompt.
        assertEquals("请输入主题", tapAndToast(b.aiCreateBtn))
        listOf("春天", "抒情", "300").forEachIndexed { i, text ->
            b.llItems.getChildAt(i).findViewById<EditText>(R.id.edit_text_tv).setText(text)
        }
        b.aiCreateBtn.performClick()
        val result = Robolectric.buildActivity(CreatorDetailResultActivity::class.java,
            a.waitStarted(CreatorDetailResultActivity::class.java)).setup().get()
        assertEquals("按要求写成的文章：主题：春天，风格：抒情，字数：300。", result.resultText)
        result.mDataBinding.tvCopy.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // The copied text is a fixed heading, a blank line, then the result.
        assertEquals("文案创作\n\n" + result.resultText, clip.primaryClip!!.getItemAt(0).text.toString())
        b.aiCreateBtn.performClick()
        a.waitStarted(CreatorDetailResultActivity::class.java)
        b.aiCreateBtn.performClick()
        assertEquals(-1, a.waitStarted(ChatSubscribeActivity::class.java).getIntExtra("from_type", 0))
    }

    @Test
    fun paintingChecksInputsAndSizeThenShowsImages() {
        val a = open(R.id.tv_entry_painting, CreationPaintingActivity::class.java)
        val b = a.mDataBinding
        val sizes = b.rvSizes.adapter as CreationPaintingSizeAdapter
        // Three size options; the submits below then walk the checks in order: keyword, image
        // count, size.
        TestSupport.waitFor { sizes.itemCount == 3 }
        val submit = b.submitBut
        assertEquals("请输入或选择关键词！", tapAndToast(submit))
        b.keyEdit.setText("星空")
        assertEquals("请输入您需要的图片数量！", tapAndToast(submit))
        b.imageNumbEdit.setText("9")
        assertEquals("请您选择图片尺寸！", tapAndToast(submit))
        // Tapping row 0 and then row 1 leaves only row 1 selected, so selection is single, and
        // that size has height 768.
        for (i in listOf(0, 1)) {
            TestSupport.idle()
            b.rvSizes.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        TestSupport.idle()
        assertEquals(listOf(false, true, false), sizes.data.map { it.isSelected })
        assertEquals(768, a.selectedSize!!.height)
        // With 9 images requested, the button comes back enabled and the 1-4 range toast is shown.
        tapAndToast(submit)
        TestSupport.waitFor { submit.isEnabled }
        assertEquals("图片数量需为1-4张", ShadowToast.getTextOfLatestToast())
        b.imageNumbEdit.setText("2")
        later()
        submit.performClick()
        // Pending transactions are run first, so the lookup sees the DialogLoading fragment shown
        // by a valid submit.
        a.supportFragmentManager.run { executePendingTransactions(); assertNotNull(findFragmentByTag("DialogLoading")) }
        val preview = a.waitStarted(PaintingImagePreviewActivity::class.java)
        // The preview gets one URL per requested image, and submit is enabled again afterwards.
        assertEquals(2, preview.getStringArrayListExtra("imageList")!!.size)
        assertEquals(true, submit.isEnabled)
    }

    @Test
    fun previewImageSavesOnlyWithAPicture() {
        // A preview opened with one server URL passes that URL on as imagePath when the image is
        // tapped.
        val url = TestSupport.server().url("/img/preview.png")
        val preview = Robolectric.buildActivity(PaintingImagePreviewActivity::class.java,
            Intent().putStringArrayListExtra("imageList", arrayListOf(url))).setup().get()
        TestSupport.idle()
        preview.findViewById<View>(R.id.iv_image).performClick()
        val imageIntent = shadowOf(preview).nextStartedActivity
        assertEquals(url, imageIntent.getStringExtra("imagePath"))
        // Write storage is granted before ImageActivity is built, and saving is tapped only after
        // its bitmap has loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val image = Robolectric.buildActivity(ImageActivity::class.java, imageIntent).setup().get()
        TestSupport.waitFor { image.bitmap != null }
        image.mDataBinding.tvSave.performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // An ImageActivity with no extras has no picture, so saving ends in the data-error toast;
        // the test also waits for the image view to be enabled again.
        val empty = Robolectric.buildActivity(ImageActivity::class.java).setup().get()
        later()
        empty.mDataBinding.tvSave.performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "数据出错，不能保存！" }
        TestSupport.waitFor { empty.mDataBinding.image.isEnabled }
    }

    @Test
    fun paintHistoryDeletesSelectedThenShowsEmpty() {
        var made = 0
        // Two paintings are created directly through WZHttp for the stored user id, so the history
        // screen starts with exactly two entries; made counts successful replies.
        for (word in listOf("山", "海")) WZHttp.post("/creation/painting/create", mapOf("userId" to MMKVUtil.getInformation("key_mm_kv_user_id", ""),
            "keyword" to word, "imageCount" to "2", "width" to 512, "height" to 512), object : RequestResponseListener() {
            override fun onSuccess(data: String?) { made++ }
        })
        TestSupport.waitFor { made == 2 }
        val a = open(R.id.tv_entry_draw_history, HistoryDrawActivity::class.java)
        val b = a.mDataBinding
        TestSupport.waitFor { a.historyList?.size == 2 }
        TestSupport.idle()
        // In edit mode a row tap selects the row, as the delete count of one shows.
        b.tvEdit.performClick()
        val first = a.historyList!![0].question
        // Each pass selects and deletes the top row, expecting one entry and then none; the empty
        // view shows only when none remain, and the first question never returns.
        for (left in listOf(1, 0)) {
            TestSupport.idle()
            b.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            TestSupport.idle()
            assertEquals("删除(1)", b.tvDelete.text.toString())
            b.tvDelete.performClick()
            TestSupport.waitFor { a.historyList!!.size == left }
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
            assertEquals(if (left == 0) View.VISIBLE else View.GONE, b.tvEmpty.visibility)
            assertEquals(null, a.historyList!!.find { it.question == first })
        }
    }
}
