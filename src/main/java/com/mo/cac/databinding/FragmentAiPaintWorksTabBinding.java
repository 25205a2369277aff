/*
 * Binds a TabLayout, a ViewPager, an integral label and a my-works view. It keeps a permission
 * flag that controls whether the integral label is visible.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mo.cac.R;

public class FragmentAiPaintWorksTabBinding extends SimpleBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;
    @NonNull public final TextView tvIntegral;
    @NonNull public final View ivMyWorks;

    public FragmentAiPaintWorksTabBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        tvIntegral = root.findViewById(R.id.tv_integral);
        ivMyWorks = root.findViewById(R.id.iv_my_works);
    }

    /**
     * Starts false, but visibility changes only when setHasPayIntegralPermission is called, so the
     * layout's own setting applies until then.
     */
    private boolean hasPayIntegralPermission;

    public boolean getHasPayIntegralPermission() {
        return hasPayIntegralPermission;
    }

    public void setHasPayIntegralPermission(boolean has) {
        hasPayIntegralPermission = has;
        // Uses GONE rather than INVISIBLE, so a hidden label takes no space in its parent.
        tvIntegral.setVisibility(has ? View.VISIBLE : View.GONE);
    }
}
