/*
 * Binds the root of an included layout as llBubble, along with a close view and an examples
 * LinearLayout found inside that root.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class LayoutChatBubbleBinding extends SimpleBinding {
    @NonNull public final View llBubble;
    @NonNull public final View tvCloseBubble;
    @NonNull public final LinearLayout llExamples;

    public LayoutChatBubbleBinding(View root) {
        super(root);
        // The root itself is kept as llBubble, so hiding it hides the whole include, close view
        // included.
        llBubble = root;
        tvCloseBubble = root.findViewById(R.id.tv_close_bubble);
        llExamples = root.findViewById(R.id.ll_examples);
    }
}
