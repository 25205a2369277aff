/*
 * Checks the subscribe screen and the paint integral centre: price tag selection, payment outcomes
 * driven by SceneAdSdk's test payment flag, and the countdown kept in MMKV across openings.
 * openSubscribe waits until the three price tags and the countdown text are present. The flag is
 * reset after each test so that a paid result does not carry into the next one.
 */
package com.wd.aicht

import com.garsafen.base.utils.MMKVUtil
import com.polestar.core.adcore.core.SceneAdSdk
import com.wd.aicht.adapter.PriceTagAdapter
import com.wd.aicht.ui.ChatSubscribeActivity
import com.wd.aicht.ui.integral.AiPaintIntegralCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.AiPaintIntegralPaySuccessDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    @After
    fun settle() = TestSupport.settle()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    @After
    fun tearDown() = SceneAdSdk.setPaidForTest(false)

    private fun openSubscribe(): ChatSubscribeActivity {
        val a = Robolectric.buildActivity(ChatSubscribeActivity::class.java).setup().get()
        TestSupport.waitFor { (a.mDataBinding.rvPrice.adapter as PriceTagAdapter).itemCount == 3 && a.mDataBinding.tvCountdown.text.isNotEmpty() }
        return a
    }

    private fun ChatSubscribeActivity.tap(position: Int) {
        TestSupport.idle()
        mDataBinding.rvPrice.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reads the trailing mm:ss of the countdown as seconds; for example, 14:58 gives 14 * 60 + 58
     * = 898.
     */
    private fun ChatSubscribeActivity.secondsLeft() =
        mDataBinding.tvCountdown.text.takeLast(5).split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    @Test
    fun tapSelectsAnotherTagOnly() {
        val a = openSubscribe()
        val tags = (a.mDataBinding.rvPrice.adapter as PriceTagAdapter).data
        assertEquals(2, a.selectedPriceTag!!.type)
        // The default tag has type 2. Tapping the first tag twice checks that tapping an already
        // selected tag keeps it as the only one selected.
        repeat(2) {
            a.tap(0)
            assertEquals(1, a.selectedPriceTag!!.type)
            assertEquals(listOf(true, false, false), tags.map { it.isSelected })
        }
    }

    @Test
    fun unpaidIsToastedAndReenables() {
        val pay = openSubscribe().mDataBinding.submitBut
        pay.performClick()
        // The button is disabled while the payment runs and enabled again after the unpaid result.
        assertFalse(pay.isEnabled)
        TestSupport.waitFor { pay.isEnabled }
        assertEquals("未支付", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidRefreshesUserAndCloses() {
        // The user bean is removed first, so its presence afterwards shows that the paid flow
        // stored a refreshed user.
        MMKVUtil.remove("key_mm_user_bean")
        MMKVUtil.setInformation("key_mm_kv_devices_id", "dev-subscribe")
        val a = openSubscribe()
        SceneAdSdk.setPaidForTest(true)
        a.mDataBinding.submitBut.performClick()
        TestSupport.waitFor { a.isFinishing }
        assertTrue(MMKVUtil.getInformation("key_mm_user_bean", null as Any?) != null)
    }

    @Test
    fun countdownKeepsThenRestarts() {
        MMKVUtil.remove("key_subscribe_countdown_max")
        MMKVUtil.remove("key_subscribe_countdown_start_time")
        // Fresh keys start a 900 s countdown; the ranges allow up to two seconds to pass between
        // writing and reading.
        assertTrue(openSubscribe().secondsLeft() in 898..900)
        val start = MMKVUtil.getLongInformation("key_subscribe_countdown_start_time", 0L)
        // Moving the start 100 000 ms back leaves about 800 s and keeps the stored start. Moving
        // it 1 000 000 ms back is past the 900 s, so the countdown restarts and stores a new start
        // at least as late as the old one.
        MMKVUtil.setInformation("key_subscribe_countdown_start_time", start - 100_000L)
        assertTrue(openSubscribe().secondsLeft() in 798..800)
        assertEquals(start - 100_000L, MMKVUtil.getLongInformation("key_subscribe_countdown_start_time", 0L))
        MMKVUtil.setInformation("key_subscribe_countdown_start_time", start - 1_000_000L)
        assertTrue(openSubscribe().secondsLeft() in 898..900)
        assertTrue(MMKVUtil.getLongInformation("key_subscribe_countdown_start_time", 0L) >= start)
    }

    @Test
    fun integralCentrePaysThenDialogCloses() {
        val a = Robolectric.buildActivity(AiPaintIntegralCenterActivity::class.java).setup().get()
        TestSupport.waitFor { a.mDataBinding.rvPrice.adapter!!.itemCount == 2 }
        SceneAdSdk.setPaidForTest(true)
        a.mDataBinding.submitBut.performClick()
        var dialog: AiPaintIntegralPaySuccessDialog? = null
        // Assigns the captured var inside the condition, so the dialog found there is kept for the
        // checks below.
        TestSupport.waitFor { dialog = a.supportFragmentManager.findFragmentByTag("AiPaintIntegralPaySuccessDialog") as AiPaintIntegralPaySuccessDialog?; dialog != null }
        assertEquals("100积分已到账", dialog!!.mDataBinding!!.tvContent.text.toString())
        dialog!!.mDataBinding!!.tvConfirm.performClick()
        TestSupport.idle()
        assertTrue(a.isFinishing && !dialog!!.isAdded)
    }
}
