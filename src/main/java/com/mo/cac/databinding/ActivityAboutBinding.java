/*
 * Holds the title bar and the app version text view of one layout, each found by id once after
 * SimpleBinding receives the root.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsafen.base.view.BaseTitleBar;
import com.mo.cac.R;

public class ActivityAboutBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final TextView appVersionView;

    public ActivityAboutBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        appVersionView = root.findViewById(R.id.app_version_view);
    }
}
