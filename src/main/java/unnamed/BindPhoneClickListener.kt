/*
 * Handles the bind-phone screen's button clicks in one of two modes chosen at construction. Mode 0
 * checks the agreement box, then a non-empty phone number, then a non-empty code, and hands both
 * to SceneAdSdk.loginWithSmsCode with an SmsLoginCallback. Any other mode validates the number and
 * refuses while the SDK still reports a wait. Otherwise it disables the get-code view, asks the
 * SDK to send a code and starts a countdown stored in activity.timer.
 */
package unnamed

import android.view.View
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logD
import com.garsafen.base.utils.verifyMobile
import com.polestar.core.adcore.core.SceneAdSdk
import com.wd.aicht.BindPhoneActivity
import com.wd.aicht.SmsCountdownTimer

class BindPhoneClickListener(val activity: BindPhoneActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0){ // 驗證碼登入
            // Each failed check shows a toast and returns, so nothing is sent to the SDK.
            if (!activity.mDataBinding.ckAgreement.isChecked) {
                ToastUtils.showShort("请先查看并同意《用户协议》 《隐私政策》")
                return
            } else {
                val phoneNum: String = activity.mDataBinding.etPhone.getText().toString()
                if (!isNullOrEmpty(phoneNum)) {
                    val smsCode: String = activity.mDataBinding.etVerifyCode.getText().toString()
                    if (isNullOrEmpty(smsCode)) {
                        ToastUtils.showShort("验证码不能为空")
                        return
                    } else {
                        // The tracking event fires only once both fields are non-empty.
                        TrackUtil.onEvent(ContextHolder.getApplication(), "qianyan_phone_number", "phone_number_button")
                        logD("phoneNum: $phoneNum")
                        SceneAdSdk.loginWithSmsCode(phoneNum, smsCode, SmsLoginCallback(phoneNum, activity))
                    }
                } else {
                    ToastUtils.showShort("手机号不能为空")
                    return
                }
            }
        } else { // 获取验证码登入
            val phoneNum: String = activity.mDataBinding.etPhone.getText().toString()
            if (isNullOrEmpty(phoneNum)) {
                ToastUtils.showShort("手机号不能为空")
                return
            } else if (!verifyMobile(phoneNum)) {
                ToastUtils.showShort("请输入正确的手机号！")
                return
            } else {
                // Seconds left before the SDK allows another code request; any positive value
                // blocks this click.
                val time = SceneAdSdk.getNextSmsRemainderTime()
                if (time > 0) {
                    ToastUtils.showShort("请在" + time + "秒后重新获取")
                    return
                }
                activity.mDataBinding.tvGetVerifyCode.isClickable = false

                SceneAdSdk.getSmsCode(phoneNum, ListenerDispatcher(activity))

                // countdown in milliseconds before a new code may be requested
                activity.timer = SmsCountdownTimer(
                    (60 - time) * 1000,
                    activity
                )
                // After the guard, time is at most 0, so for time 0 the countdown lasts (60 - 0) *
                // 1000 = 60000 ms.
                activity.timer?.start()
            }
        }
    }
}
