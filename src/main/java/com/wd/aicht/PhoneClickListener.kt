/*
 * One click handler for the phone-login screen, where code picks the action. 0 validates the form,
 * then logs in with the SMS code through SceneAdSdk and passes the result to PhoneLoginActivity. 1
 * clears the phone field. Any other code requests an SMS code and starts a countdown.
 */
package com.wd.aicht

import android.view.View
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.verifyMobile
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.base.services.ISmsVerifyService
import org.json.JSONObject
import unnamed.ListenerDispatcher

class PhoneClickListener(val activity: PhoneLoginActivity, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.mDataBinding
        val phone = binding.etPhone.text.toString()
        when (code) {
            0 -> {
                val smsCode = binding.etVerifyCode.text.toString()
                // Checks run in order, and only the first failing one shows a toast: agreement
                // box, then empty phone, then empty code.
                when {
                    !binding.ckAgreement.isChecked -> ToastUtils.showShort("请先查看并同意《用户协议》 《隐私政策》")
                    phone.isEmpty() -> ToastUtils.showShort("手机号不能为空")
                    smsCode.isEmpty() -> ToastUtils.showShort("验证码不能为空")
                    else -> SceneAdSdk.loginWithSmsCode(phone, smsCode, object : ISmsVerifyService.LoginCallback {
                        override fun onResult(success: Boolean, code: String?, msg: String?, dataJson: JSONObject?) =
                            PhoneLoginActivity.onBindPhoneResult(phone, activity, success, code, msg, dataJson)
                    })
                }
            }
            1 -> binding.etPhone.setText("")
            else -> {
                if (!verifyMobile(phone)) {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return
                }
                // A positive remainder means a code was requested too recently; the toast gives
                // the wait in seconds, and nothing is sent.
                val time = SceneAdSdk.getNextSmsRemainderTime()
                if (time > 0) {
                    ToastUtils.showShort("请在" + time + "秒后重新获取")
                    return
                }
                binding.tvGetVerifyCode.isClickable = false
                SceneAdSdk.getSmsCode(phone, ListenerDispatcher(activity))
                // Here time is 0 or less, so the countdown lasts at least 60 seconds; with time 0
                // it is 60000 ms.
                activity.countDownTimer = PhoneLoginActivity.VerifyCodeTimer((60 - time) * 1000L, activity).also { it.start() }
            }
        }
    }
}
