/*
 * Resolves an entries container and a TabLayout by id from the root. llEntries is typed as
 * ViewGroup, so callers can add or walk child views without knowing the exact layout class.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.mo.cac.R;

public class ActivityMainBinding extends SimpleBinding {
    @NonNull
    public final ViewGroup llEntries;
    @NonNull
    public final TabLayout tabLayout;

    public ActivityMainBinding(View root) {
        super(root);
        llEntries = root.findViewById(R.id.ll_entries);
        tabLayout = root.findViewById(R.id.tab_layout);
    }
}
