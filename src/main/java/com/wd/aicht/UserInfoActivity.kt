/*
 * Profile screen: sets up the title bar, gives the phone-binding row its listener, and rebinds the
 * stored user bean on each resume.
 */
package com.wd.aicht

import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.mo.cac.R
import com.mo.cac.databinding.ActivityUserInfoBinding
import com.wd.aicht.bean.UserBean
import com.wd.aicht.viewmodel.UserInfoViewModel
import unnamed.ViewActionListener

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding, UserInfoViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initView() {
        mDataBinding.titleBar.setTitle("个人信息")
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_color)
        mDataBinding.flBindPhone.setOnClickListener(ViewActionListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that stored changes show on return; a missing value, or one
        // that is not a UserBean, binds null.
        mDataBinding.userInfoBean = MMKVUtil.getInformation("key_mm_user_bean", null) as? UserBean
    }
}
