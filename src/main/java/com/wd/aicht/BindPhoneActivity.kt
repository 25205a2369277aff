/*
 * Phone-binding screen: a white title bar with no title, and two views whose clicks share one
 * listener type. onDestroy cancels any pending SMS countdown.
 */
package com.wd.aicht

import android.content.Context
import android.content.Intent
import com.garsafen.base.BaseActivity
import com.mo.cac.R
import com.mo.cac.databinding.ActivityBindPhoneBinding
import com.wd.aicht.viewmodel.UserInfoViewModel
import unnamed.BindPhoneClickListener

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding, UserInfoViewModel>() {

    /**
     * Nothing in this class assigns it except the reset in onDestroy; cancelling there keeps the
     * countdown from writing to a destroyed screen's views.
     */
    var timer: SmsCountdownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun initView() {
        mDataBinding.titleBar.setTitle("")
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.white)
        // Both views use the same listener type, and only the number passed, 0 or 1, tells their
        // clicks apart.
        mDataBinding.tvBtn.setOnClickListener(BindPhoneClickListener(this, 0))
        mDataBinding.tvGetVerifyCode.setOnClickListener(BindPhoneClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }
}
