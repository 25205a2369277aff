package com.wd.aicht

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.io.ByteArrayInputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    init {
        TestSupport.server()
        (Class.forName("com.garsafen.base.utils.CommonUtilKt").getDeclaredField("lastClickTimes")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun RecyclerView.tap(position: Int, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    private fun <T : Activity> Activity.next(cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(this).nextStartedActivity).setup().get()

    @Test
    fun deletingTheOnlyUploadedImageBringsBackTheAddGroup() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.tv_entry_album)!!.performClick()
        val album = hub.next(AiAlbumActivity::class.java)
        album.findViewById<View>(R.id.tv_start)!!.performClick()
        TestSupport.idle()
        val step = album.supportFragmentManager.findFragmentById(R.id.fl_container) as AiAlbumStepTwoFragment
        step.mDataBinding.gpAddImage.performClick()
        val uri = Uri.parse("content://test/photo.png")
        shadowOf(album.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val pick = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        TestSupport.waitFor { step.imageList.size == 1 }
        assertEquals(View.VISIBLE, step.mDataBinding.gpUpload.visibility)
        assertEquals(View.GONE, step.mDataBinding.gpAddImage.visibility)
        step.mDataBinding.rv.tap(0, R.id.tv_del)
        assertEquals(View.GONE, step.mDataBinding.gpUpload.visibility)
        assertEquals(View.VISIBLE, step.mDataBinding.gpAddImage.visibility)
    }

    @Test
    fun stylesStopAtTheLimitAndMakeAgainReopensTheAlbum() {
        val album = Robolectric.buildActivity(AiAlbumActivity::class.java).setup().get()
        TestSupport.waitFor { AiParamManger.mAiAlbumHomeBean != null }
        val three = Robolectric.buildActivity(AiAlbumStepThreeActivity::class.java,
            Intent().putStringArrayListExtra("images", arrayListOf("a.png"))).setup().get()
        TestSupport.waitFor { three.styleAdapter.data.size == 5 }
        val rv = three.findViewById<RecyclerView>(R.id.rv)!!
        for (i in 0..3) rv.tap(i, R.id.fl_select)
        assertEquals(3, three.selectLimit)
        assertEquals(3, three.selectNum)
        assertEquals("您的写真模板已选完，不可以继续选择哦", ShadowToast.getTextOfLatestToast())
        rv.tap(0, R.id.fl_select)
        assertEquals(2, three.selectNum)
        three.findViewById<View>(R.id.tv_action)!!.performClick()
        TestSupport.waitFor { three.isFinishing }
        val status = three.next(AiAlbumMyWorksStatusActivity::class.java)

        val works = Robolectric.buildActivity(AiAlbumMyWorksActivity::class.java).setup().get()
        TestSupport.waitFor { works.worksAdapter.data.isNotEmpty() }
        works.findViewById<RecyclerView>(R.id.rv)!!.tap(0, R.id.tv_look)
        assertEquals(AiAlbumMyWorkDetailActivity::class.java.name, shadowOf(works).nextStartedActivity.component!!.className)

        status.findViewById<View>(R.id.tv_action)!!.performClick()
        assertTrue(AiParamManger.aiAlbumAgainMake)
        assertTrue(status.isFinishing)
        val again = status.next(AiAlbumActivity::class.java)
        assertFalse(AiParamManger.aiAlbumAgainMake)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_home)!!.visibility)
        album.finish()
    }
}
