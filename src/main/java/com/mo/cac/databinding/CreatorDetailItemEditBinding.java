/*
 * Looks up a label and an EditText by id from the root once. CreatorDetailItemNumberEditBinding
 * uses the same edit_text_tv id but binds only the input.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class CreatorDetailItemEditBinding extends SimpleBinding {
    @NonNull public final TextView tvLabel;
    @NonNull public final EditText editTextTv;

    public CreatorDetailItemEditBinding(View root) {
        super(root);
        tvLabel = root.findViewById(R.id.tv_label);
        editTextTv = root.findViewById(R.id.edit_text_tv);
    }
}
