/*
 * Resolves a history RecyclerView, edit and delete labels and an empty-state view by id from the
 * root once. tvEmpty is a plain View, so visibility changes need no cast.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityHistoryDrawBinding extends SimpleBinding {
    @NonNull public final RecyclerView rvHistory;
    @NonNull public final TextView tvEdit;
    @NonNull public final TextView tvDelete;
    @NonNull public final View tvEmpty;

    public ActivityHistoryDrawBinding(View root) {
        super(root);
        rvHistory = root.findViewById(R.id.rv_history);
        tvEdit = root.findViewById(R.id.tv_edit);
        tvDelete = root.findViewById(R.id.tv_delete);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
