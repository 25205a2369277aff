/*
 * Onboarding page that only supplies its layout; its first-visible hook is empty, and
 * GuideActivity does not add it.
 */
package com.wd.aicht.ui.guide;

import com.garsafen.base.BaseLazyFragment;
import com.garsafen.base.viewmodel.BaseViewModel;
import com.mo.cac.R;
import com.mo.cac.databinding.GuideFramentTwoBinding;

public final class GuideTwoFragment extends BaseLazyFragment<GuideFramentTwoBinding, BaseViewModel<?>> {

    public final int layoutId = R.layout.guide_frament_two;

    @Override
    public int getLayoutId() { return layoutId; }

    @Override
    public void onFragmentFirstVisible() {
    }

}
