/*
 * Looks up two text inputs, a submit label and a RecyclerView of sizes by id from the root once.
 * imageNumbEdit is an EditText, so any number read from it arrives as text.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityCreationPaintingBinding extends SimpleBinding {
    @NonNull public final EditText keyEdit;
    @NonNull public final EditText imageNumbEdit;
    @NonNull public final TextView submitBut;
    @NonNull public final RecyclerView rvSizes;

    public ActivityCreationPaintingBinding(View root) {
        super(root);
        keyEdit = root.findViewById(R.id.key_edit);
        imageNumbEdit = root.findViewById(R.id.image_numb_edit);
        submitBut = root.findViewById(R.id.submit_but);
        rvSizes = root.findViewById(R.id.rv_sizes);
    }
}
