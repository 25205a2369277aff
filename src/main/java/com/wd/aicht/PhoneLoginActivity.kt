/*
 * Runs the phone number screen, whose agreement line holds two tappable titles that each open a
 * stored or default URL in WebViewActivity. The submit button starts dimmed and disabled, and the
 * checkbox, submit, clear and get-code actions go to listeners that are handed this activity. A
 * bind result comes back through onBindPhoneResult, which fetches user info on success and only
 * then closes the screen. VerifyCodeTimer writes the seconds left to the get-code label and to the
 * shared residueTime, and onDestroy cancels any timer held in countDownTimer.
 */
package com.wd.aicht

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.mo.cac.R
import com.mo.cac.databinding.ActivityPhoneLoginBinding
import com.wd.aicht.login.UserInfoManage
import com.wd.aicht.ui.WebViewActivity
import com.wd.aicht.viewmodel.UserInfoViewModel
import org.json.JSONObject
import unnamed.AgreementCheckedListener

class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding, UserInfoViewModel>() {

    /**
     * onDestroy cancels and clears this, so no tick or finish callback writes to this activity's
     * views after it is gone.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        return R.layout.activity_phone_login
    }

    override fun initView() {
        mDataBinding.titleBar.setTitle("")
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)

        val agreement = "已阅读并同意《用户协议》《隐私政策》"
        // Each bracketed title is six characters including its marks and the prefix is six
        // characters, so the user agreement span covers [6, 12) and the privacy span covers [12,
        // 18). If the wording changes, the +6 lengths below must still match.
        val userAgreementStart = agreement.indexOf("《用户协议》")
        val privacyStart = agreement.indexOf("《隐私政策》")
        val text = SpannableString(agreement)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A stored URL is used when present; a missing or empty value falls back to the
                // built-in agreement page with type=2.
                var userAgreementUrl = MMKVUtil.getInformation("key_mm_kv_user_agreement", "")
                if (userAgreementUrl.isNullOrEmpty()) {
                    userAgreementUrl =
                        "http://agreement.example/scenead-frontend/agreement?type=2&prdId=YOUR_PRODUCT_ID&channel=62"
                }
                WebViewActivity.start(this@PhoneLoginActivity, "用户协议", userAgreementUrl)
                // A transparent highlight stops the TextView from tinting the tapped span.
                mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
            }

            // Spans are drawn in the agreement colour, bold and without the default link
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.bind_phone_agreement_color)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, userAgreementStart, userAgreementStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Same fallback rule as the user agreement, with type=1 for the privacy page.
                var privacyUrl = MMKVUtil.getInformation("key_mm_kv_privacy_agreement", "")
                if (privacyUrl.isNullOrEmpty()) {
                    privacyUrl =
                        "http://agreement.example/scenead-frontend/agreement?type=1&prdId=YOUR_PRODUCT_ID&channel=62"
                }
                WebViewActivity.start(this@PhoneLoginActivity, "隐私政策", privacyUrl)
                mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.bind_phone_agreement_color)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mDataBinding.tvAgreement.text = text
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // their onClick never runs.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        mDataBinding.tvBtn.alpha = 0.4f
        mDataBinding.tvBtn.isEnabled = false

        mDataBinding.ckAgreement.setOnCheckedChangeListener(AgreementCheckedListener(this))

        // The integer tells the shared listener which action to run: 0 for this button, 1 for the
        // clear icon and 2 for the get-code label.
        mDataBinding.tvBtn.setOnClickListener(PhoneClickListener(this, 0))

        // The clear icon stays hidden until the phone field has text.
        mDataBinding.ivClean.visibility = View.GONE
        mDataBinding.ivClean.setOnClickListener(PhoneClickListener(this, 1))
        mDataBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A null Editable leaves the icon's visibility unchanged.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        mDataBinding.ivClean.visibility = View.VISIBLE
                    } else {
                        mDataBinding.ivClean.visibility = View.GONE
                    }
                }
            }
        })

        // 获取验证码
        mDataBinding.tvGetVerifyCode.setOnClickListener(PhoneClickListener(this, 2))

    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Ticks every 1000 ms and shows whole seconds. For example, 59999 ms left shows "59s".
     * residueTime lives in the companion, so the remaining time outlives this activity.
     */
    @SuppressLint("SetTextI18n")
    class VerifyCodeTimer(millis: Long, private val activity: PhoneLoginActivity) :
        CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            activity.mDataBinding.tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
            residueTime = millisUntilFinished / 1000
        }

        /**
         * Puts back the original label, lets the label take clicks again and sets residueTime to
         * 0, so no countdown is shown as pending.
         */
        override fun onFinish() {
            activity.mDataBinding.tvGetVerifyCode.text = "获取验证码"
            activity.mDataBinding.tvGetVerifyCode.isClickable = true
            residueTime = 0L
        }
    }

    /**
     * Toasts the success message and closes the activity it was given, which are the same steps as
     * the success path of onBindPhoneResult.
     */
    private class BindSuccessRefreshUserInfo(private val activity: PhoneLoginActivity) : () -> Unit {
        override fun invoke() {
            ToastUtils.showShort("手机号绑定成功")
            activity.finish()
        }
    }

    companion object {

        // Remaining countdown seconds of the verification code timer
        var residueTime: Long = 0L

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }

        /**
         * JvmStatic lets Java callers call this as a static method. It logs the raw result,
         * records a tracking event, and on success closes the activity only after the user info
         * for phoneNum has been fetched; on failure it shows msg as a toast.
         */
        @JvmStatic
        fun onBindPhoneResult(
            phoneNum: String,
            activity: PhoneLoginActivity,
            success: Boolean,
            code: String?,
            msg: String?,
            dataJson: JSONObject?
        ) {
            logD(" success: $success  code $code msg: $msg  dataJson: $dataJson")
            // The event is sent before success is checked, so failed binds record it too.
            TrackUtil.onEvent(ContextHolder.getApplication(), "qianyan_phone_number", "phone_number_success")
            if (success) {
                // The activity stays open until the user info request's callback runs.
                UserInfoManage.getUserInfo(phoneNum) {
                    ToastUtils.showShort("手机号绑定成功")
                    activity.finish()
                }
            } else {
                ToastUtils.showShort(msg!!)
            }

        }
    }
}
