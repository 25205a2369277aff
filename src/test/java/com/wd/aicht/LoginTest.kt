/*
 * Tests phone sign-in from settings, the agreement links, and binding a phone from user info.
 * setUp starts the server, stores a device id and advances the main looper 61 seconds, longer than
 * the 60-second countdown checked below. Codes are read back with smsCode from log lines under one
 * tag. After each success the UserBean stored under key_mm_user_bean is checked. tick steps fake
 * time, so the countdown can be checked at chosen seconds.
 */
package com.wd.aicht

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.garsafen.base.utils.MMKVUtil
import com.mo.cac.R
import com.wd.aicht.bean.UserBean
import com.wd.aicht.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun settle() = TestSupport.settle()

    @Before
    fun setUp() {
        TestSupport.server()
        MMKVUtil.setInformation("key_mm_kv_devices_id", "dev-login")
        tick(61)
    }

    /**
     * Runs the main looper over the given seconds of fake time, firing any delayed tasks due in
     * that span, such as countdown ticks.
     */
    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Reaches PhoneLoginActivity as a user would: settings, a tap on the user-info row, then the
     * activity built from the intent that tap started.
     */
    private fun phoneLogin(): PhoneLoginActivity {
        val s = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TestSupport.idle()
        s.mDataBinding.settingUserinfo.performClick()
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
    }

    /** The code that the sign-in stand-in logged as sent to [phone]. */
    private fun smsCode(phone: String) = ShadowLog.getLogsForTag("xmscenesdk_SMS").last { phone in it.msg }.msg.substringAfterLast(' ')

    /**
     * Reads the stored user, or null when nothing is stored or the value is not a UserBean.
     */
    private fun storedUser() = MMKVUtil.getInformation("key_mm_user_bean", null) as? UserBean

    @Test
    fun phoneLoginGetsCodeCountsDownAndLogsIn() {
        val a = phoneLogin()
        val b = a.mDataBinding
        // The login button starts dimmed at 0.4 alpha and disabled, and becomes fully opaque and
        // enabled only once the agreement box is checked.
        assertEquals(0.4f, b.tvBtn.alpha)
        assertFalse(b.tvBtn.isEnabled)
        b.ckAgreement.isChecked = true
        assertEquals(1f, b.tvBtn.alpha)
        assertTrue(b.tvBtn.isEnabled)
        // A three-digit number shows the clear icon but fails the phone check.
        b.etPhone.setText("123")
        assertEquals(View.VISIBLE, b.ivClean.visibility)
        b.tvGetVerifyCode.performClick()
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast())
        b.ivClean.performClick()
        assertEquals(View.GONE, b.ivClean.visibility)
        val phone = "13800138001"
        b.etPhone.setText(phone)
        b.tvGetVerifyCode.performClick()
        // One second after the request the label reads 59s and is not clickable; at eleven seconds
        // a further tap only toasts the remaining-seconds message.
        tick(1)
        assertEquals("59s", b.tvGetVerifyCode.text.toString())
        assertFalse(b.tvGetVerifyCode.isClickable)
        tick(10)
        b.tvGetVerifyCode.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("请在\\d+秒后重新获取")))
        // A wrong code is rejected; at 61 seconds in total the label text and clickability are
        // restored.
        b.etVerifyCode.setText("000000")
        b.tvBtn.performClick()
        TestSupport.idle()
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        tick(50)
        assertEquals("获取验证码", b.tvGetVerifyCode.text.toString())
        assertTrue(b.tvGetVerifyCode.isClickable)
        // The accepted code is the last word of the newest log line mentioning this phone.
        b.etVerifyCode.setText(smsCode(phone))
        b.tvBtn.performClick()
        TestSupport.waitFor { a.isFinishing }
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(phone, storedUser()!!.phone)
    }

    @Test
    fun agreementLinksOpenTheWebPage() {
        val a = phoneLogin()
        val tv = a.mDataBinding.tvAgreement
        val spans = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        // The first span opens a URL containing type=2. The second opens the privacy URL stored
        // under key_mm_kv_privacy_agreement just before the tap, which WebViewActivity loads and
        // shows with its title.
        spans[0].onClick(tv)
        val page = shadowOf(a).nextStartedActivity
        assertTrue(page.getStringExtra("url")!!.contains("type=2"))
        MMKVUtil.setInformation("key_mm_kv_privacy_agreement", "https://stored.test/pp")
        spans[1].onClick(tv)
        val privacy = shadowOf(a).nextStartedActivity
        assertEquals("https://stored.test/pp", privacy.getStringExtra("url"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, privacy).setup().get()
        assertEquals("https://stored.test/pp", shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        assertEquals("隐私政策", (web.findViewById<ViewGroup>(R.id.title_bar)!!.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun bindPhoneFromUserInfo() {
        // A stored user with only a userId is enough to open UserInfoActivity; the controller is
        // kept so the screen can be paused and resumed at the end.
        MMKVUtil.setInformation("key_mm_user_bean", UserBean().apply { userId = "55" })
        val infoController = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val info = infoController.get()
        info.mDataBinding.flBindPhone.performClick()
        val a = Robolectric.buildActivity(BindPhoneActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        val b = a.mDataBinding
        b.etPhone.setText("12")
        b.tvGetVerifyCode.performClick()
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast())
        val phone = "13900139000"
        b.etPhone.setText(phone)
        b.tvGetVerifyCode.performClick()
        tick(1)
        assertEquals("59s", b.tvGetVerifyCode.text.toString())
        // A second request during the countdown is refused with a wait toast.
        b.tvGetVerifyCode.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请在"))
        b.ckAgreement.isChecked = true
        b.etVerifyCode.setText("000000")
        b.tvBtn.performClick()
        TestSupport.idle()
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // The code from the log replaces the wrong one, and success finishes the screen and marks
        // the stored user as bound.
        b.etVerifyCode.setText(smsCode(phone))
        b.tvBtn.performClick()
        TestSupport.waitFor { a.isFinishing }
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast())
        assertTrue(storedUser()!!.isBindPhone)
        // After a pause and resume, UserInfoActivity shows the newly bound phone in viewBind.
        infoController.pause().resume()
        assertEquals(phone, info.mDataBinding.viewBind.text.toString())
    }
}
