/*
 * Binds a title bar, select-all, delete and edit controls and a RecyclerView. It also keeps a
 * select-all flag in this binding rather than in any view.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garsafen.base.view.BaseTitleBar;
import androidx.annotation.NonNull;
import com.mo.cac.R;

public class ActivityHistoryBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final TextView tvSelectAll;
    @NonNull public final View tvDelete;
    @NonNull public final TextView tvEdit;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Starts false, but the label is not written until setSelectedAll is first called, so the
     * layout's own text shows until then.
     */
    private boolean selectedAll;

    public ActivityHistoryBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
        tvEdit = root.findViewById(R.id.tv_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public boolean getSelectedAll() {
        return selectedAll;
    }

    /**
     * Writes the flag and the label together, so the label matches getSelectedAll after every
     * call: true shows 取消全选 and false shows 全选.
     */
    public void setSelectedAll(boolean selectedAll) {
        this.selectedAll = selectedAll;
        tvSelectAll.setText(selectedAll ? "取消全选" : "全选");
    }
}
