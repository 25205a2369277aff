/*
 * First onboarding page. Once the fragment first becomes visible, it loads guide_one.pag from the
 * app assets into the PAG view and starts playback. No repeat count is set here.
 */
package com.wd.aicht.ui.guide;

import com.garsafen.base.BaseLazyFragment;
import com.garsafen.base.viewmodel.BaseViewModel;
import com.mo.cac.R;
import com.mo.cac.databinding.GuideFramentOneBinding;

import org.libpag.PAGFile;

public final class GuideOneFragment extends BaseLazyFragment<GuideFramentOneBinding, BaseViewModel<?>> {

    public final int layoutId = R.layout.guide_frament_one;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onFragmentFirstVisible() {
        getMDataBinding().pagView.setComposition(PAGFile.Load(requireActivity().getAssets(), "guide_one.pag"));
        getMDataBinding().pagView.play();
    }
}
