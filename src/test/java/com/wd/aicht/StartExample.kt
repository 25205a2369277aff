/*
 * Follows the launch chain hop by hop, each time building the activity the current one started. It
 * then prints the final screen's texts and draws that screen, with any showing dialog on top, into
 * one bitmap.
 */
package com.wd.aicht

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsafen.base.utils.MMKVUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testutil.TestSupport
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher would (README): the host part only. Robolectric creates the application and launches
 * SplashActivity, activities the app starts are launched in turn, then the texts on screen are printed and a PNG
 * saved to target/screenshots/start.png. `-Dagreed=true` stands for an earlier run in which the user agreed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    @Test
    fun start() {
        TestSupport.server()
        if (System.getProperty("agreed") == "true") MMKVUtil.setInformation("key_mm_kv_agree_deal", true)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Allows at most 10 hops, each idling 40 times 50 ms: two seconds of looper time and about
        // one second of real time for background replies. The loop stops early once an activity
        // starts nothing.
        for (step in 0 until 10) {
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        val views = mutableListOf(activity.window.decorView)
        // Only the latest dialog is included, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { views.add(it.window!!.decorView) }
        println("Screen: ${activity.javaClass.name}")
        views.forEach { printTexts(it) }
        val root = views[0]
        // createBitmap rejects a zero width or height, hence the lower bound of 1 for a root that
        // was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach {
            canvas.save()
            // Centres each view on the root. For example, with a 720 px wide root and a 600 px
            // wide dialog, the dialog is drawn 60 px in from the left.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Skips invisible and gone views along with their whole subtree, prints non-blank TextView
        // text, then recurses into the children in order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
