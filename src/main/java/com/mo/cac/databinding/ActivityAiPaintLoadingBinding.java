/*
 * Looks up a close view and a time label by id in the given root once, so callers use the fields
 * without searching again.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ActivityAiPaintLoadingBinding extends SimpleBinding {
    @NonNull public final View ivClose;
    @NonNull public final TextView tvTime;

    public ActivityAiPaintLoadingBinding(View root) {
        super(root);
        ivClose = root.findViewById(R.id.iv_close);
        tvTime = root.findViewById(R.id.tv_time);
    }
}
