/*
 * Shows the about screen. getLayoutId sets up the status bar with light font as a side effect
 * before it returns the layout. initView then styles the title bar, titled "About us", and fills
 * the version text from the installed app version name.
 */
package com.wd.aicht.ui;

import com.gyf.immersionbar.ImmersionBar;
import com.garsafen.base.BaseActivity;
import com.garsafen.base.utils.DeviceUtilKt;
import com.garsafen.base.viewmodel.BaseViewModel;
import com.mo.cac.R;
import com.mo.cac.databinding.ActivityAboutBinding;

public final class AboutActivity extends BaseActivity<ActivityAboutBinding, BaseViewModel<?>> {

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        getMDataBinding().titleBar.setTitleBarBackgroundColor("#00151822");
        getMDataBinding().titleBar.setTitleTextColor(R.color.theme_font_color);
        getMDataBinding().titleBar.setTitle("关于我们");
        getMDataBinding().titleBar.setBackImageView(R.drawable.icon_back_left2);
        // The prefix means "Latest version:", and the version name is appended straight after the
        // full-width colon.
        getMDataBinding().appVersionView.setText("最新版本：" + DeviceUtilKt.getAppVersionName());
    }

}
