/*
 * Last onboarding page in the guide pager. Unlike the first page, it loads and starts
 * guide_three.pag in onActivityCreated rather than on first visibility. It also sets the animation
 * to loop, and its first-visible hook stays empty.
 */
package com.wd.aicht.ui.guide;

import android.os.Bundle;

import com.garsafen.base.BaseLazyFragment;
import com.garsafen.base.viewmodel.BaseViewModel;
import com.mo.cac.R;
import com.mo.cac.databinding.GuideFramentThreeBinding;

import org.jetbrains.annotations.Nullable;
import org.libpag.PAGFile;

public final class GuideThreeFragment extends BaseLazyFragment<GuideFramentThreeBinding, BaseViewModel<?>> {

    public final int layoutId = R.layout.guide_frament_three;

    @Override
    public int getLayoutId() { return layoutId; }

    @Override
    public void onFragmentFirstVisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMDataBinding().pagView.setComposition(PAGFile.Load(requireActivity().getAssets(), "guide_three.pag"));
        // -1 loops the animation indefinitely
        getMDataBinding().pagView.setRepeatCount(-1);
        getMDataBinding().pagView.play();
    }
}
