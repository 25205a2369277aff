/*
 * Shows one saved article that arrives in the intent extra "historyBean". initView binds the
 * article to the layout, styles the title bar, titled "My articles", and gives the submit button a
 * listener built from this activity and the bean. If the extra is absent, it shows an error toast
 * and finishes, so the screen never stays open without data.
 */
package com.wd.aicht.ui;

import com.gyf.immersionbar.ImmersionBar;
import com.garsafen.base.BaseActivity;
import com.garsafen.base.utils.ToastUtils;
import com.garsafen.base.viewmodel.BaseViewModel;
import com.mo.cac.R;
import com.mo.cac.databinding.ActivityHistoryInfoBinding;
import com.wd.aicht.bean.HistoryBean;

import java.io.Serializable;

import unnamed.ClickDispatcher;

public final class HistoryInfoActivity extends BaseActivity<ActivityHistoryInfoBinding, BaseViewModel<?>> {

    public static final int NOT_SET = 0;

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_history_info;
    }

    @Override
    public void initView() {
        // Any non-null value stored under this key must be a HistoryBean, or the cast below
        // throws.
        Serializable serializableExtra = getIntent().getSerializableExtra("historyBean");
        if (serializableExtra != null) {
            HistoryBean bean = (HistoryBean) serializableExtra;
            getMDataBinding().setBean(bean);
            getMDataBinding().titleBar.setTitleBarBackgroundColor("#00151822");
            getMDataBinding().titleBar.setTitleTextColor(R.color.theme_font_color);
            getMDataBinding().titleBar.setTitle("我的文章");

            getMDataBinding().submitBut.setOnClickListener(new ClickDispatcher(this, bean));
            // Returning here skips the error path below.
            return;
        }
        // The toast reads "Data error!", and finish closes the screen straight away.
        ToastUtils.INSTANCE.showShort("数据出错啦！");
        finish();
    }

}
