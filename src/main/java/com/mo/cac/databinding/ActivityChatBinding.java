/*
 * Binds a title bar, three tappable views and a RecyclerView found by id. It also wraps two
 * included sub-layouts in their own bindings, so their inner views are reached through inDelLayout
 * and inInput.
 */
package com.mo.cac.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.base.view.BaseTitleBar;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class ActivityChatBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final View tvImage;
    @NonNull public final View tvReset;
    @NonNull public final View tvClear;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LayoutChatDelBinding inDelLayout;
    @NonNull public final LayoutChatInputBinding inInput;

    public ActivityChatBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        tvImage = root.findViewById(R.id.tv_image);
        tvReset = root.findViewById(R.id.tv_reset);
        tvClear = root.findViewById(R.id.tv_clear);
        recyclerView = root.findViewById(R.id.recycler_view);
        // The include's root is found by its include id and handed to LayoutChatDelBinding, which
        // then searches only inside that subtree for its own ids.
        inDelLayout = new LayoutChatDelBinding(root.findViewById(R.id.in_del_layout));
        inInput = new LayoutChatInputBinding(root.findViewById(R.id.in_input));
    }
}
