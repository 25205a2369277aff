/*
 * Looks up a loading view, a close view and a confirm view by id from the root. All are typed as
 * plain View, so callers can toggle visibility and set click listeners directly.
 */
package com.mo.cac.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class DialogClearChatLayoutBinding extends SimpleBinding {
    @NonNull public final View loadingView;
    @NonNull public final View tvClose;
    @NonNull public final View tvConfirm;

    public DialogClearChatLayoutBinding(View root) {
        super(root);
        loadingView = root.findViewById(R.id.loading_view);
        tvClose = root.findViewById(R.id.tv_close);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }
}
