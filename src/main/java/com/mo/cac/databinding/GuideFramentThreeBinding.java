/*
 * Looks up a single PAGView by the pag_view id, the same lookup GuideFramentOneBinding performs on
 * its own root.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mo.cac.R;

import org.libpag.PAGView;

public class GuideFramentThreeBinding extends SimpleBinding {
    @NonNull public final PAGView pagView;

    public GuideFramentThreeBinding(View root) {
        super(root);
        pagView = root.findViewById(R.id.pag_view);
    }
}
