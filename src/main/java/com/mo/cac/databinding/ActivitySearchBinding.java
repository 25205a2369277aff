/*
 * Binds a search input, back, clear and search controls, two history views and a RecyclerView for
 * results, all found by id once at construction.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class ActivitySearchBinding extends SimpleBinding {
    @NonNull public final View tvBack;
    @NonNull public final EditText etSearch;
    @NonNull public final View tvClearInput;
    @NonNull public final View tvSearch;
    /**
     * llHistory is typed as View, so only generic View calls such as visibility apply to it.
     * llHistoryItems is a LinearLayout, so child views can be added to it.
     */
    @NonNull public final View llHistory;
    @NonNull public final View tvClearHistory;
    @NonNull public final LinearLayout llHistoryItems;
    @NonNull public final RecyclerView rvResult;

    public ActivitySearchBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_back);
        etSearch = root.findViewById(R.id.et_search);
        tvClearInput = root.findViewById(R.id.tv_clear_input);
        tvSearch = root.findViewById(R.id.tv_search);
        llHistory = root.findViewById(R.id.ll_history);
        tvClearHistory = root.findViewById(R.id.tv_clear_history);
        llHistoryItems = root.findViewById(R.id.ll_history_items);
        rvResult = root.findViewById(R.id.rv_result);
    }
}
