/*
 * Checks the start flow from SplashActivity. On first run an agreement dialog decides between
 * opening the guide and closing, and the guide pages lead into MainActivity. A later run goes
 * straight to main after storing user, device, config and subscribe data, and MyApplication does
 * its setup only in the main process.
 */
package com.wd.aicht

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.garsafen.network.WZHttp
import com.garsafen.base.utils.MMKVUtil
import com.mo.cac.databinding.ActivityGuideBinding
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.bean.UserBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.ui.guide.GuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.UserAgreementDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.Shadows.shadowOf
import testutil.TestSupport

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @After
    fun settle() = TestSupport.settle()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    @Test
    fun firstRunShowsAgreementAndAgreeingOpensGuide() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling lets the splash add the user agreement dialog before it is looked up by tag.
        TestSupport.idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("user_agreement") as UserAgreementDialog
        assertFalse(MMKVUtil.getInformation("key_mm_kv_agree_deal", false))
        dialog.mDataBinding!!.tvAgree.performClick()
        assertTrue(MMKVUtil.getInformation("key_mm_kv_agree_deal", false))
        TestSupport.idle()
        // Drains every started intent until the shadow returns null, so the assertion also proves
        // that nothing besides the guide was started.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(GuideActivity::class.java.name), started)
        assertTrue(splash.isFinishing)
        // By the end a user id is stored as well.
        assertFalse(MMKVUtil.getInformation("key_mm_kv_user_id", "").isNullOrEmpty())
    }

    @Test
    fun declineClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestSupport.idle()
        (splash.supportFragmentManager.findFragmentByTag("user_agreement") as UserAgreementDialog).mDataBinding!!.tvDecline.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(MMKVUtil.getInformation("key_mm_kv_agree_deal", false))
    }

    @Test
    fun guideNextMovesToPageTwoThenOpensMain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val binding = guide.mDataBinding as ActivityGuideBinding
        // The first next click only moves the pager to page 1; the second starts main and finishes
        // the guide.
        binding.tvBtnNext.performClick()
        assertEquals(1, binding.viewPager.currentItem)
        assertTrue(shadowOf(guide).nextStartedActivity == null)
        binding.tvBtnNext.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun laterRunReachesMainAndStoresUserDeviceAndConfig() {
        MMKVUtil.setInformation("key_mm_kv_agree_deal", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the cached config, the user bean and the subscribe data are all stored
        // before checking which activity was started.
        TestSupport.waitFor {
            MMKVUtil.getInformation("key_mm_cache_global_config", null as Any?) is ChatConfigBean &&
                MMKVUtil.getInformation("key_mm_user_bean", null as Any?) is UserBean &&
                MMKVUtil.getInformation("cache_key_subscribe_data", null as Any?) != null
        }
        val started: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertFalse(MMKVUtil.getInformation("key_mm_kv_user_id", "").isNullOrEmpty())
        assertFalse(MMKVUtil.getInformation("key_mm_kv_devices_id", "").isNullOrEmpty())
        val user = MMKVUtil.getInformation("key_mm_user_bean", null as Any?) as UserBean
        assertEquals(MMKVUtil.getInformation("key_mm_kv_user_id", ""), user.userId)
        // 3 is the aiPaintFreeTimes carried by the loaded config.
        assertEquals(3, GlobalConfig.getInstance.configBean!!.aiPaintFreeTimes)
    }

    @Test
    fun otherProcessSetsUpNothing() {
        // Builds a MyApplication by hand for the given process name and returns WZHttp's
        // retryCount after onCreate. Resetting the count to 0 first shows whether onCreate set it.
        fun retriesAfterOnCreateIn(process: String): Int {
            ShadowApplication.setProcessName(process)
            WZHttp.setRetryCount(0)
            val app = MyApplication()
            // attachBaseContext is protected on ContextWrapper, so it is called by reflection with
            // the test application's base context.
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication().baseContext)
            app.onCreate()
            return WZHttp::class.java.getDeclaredField("retryCount").apply { isAccessible = true }.getInt(WZHttp)
        }
        // In the remote process the count stays 0, so onCreate left WZHttp untouched; in the main
        // process it becomes 3.
        assertEquals(0, retriesAfterOnCreateIn("com.mo.cac:remote"))
        assertEquals(3, retriesAfterOnCreateIn("com.mo.cac"))
    }
}
