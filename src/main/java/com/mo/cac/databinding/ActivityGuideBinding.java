/*
 * Looks up a ViewPager2 and a next label by id. The pager's id is the camel-case viewPager, unlike
 * the snake-case ids used in the other bindings here.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.mo.cac.R;

public class ActivityGuideBinding extends SimpleBinding {
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TextView tvBtnNext;

    public ActivityGuideBinding(View root) {
        super(root);
        viewPager = root.findViewById(R.id.viewPager);
        tvBtnNext = root.findViewById(R.id.tv_btn_next);
    }
}
