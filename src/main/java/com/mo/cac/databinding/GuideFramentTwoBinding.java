/*
 * Binds a root view with no child lookups and relies only on SimpleBinding's setup.
 */
package com.mo.cac.databinding;

import android.view.View;

public class GuideFramentTwoBinding extends SimpleBinding {
    public GuideFramentTwoBinding(View root) {
        super(root);
    }
}
