/*
 * Resolves a title, a LinearLayout container, a free-times view, a create view and a
 * remaining-times label by id from the root at construction.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityCreatorDetailBinding extends SimpleBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final LinearLayout llItems;
    /**
     * Declared as View, so it can be shown or hidden without its concrete layout type.
     */
    @NonNull public final View flFreeTimes;
    @NonNull public final View aiCreateBtn;
    @NonNull public final TextView tvResidueTimes;

    public ActivityCreatorDetailBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        llItems = root.findViewById(R.id.ll_items);
        flFreeTimes = root.findViewById(R.id.fl_free_times);
        aiCreateBtn = root.findViewById(R.id.ai_create_btn);
        tvResidueTimes = root.findViewById(R.id.tv_residue_times);
    }
}
