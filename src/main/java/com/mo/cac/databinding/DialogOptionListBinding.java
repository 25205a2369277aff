/*
 * Resolves a title label, a cancel label and a RecyclerView by id from the root once, exposing
 * them as final fields for the code that fills and shows this layout.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class DialogOptionListBinding extends SimpleBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final RecyclerView rv;
    @NonNull public final TextView tvCancel;

    public DialogOptionListBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        rv = root.findViewById(R.id.rv);
        tvCancel = root.findViewById(R.id.tv_cancel);
    }
}
