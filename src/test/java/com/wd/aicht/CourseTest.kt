package com.wd.aicht

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mo.cac.R
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.bean.UpdateBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.ui.ChatSubscribeActivity
import org.cse.CourseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.VerUpdateDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private val server = TestSupport.server()

    @After
    fun tearDown() {
        GlobalConfig.getInstance.configBean = null
    }

    @Test
    fun unlockOpensSubscribeAndCopyPutsTheCourseUrlOnTheClipboard() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.tv_entry_course)!!.performClick()
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        course.findViewById<View>(R.id.tv_action)!!.performClick()
        assertEquals(ChatSubscribeActivity::class.java.name, shadowOf(course).nextStartedActivity.component!!.className)
        val rv = course.findViewById<RecyclerView>(R.id.rv)!!
        TestSupport.waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_copy)!!.performClick()
        val clip = course.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(server.url("/file/course1.html"), clip.primaryClip!!.getItemAt(0).text)
    }

    private fun updateDialog(pkg: String): VerUpdateDialog {
        GlobalConfig.getInstance.configBean = ChatConfigBean().apply {
            update = UpdateBean().apply { packageName = pkg; apkUrl = server.url("/file/app.apk"); versionName = "9.9"; versionCode = 9999 }
        }
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val dialog = hub.supportFragmentManager.findFragmentByTag("verUpdateDialog") as VerUpdateDialog
        dialog.mDataBinding!!.tvUpdate.performClick()
        return dialog
    }

    @Test
    fun updateDownloadsTheApkOfThisPackageAndClosesForAnother() {
        val dialog = updateDialog(org.robolectric.RuntimeEnvironment.getApplication().packageName)
        assertTrue(dialog.isDownloading)
        dialog.mDataBinding!!.tvUpdate.performClick()
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast())
        TestSupport.waitFor { !dialog.isAdded }
        assertEquals("新版本9.9下载完成", ShadowToast.getTextOfLatestToast())
        val other = updateDialog("com.other.app")
        TestSupport.idle()
        assertTrue(!other.isAdded && !other.isDownloading)
    }
}
