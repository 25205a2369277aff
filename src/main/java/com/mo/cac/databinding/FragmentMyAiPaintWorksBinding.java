/*
 * Resolves a TabLayout, a SwipeRefreshLayout and a RecyclerView by id from the root once at
 * construction. Callers reach each through a final field without repeating the lookups.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mo.cac.R;

public class FragmentMyAiPaintWorksBinding extends SimpleBinding {
    @NonNull public final TabLayout tlType;
    @NonNull public final SwipeRefreshLayout swipeLayout;
    @NonNull public final RecyclerView recyclerView;

    public FragmentMyAiPaintWorksBinding(View root) {
        super(root);
        tlType = root.findViewById(R.id.tl_type);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
