/*
 * Runs the onboarding pager. initView puts two pages, GuideOneFragment and then
 * GuideThreeFragment, into a ViewPager2 with swiping turned off. A page-change callback keeps
 * currentPage matched to the selected position, and pageCount holds the number of pages. Both are
 * public, so code that holds this activity, such as the next button's listener, can read them.
 * initView also asks a new HomeModel for the global config.
 */
package com.wd.aicht.ui.guide;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.garsafen.base.BaseActivity;
import com.mo.cac.R;
import com.mo.cac.databinding.ActivityGuideBinding;
import com.wd.aicht.adapter.GuidePageAdapter;
import com.wd.aicht.model.HomeModel;
import com.wd.aicht.viewmodel.GuideViewModel;

import java.util.ArrayList;

import unnamed.ViewActionListener;

public final class GuideActivity extends BaseActivity<ActivityGuideBinding, GuideViewModel> {

    public static final int DEFAULT_PAGE = 0;

    public int currentPage;
    /**
     * Set to 2 in initView, one for each fragment added; GuideTwoFragment is not among them.
     */
    public int pageCount;

    @Override
    public int getLayoutId() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        mFragmentList.add(new GuideOneFragment());
        mFragmentList.add(new GuideThreeFragment());

        pageCount = mFragmentList.size();

        getMDataBinding().viewPager.setAdapter(new GuidePageAdapter(this, mFragmentList));
        // With swiping disabled, only code can change the page.
        getMDataBinding().viewPager.setUserInputEnabled(false);
        getMDataBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentPage = position;
            }
        });
        new HomeModel().getGlobalConfig();
        getMDataBinding().tvBtnNext.setOnClickListener(new ViewActionListener(this));

    }
}
