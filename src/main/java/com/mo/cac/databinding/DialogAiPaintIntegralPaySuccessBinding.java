/*
 * Resolves a content label and a confirm view by id from the root once. The confirm view is typed
 * as plain View, so it takes click listeners without a cast.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class DialogAiPaintIntegralPaySuccessBinding extends SimpleBinding {
    @NonNull public final TextView tvContent;
    @NonNull public final View tvConfirm;

    public DialogAiPaintIntegralPaySuccessBinding(View root) {
        super(root);
        tvContent = root.findViewById(R.id.tv_content);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }
}
