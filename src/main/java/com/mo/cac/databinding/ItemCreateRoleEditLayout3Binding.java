/*
 * Resolves a content input with copy and clear views by id from the root. The copy and clear views
 * are plain Views, so text calls on them need a cast.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ItemCreateRoleEditLayout3Binding extends SimpleBinding {
    @NonNull public final EditText etContent;
    @NonNull public final View tvCopy;
    @NonNull public final View tvClear;

    public ItemCreateRoleEditLayout3Binding(View root) {
        super(root);
        etContent = root.findViewById(R.id.et_content);
        tvCopy = root.findViewById(R.id.tv_copy);
        tvClear = root.findViewById(R.id.tv_clear);
    }
}
