/*
 * Drives the album flow under Robolectric. The first test goes from the hub into the album and
 * answers the fragment's picker request with a registered content URI. It then checks that the add
 * and upload groups swap when that single image is deleted. The second test builds step three
 * directly and checks that style choice stops at three, that making work opens the status screen
 * and adds a works entry, and that the status action sets the AiParamManger again-make flag, which
 * the reopened album clears.
 */
package com.wd.aicht

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mo.cac.R
import com.wd.aicht.manager.AiParamManger
import com.wd.aicht.ui.album.AiAlbumActivity
import com.wd.aicht.ui.album.AiAlbumMyWorkDetailActivity
import com.wd.aicht.ui.album.AiAlbumMyWorksActivity
import com.wd.aicht.ui.album.AiAlbumMyWorksStatusActivity
import com.wd.aicht.ui.album.AiAlbumStepThreeActivity
import com.wd.aicht.ui.album.AiAlbumStepTwoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    @After
    fun settle() = TestSupport.settle()

    /**
     * The init block calls freshApp() for each new instance; JUnit makes one instance per test
     * method, so it runs before every test here.
     */
    init {
        freshApp()
    }

    @Test
    fun deletingTheOnlyUploadedImageBringsBackTheAddGroup() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.click(R.id.tv_entry_album)
        val album = hub.next(AiAlbumActivity::class.java)
        album.click(R.id.tv_start)
        TestSupport.idle()
        val step = album.supportFragmentManager.findFragmentById(R.id.fl_container) as AiAlbumStepTwoFragment
        val b = step.mDataBinding
        b.gpAddImage.performClick()
        val uri = Uri.parse("content://test/photo.png")
        // Registering bytes for the URI lets the content resolver open it, and the picker intent
        // the fragment started is then answered with RESULT_OK and that URI, as if a photo had
        // been chosen.
        shadowOf(album.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // imageList only grows once the result is handled, so the visibility checks wait for
        // exactly one entry.
        TestSupport.waitFor { step.imageList.size == 1 }
        assertEquals(View.GONE, b.gpAddImage.visibility)
        // Deleting row 0 removes the only image; with none left the upload group hides and the add
        // group shows again.
        b.rv.tap(0, R.id.tv_del)
        assertEquals(View.GONE, b.gpUpload.visibility)
        assertEquals(View.VISIBLE, b.gpAddImage.visibility)
    }

    @Test
    fun stylesStopAtTheLimitAndMakeAgainReopensTheAlbum() {
        Robolectric.buildActivity(AiAlbumActivity::class.java).setup()
        // The album is built first and the shared mAiAlbumHomeBean awaited, so that home data is
        // in place before step three is built directly with a single image path.
        TestSupport.waitFor { AiParamManger.mAiAlbumHomeBean != null }
        val three = Robolectric.buildActivity(AiAlbumStepThreeActivity::class.java,
            Intent().putStringArrayListExtra("images", arrayListOf("a.png"))).setup().get()
        TestSupport.waitFor { three.styleAdapter.data.size == 5 }
        val rv = three.findViewById<RecyclerView>(R.id.rv)!!
        // Four taps on rows 0 to 3: the first three select and the fourth is refused with the
        // limit toast, so selectNum stays 3; tapping row 0 again deselects it, giving 2.
        for (i in 0..3) rv.tap(i, R.id.fl_select)
        assertEquals(3, three.selectNum)
        assertEquals("您的写真模板已选完，不可以继续选择哦", ShadowToast.getTextOfLatestToast())
        rv.tap(0, R.id.fl_select)
        assertEquals(2, three.selectNum)
        three.click(R.id.tv_action)
        TestSupport.waitFor { three.isFinishing }
        // The action finishes step three and starts the status screen, which is kept for the
        // again-make check at the end.
        val status = three.next(AiAlbumMyWorksStatusActivity::class.java)

        val works = Robolectric.buildActivity(AiAlbumMyWorksActivity::class.java).setup().get()
        TestSupport.waitFor { works.worksAdapter.data.isNotEmpty() }
        works.findViewById<RecyclerView>(R.id.rv)!!.tap(0, R.id.tv_look)
        assertEquals(AiAlbumMyWorkDetailActivity::class.java.name, shadowOf(works).nextStartedActivity.component!!.className)

        status.click(R.id.tv_action)
        // The status action sets aiAlbumAgainMake and finishes; the album it starts resets the
        // flag and hides ll_home.
        assertTrue(AiParamManger.aiAlbumAgainMake && status.isFinishing)
        val again = status.next(AiAlbumActivity::class.java)
        assertTrue(!AiParamManger.aiAlbumAgainMake && again.findViewById<View>(R.id.ll_home)!!.visibility == View.GONE)
    }
}
