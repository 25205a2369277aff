/*
 * Resolves two group views, a RecyclerView, a more view and two labels for next and count by id
 * from the root once at construction.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class FragemntAiAlbumStepTwoBinding extends SimpleBinding {
    /**
     * This field and gpAddImage are typed as plain View, so only visibility and other View calls
     * apply to them without a cast.
     */
    @NonNull public final View gpUpload;
    @NonNull public final View gpAddImage;
    @NonNull public final RecyclerView rv;
    @NonNull public final View tvMore;
    @NonNull public final TextView tvNext;
    @NonNull public final TextView tvCount;

    public FragemntAiAlbumStepTwoBinding(View root) {
        super(root);
        gpUpload = root.findViewById(R.id.gp_upload);
        gpAddImage = root.findViewById(R.id.gp_add_image);
        rv = root.findViewById(R.id.rv);
        tvMore = root.findViewById(R.id.tv_more);
        tvNext = root.findViewById(R.id.tv_next);
        tvCount = root.findViewById(R.id.tv_count);
    }
}
