/*
 * Binds the root of an included layout together with its cancel and confirm views.
 */
package com.mo.cac.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class LayoutChatDelBinding extends SimpleBinding {
    @NonNull public final View clDelLayout;
    @NonNull public final View tvDelCancel;
    @NonNull public final View tvDelConfirm;

    public LayoutChatDelBinding(View root) {
        super(root);
        // The root is stored as clDelLayout, so showing or hiding it affects the whole include,
        // both buttons included.
        clDelLayout = root;
        tvDelCancel = root.findViewById(R.id.tv_del_cancel);
        tvDelConfirm = root.findViewById(R.id.tv_del_confirm);
    }
}
