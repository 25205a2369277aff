/*
 * Checks the settings screen reached from the main hub: the voice actor choice and where it is
 * stored, which rows the config shows, which screen or URL each row opens, clearing the cache, the
 * hidden row that reveals the user id, deleting the account, and the about and user info screens.
 * Before opening settings, each test puts the same ChatConfigBean into GlobalConfig. The
 * settings() helper always goes through MainActivity's entry click, so the intent is the one the
 * app builds.
 */
package com.wd.aicht

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garsafen.base.utils.MMKVUtil
import com.mo.cac.R
import com.mo.cac.databinding.DialogVoiceActorBinding
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.bean.UserBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.ui.AboutActivity
import com.wd.aicht.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.VoiceActorDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun settle() = TestSupport.settle()

    /**
     * Turns on the flag and sets the URLs that make the feedback and VIP rows visible.
     * rowsOpenTheirScreens reads these URLs back from this bean to match each row.
     */
    private val config = ChatConfigBean().apply {
        huaWeiDisclaimer = true
        vipExplainUrl = "https://c.test/vip"
        serviceUrl = "https://c.test/service"
        feedbackUrl = "https://c.test/feedback"
        privacyUrl = "https://c.test/privacy"
    }

    @Before
    fun setUp() {
        TestSupport.server()
        GlobalConfig.getInstance.configBean = config
    }

    private fun settings(): SettingActivity {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.tv_entry_setting)!!.performClick()
        val intent = shadowOf(hub).nextStartedActivity
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get().also { TestSupport.idle() }
    }

    private fun SettingActivity.b() = mDataBinding

    /**
     * Clicks row and returns the intent it started, consuming that intent from the shadow's queue.
     */
    private fun SettingActivity.open(row: View): Intent = row.performClick().let { shadowOf(this).nextStartedActivity }

    private fun SettingActivity.opens(row: View, c: Class<*>) = assertEquals(c.name, open(row).component!!.className)

    @Test
    fun voiceActorDefaultsToMaleAndStoresTheChoice() {
        val s = settings()
        assertEquals("男声", s.b().tvVoiceActor.text.toString())
        fun dialog(): DialogVoiceActorBinding {
            s.b().settingVoiceActor.performClick()
            TestSupport.idle()
            return (s.supportFragmentManager.findFragmentByTag("voiceActorDialog") as VoiceActorDialog).mDataBinding!!
        }
        // Cancel keeps the label and writes nothing: reading key_voice_actor with default -1 still
        // returns -1.
        dialog().tvCancel.performClick()
        assertEquals("男声", s.b().tvVoiceActor.text.toString())
        assertEquals(-1, MMKVUtil.getInformation("key_voice_actor", -1))
        // Lets the cancelled dialog be removed before the row opens a new one under the same tag.
        TestSupport.idle()
        dialog().tvFemale.performClick()
        assertEquals("女声", s.b().tvVoiceActor.text.toString())
        // The female choice is stored as 1.
        assertEquals(1, MMKVUtil.getInformation("key_voice_actor", -1))
    }

    @Test
    fun feedbackAndVipRowsFollowTheConfig() {
        var b = settings().b()
        // 0 is View.VISIBLE. With the flag false and an empty VIP URL, the rows and their divider
        // lines are all GONE.
        assertEquals(listOf(0, 0, 0), listOf(b.settingFeedback, b.lineFeedback, b.settingVipService).map { it.visibility })
        GlobalConfig.getInstance.configBean = ChatConfigBean().apply { huaWeiDisclaimer = false; vipExplainUrl = "" }
        b = settings().b()
        assertEquals(List(4) { View.GONE }, listOf(b.settingFeedback, b.lineFeedback, b.settingVipService, b.lineVip).map { it.visibility })
    }

    @Test
    fun rowsOpenTheirScreens() {
        val s = settings()
        val b = s.b()
        // Without a stored user, the user info row opens phone login; once a UserBean with an id
        // is stored, it opens user info.
        s.opens(b.settingUserinfo, PhoneLoginActivity::class.java)
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { userId = "7" })
        s.opens(b.settingUserinfo, UserInfoActivity::class.java)
        // The agreement URL comes from this stored key, not from the config bean.
        MMKVUtil.setInformation("key_mm_kv_user_agreement", "https://s.test/ua")
        val pages = mapOf(b.settingServiceView to config.serviceUrl, b.settingFeedback to config.feedbackUrl,
            b.settingAgreement to "https://s.test/ua", b.settingPp to config.privacyUrl, b.settingVipService to config.vipExplainUrl)
        pages.forEach { (row, url) ->
            val page = s.open(row)
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }
        s.opens(b.settingAbout, AboutActivity::class.java)
        // A file placed in the cache directory must be gone after the clear row is clicked.
        val cached = File(s.cacheDir, "x.tmp").apply { writeText("x") }
        b.settingClearView.performClick()
        assertFalse(cached.exists())
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
        MMKVUtil.setInformation("key_mm_kv_user_id", "u42")
        // Four clicks on the hidden row do not show the stored user id in a toast; the fifth does.
        repeat(4) { b.backDoorView.performClick() }
        assertFalse(ShadowToast.getTextOfLatestToast().contains("u42"))
        b.backDoorView.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("u42"))
    }

    @Test
    fun deleteAccountAsksThenRemovesTheUser() {
        MMKVUtil.setInformation("key_mm_kv_devices_id", "dev-del")
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { userId = "8" })
        val s = settings()
        s.b().settingDelUser.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After confirming, the stored user bean is removed once the request completes.
        TestSupport.waitFor { MMKVUtil.getInformation("key_mm_user_bean", null) == null }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheVersion() {
        val s = settings()
        val about = Robolectric.buildActivity(AboutActivity::class.java, s.open(s.b().settingAbout)).setup().get()
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        // The version name comes from the package manager, shown after the label.
        assertEquals("最新版本：$version", about.mDataBinding.appVersionView.text.toString())
    }

    @Test
    fun userInfoShowsTheStoredUserAndOpensBindPhone() {
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { userId = "123456" })
        val s = settings()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, s.open(s.b().settingUserinfo)).setup().get()
        assertEquals("123456", info.mDataBinding.tvUserId.text.toString())
        // With only userId set on the stored user, the row shows the bind label.
        assertEquals("去绑定", info.mDataBinding.viewBind.text.toString())
        info.mDataBinding.flBindPhone.performClick()
        assertEquals(BindPhoneActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
    }
}
