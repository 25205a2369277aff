/*
 * Resolves an image view and five text labels by id from the root in one pass. The fields are
 * final, so a binding stays tied to the views of the root it was built from; a newly inflated
 * layout needs a new binding.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityAiPaintSingleImageBinding extends SimpleBinding {
    @NonNull public final ImageView ivImage;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvCopy;
    @NonNull public final TextView tvFold;
    @NonNull public final TextView tvSave;
    @NonNull public final TextView tvSame;

    public ActivityAiPaintSingleImageBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
        tvDescription = root.findViewById(R.id.tv_description);
        tvCopy = root.findViewById(R.id.tv_copy);
        tvFold = root.findViewById(R.id.tv_fold);
        tvSave = root.findViewById(R.id.tv_save);
        tvSame = root.findViewById(R.id.tv_same);
    }
}
