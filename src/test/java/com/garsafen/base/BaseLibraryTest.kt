/*
 * Robolectric tests for the base library: key-value storage, click debouncing, mobile number
 * checks, the title bar, POST requests against the TestSupport server, file download, and the
 * voice-to-text dialog. The network tests share one listener whose callbacks fill data or fail,
 * and they poll TestSupport.waitFor until that field is set. TestSupport.settle runs after each
 * test.
 */
package com.garsafen.base

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.alibaba.fastjson.JSON
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.utils.verifyMobile
import com.garsafen.base.view.BaseTitleBar
import com.garsafen.base.utils.ContextHolder
import com.garsafen.network.VolleyHttp
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.DownloadCallback
import com.garsafen.network.callback.RequestResponseListener
import com.garsafen.speech.dialog.VoiceToTextDialog
import com.mo.cac.R
import com.wd.aicht.ui.AboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {
    @After
    fun settle() = TestSupport.settle()

    /**
     * JUnit creates a new instance for each test, so these fields start null in every test.
     */
    private var data: String? = null
    private var fail: Pair<Int, String?>? = null
    private val listener = object : RequestResponseListener() {
        override fun onSuccess(data: String?) { this@BaseLibraryTest.data = data }
        override fun onFail(code: Int, msg: String?) { fail = code to msg }
    }

    @Test
    fun storeReadsBackEachKindAndObjects() {
        val map = linkedMapOf("k" to arrayListOf(1, 2))
        MMKVUtil.setInformation("i", 3)
        MMKVUtil.setInformation("l", 5L)
        MMKVUtil.setInformation("b", true)
        MMKVUtil.setInformation("s", "x")
        MMKVUtil.setInformation("list", arrayListOf("a", "b"))
        MMKVUtil.setInformation("map", map)
        assertEquals(3, MMKVUtil.getInformation("i", 0))
        assertEquals(5L, MMKVUtil.getLongInformation("l", 0L))
        assertTrue(MMKVUtil.getInformation("b", false))
        assertEquals("x", MMKVUtil.getInformation("s", ""))
        // The test expects the stored list back even though the default passed is a null
        // ByteArray.
        assertEquals(listOf("a", "b"), MMKVUtil.getInformation("list", null as ByteArray?))
        assertEquals(map, MMKVUtil.getInformation("map", null))
        // An absent key yields the given default: 7 here, or null when null is passed.
        assertEquals(7, MMKVUtil.getInformation("none", 7))
        assertNull(MMKVUtil.getInformation("none", null))
        MMKVUtil.remove("map")
        assertFalse("map" in MMKVUtil.getMMAllKeys())
    }

    @Test
    fun antiShakeDropsRepeatsWithinInterval() {
        // False means the call passes and true means it counts as a repeat. Id 424201 passes once
        // and then repeats inside its 500 ms window, while 424202 keeps a separate record.
        assertFalse(checkAntiShake(424201, 500))
        assertTrue(checkAntiShake(424201, 500))
        assertFalse(checkAntiShake(424202))
        // Idling the shadow main looper for 600 ms moves the test clock past the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(checkAntiShake(424201, 500))
        // 424202 used the default interval. For this call to still count as a repeat after 600 ms,
        // that default must be longer than 600 ms.
        assertTrue(checkAntiShake(424202))
    }

    @Test
    fun verifyMobileAcceptsMainlandNumbersOnly() {
        // The accepted samples are 11 digits starting with 1 and a second digit of 3, 5 or 9. The
        // rejected ones cover a second digit of 2, 10 digits, 12 digits, a leading 2 with a
        // letter, and the empty string.
        listOf("13800138000", "19912345678", "15000000000").forEach { assertTrue(it, verifyMobile(it)) }
        listOf("12800138000", "1380013800", "138001380001", "2380013800x", "").forEach { assertFalse(it, verifyMobile(it)) }
    }

    @Test
    fun titleBarBackFinishesActivity() {
        // AboutActivity hosts a BaseTitleBar. Child 0 is expected to be the title text and child 1
        // the back control.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val bar = activity.findViewById<BaseTitleBar>(R.id.title_bar)
        assertEquals("关于我们", (bar.getChildAt(0) as TextView).text.toString())
        bar.getChildAt(1).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun postAnswersDataOrFailure() {
        val server = TestSupport.server()
        // The echo route returns what it receives, so the q parameter comes back in data. The fail
        // route throws BackendServer.Fail with code 201 and a message.
        server.route("/t/echo") { it }
        server.route("/t/fail") { throw BackendServer.Fail(201, "次数不足") }
        WZHttp.post("/t/echo", mapOf("q" to "你好"), listener)
        TestSupport.waitFor { data != null }
        assertEquals("你好", JSON.parseObject(data).getString("q"))
        WZHttp.post("/t/fail", emptyMap(), listener)
        TestSupport.waitFor { fail != null }
        assertEquals(201 to "次数不足", fail)
        // A listener that overrides only onSuccess is expected to show the failure message as a
        // toast, which the wait checks.
        WZHttp.post("/t/fail", emptyMap(), object : RequestResponseListener() {
            override fun onSuccess(data: String?) {}
        })
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "次数不足" }
    }

    @Test
    fun postWithoutBackendIsNetworkError() {
        // Clearing the base-url property makes the post fail with code -1. The finally block
        // restores the property so that later tests still reach the server.
        val saved = System.clearProperty("aicht.base.url")
        try {
            WZHttp.post("/t/echo", emptyMap(), listener)
            TestSupport.waitFor { fail != null }
            assertEquals(-1 to "网络异常", fail)
        } finally {
            if (saved != null) System.setProperty("aicht.base.url", saved)
        }
    }

    @Test
    fun downloadSavesFileInCacheDir() {
        var saved: File? = null
        var progress = 0
        // The download is expected to report progress up to 100 and save a non-empty file under
        // the application's cache directory.
        VolleyHttp.createDownload(null, TestSupport.server().url("/file/app.apk")).setUniquePath(false)
            .setFileSuffix(".apk").quickProgress().enqueue(object : DownloadCallback {
                override fun onProgress(percent: Int) { progress = percent }
                override fun onSuccess(file: File) { saved = file }
                override fun onFail(msg: String?) {}
            })
        TestSupport.waitFor { saved != null }
        assertEquals(100, progress)
        assertTrue(saved!!.path.startsWith(ContextHolder.getApplication().cacheDir.path) && saved!!.length() > 0)
    }

    @Test
    fun holdingTheVoiceButtonAgainAppendsSpeech() {
        // Audio permission is granted, and the aicht.speech.text property supplies the recognized
        // text. The first session yields one string, then a press and release on flSpeech yields a
        // second, and the test expects the two to be appended rather than replaced.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        System.setProperty("aicht.speech.text", "你好")
        val d = Robolectric.buildActivity(VoiceToTextDialog::class.java).setup().get()
        // Stopping and idling completes the first session before the second text is set.
        d.voiceToText.stop()
        TestSupport.idle()
        System.setProperty("aicht.speech.text", "世界")
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            d.binding.flSpeech.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0))
        }
        TestSupport.idle()
        assertEquals("你好世界", d.binding.etSpeechText.text.toString())
        assertEquals(View.VISIBLE, d.binding.rlContent.visibility)
    }
}
