/*
 * Binds a root view with no child lookups, so only SimpleBinding's setup runs.
 */
package com.mo.cac.databinding;

import android.view.View;

public class DialogLoadingBinding extends SimpleBinding {
    public DialogLoadingBinding(View root) {
        super(root);
    }
}
