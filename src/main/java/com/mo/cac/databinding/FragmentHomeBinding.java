/*
 * Binds three tappable views and a RecyclerView, and wraps three included sub-layouts in their own
 * bindings. The delete and input wrappers are the same classes ActivityChatBinding uses, so code
 * written against them fits both.
 */
package com.mo.cac.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class FragmentHomeBinding extends SimpleBinding {
    @NonNull public final View tvCollect;
    @NonNull public final View tvHistory;
    @NonNull public final View tvClear;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LayoutChatBubbleBinding inBubble;
    @NonNull public final LayoutChatDelBinding inDelLayout;
    @NonNull public final LayoutChatInputBinding inInput;

    public FragmentHomeBinding(View root) {
        super(root);
        tvCollect = root.findViewById(R.id.tv_collect);
        tvHistory = root.findViewById(R.id.tv_history);
        tvClear = root.findViewById(R.id.tv_clear);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Each wrapper gets the include's root by its include id and searches only that subtree,
        // so ids inside separate includes cannot collide here.
        inBubble = new LayoutChatBubbleBinding(root.findViewById(R.id.in_bubble));
        inDelLayout = new LayoutChatDelBinding(root.findViewById(R.id.in_del_layout));
        inInput = new LayoutChatInputBinding(root.findViewById(R.id.in_input));
    }
}
