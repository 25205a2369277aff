/*
 * Bind-phone verify-code countdown: each second it shows the whole seconds left, and at the end it
 * restores the label and clickability.
 */
package com.wd.aicht

import android.os.CountDownTimer

class SmsCountdownTimer(millis: Int, private val activity: BindPhoneActivity) : CountDownTimer(millis.toLong(), 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.mDataBinding.tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        activity.mDataBinding.tvGetVerifyCode.text = "获取验证码"
        activity.mDataBinding.tvGetVerifyCode.isClickable = true
    }
}
