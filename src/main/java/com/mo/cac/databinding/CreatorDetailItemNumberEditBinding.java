/*
 * Binds a single EditText by the edit_text_tv id, the same id CreatorDetailItemEditBinding pairs
 * with a label.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class CreatorDetailItemNumberEditBinding extends SimpleBinding {
    @NonNull public final EditText editTextTv;

    public CreatorDetailItemNumberEditBinding(View root) {
        super(root);
        editTextTv = root.findViewById(R.id.edit_text_tv);
    }
}
