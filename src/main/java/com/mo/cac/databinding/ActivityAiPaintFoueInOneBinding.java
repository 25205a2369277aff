/*
 * Holds typed references to an image view, a grid of cells and a create label. Each is looked up
 * by id once in the constructor from the root passed to SimpleBinding.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityAiPaintFoueInOneBinding extends SimpleBinding {
    @NonNull public final ImageView ivImage;
    @NonNull public final GridLayout glCells;
    @NonNull public final TextView aiCreateBtn;

    public ActivityAiPaintFoueInOneBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
        glCells = root.findViewById(R.id.gl_cells);
        aiCreateBtn = root.findViewById(R.id.ai_create_btn);
    }
}
