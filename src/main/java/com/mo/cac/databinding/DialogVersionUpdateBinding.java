/*
 * Binds a progress container, a ProgressBar with its text label, a content label and update and
 * close views, all found by id from the root.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class DialogVersionUpdateBinding extends SimpleBinding {
    /**
     * Typed as plain View, so only visibility and other View calls apply to it. The bar and its
     * label are reached through their own fields.
     */
    @NonNull public final View flUpdateProgress;
    @NonNull public final ProgressBar pbUpdate;
    @NonNull public final TextView tvProgress;
    @NonNull public final TextView tvContent;
    @NonNull public final View tvUpdate;
    @NonNull public final View tvClose;

    public DialogVersionUpdateBinding(View root) {
        super(root);
        flUpdateProgress = root.findViewById(R.id.fl_update_progress);
        pbUpdate = root.findViewById(R.id.pb_update);
        tvProgress = root.findViewById(R.id.tv_progress);
        tvContent = root.findViewById(R.id.tv_content);
        tvUpdate = root.findViewById(R.id.tv_update);
        tvClose = root.findViewById(R.id.tv_close);
    }
}
