/*
 * Holds a title label, a result label and a copy view, found by id once in the constructor. tvCopy
 * is a plain View, so only View methods such as click listeners apply to it without a cast.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityCreatorDetailResultBinding extends SimpleBinding {
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvResult;
    @NonNull public final View tvCopy;

    public ActivityCreatorDetailResultBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvResult = root.findViewById(R.id.tv_result);
        tvCopy = root.findViewById(R.id.tv_copy);
    }
}
