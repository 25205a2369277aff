/*
 * Looks up a SaveImageView and a save view by id from the root once and exposes them as final
 * fields.
 */
package com.mo.cac.databinding;

import android.view.View;

import com.wd.aicht.view.SaveImageView;
import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityImageBinding extends SimpleBinding {
    @NonNull public final SaveImageView image;
    @NonNull public final View tvSave;

    public ActivityImageBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        tvSave = root.findViewById(R.id.tv_save);
    }
}
