/*
 * Binds a description input with its limit label, a change view and list, two TabLayouts for style
 * and ratio, an upload view, a PAGView loading animation and a create label. Every view is found
 * once by id. setAiPaintExpendIntegral is the only method that writes content, and it writes only
 * to the create label.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mo.cac.R;

import org.libpag.PAGView;

public class FragmentAiPaintWordsToImageBinding extends SimpleBinding {
    @NonNull public final TextView tvCompletedWorks;
    @NonNull public final EditText etStyleDescription;
    @NonNull public final View ivChange;
    @NonNull public final TextView tvFontLimit;
    @NonNull public final RecyclerView rvChange;
    @NonNull public final TabLayout tlStyle;
    @NonNull public final TabLayout tlRatio;
    @NonNull public final View ivUpload;
    @NonNull public final PAGView pagLoading;
    @NonNull public final TextView tvCreate;

    public FragmentAiPaintWordsToImageBinding(View root) {
        super(root);
        tvCompletedWorks = root.findViewById(R.id.tv_completed_works);
        etStyleDescription = root.findViewById(R.id.et_style_description);
        ivChange = root.findViewById(R.id.iv_change);
        tvFontLimit = root.findViewById(R.id.tv_font_limit);
        rvChange = root.findViewById(R.id.rv_change);
        tlStyle = root.findViewById(R.id.tl_style);
        tlRatio = root.findViewById(R.id.tl_ratio);
        ivUpload = root.findViewById(R.id.iv_upload);
        pagLoading = root.findViewById(R.id.pag_loading);
        tvCreate = root.findViewById(R.id.tv_create);
    }

    /**
     * The integer fills the format argument of str_ai_paint_create, resolved through the label's
     * own context. Each call overwrites the label, so the last value passed is the one shown.
     */
    public void setAiPaintExpendIntegral(int integral) {
        tvCreate.setText(tvCreate.getContext().getString(R.string.str_ai_paint_create, integral));
    }
}
