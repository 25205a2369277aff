/*
 * Checks the course screen and the version-update dialog. The course test opens CourseActivity
 * from the hub, checks that its action leads to ChatSubscribeActivity, and checks that copying the
 * first row puts the server's course URL on the clipboard. updateDialog() puts an update pointing
 * at the server's APK into GlobalConfig, builds a hub so the dialog shows, and taps update. The
 * last test compares this package, which downloads and then closes, with another package, which
 * closes without downloading.
 */
package com.wd.aicht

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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport

@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @After
    fun settle() = TestSupport.settle()

    /**
     * freshApp() runs once per instance, and its result supplies the server URLs for the expected
     * course link and APK.
     */
    private val server = freshApp()

    /**
     * Clears the shared configBean so the update set here does not carry into later tests.
     */
    @After
    fun tearDown() {
        GlobalConfig.getInstance.configBean = null
    }

    @Test
    fun unlockOpensSubscribeAndCopyPutsTheCourseUrlOnTheClipboard() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.click(R.id.tv_entry_course)
        val course = hub.next(CourseActivity::class.java)
        course.click(R.id.tv_action)
        assertEquals(ChatSubscribeActivity::class.java.name, shadowOf(course).nextStartedActivity.component!!.className)
        val rv = course.findViewById<RecyclerView>(R.id.rv)!!
        TestSupport.waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.tap(0, R.id.tv_copy)
        assertEquals(server.url("/file/course1.html"), course.clip())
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
        val dialog = updateDialog(RuntimeEnvironment.getApplication().packageName)
        assertTrue(dialog.isDownloading)
        // A second tap while downloading only toasts the in-progress message; the dialog is then
        // awaited until it is removed and the done toast names version 9.9.
        dialog.mDataBinding!!.tvUpdate.performClick()
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast())
        TestSupport.waitFor { !dialog.isAdded }
        assertEquals("新版本9.9下载完成", ShadowToast.getTextOfLatestToast())
        val other = updateDialog("com.other.app")
        TestSupport.idle()
        // For a different package, the dialog is removed without starting a download.
        assertTrue(!other.isAdded && !other.isDownloading)
    }
}
