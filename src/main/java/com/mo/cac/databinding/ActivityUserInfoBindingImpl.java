/*
 * Builds the user-info binding on top of the data-binding view map. A static id-to-slot table
 * drives mapBindings, and the views that mapBindings collects are cast and passed to the
 * superclass constructor. setUserInfoBean writes the bean straight into two labels. The usual
 * data-binding hooks are empty, so nothing is deferred to executeBindings and labels change only
 * when the setter is called again.
 */
package com.mo.cac.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mo.cac.R;
import com.wd.aicht.bean.UserBean;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {
    /**
     * Maps each view id to a slot from 1 to 9. Slot 0 is not in the table, which is why
     * mapBindings is asked for 10 slots while the superclass receives nine views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_bind_phone, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_bind_phone, 3);
        sViewsWithIds.put(R.id.tv_user_id, 4);
        sViewsWithIds.put(R.id.userinfo_id, 5);
        sViewsWithIds.put(R.id.userinfo_logo, 6);
        sViewsWithIds.put(R.id.userinfo_name, 7);
        sViewsWithIds.put(R.id.userinfo_wx, 8);
        sViewsWithIds.put(R.id.view_bind, 9);
    }

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] b) {
        // The cast at each position must match both the slot number in sViewsWithIds and the
        // superclass parameter order. For example, slot 3 holds the view with id tv_bind_phone and
        // is passed as a TextView.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) b[1], (com.garsafen.base.view.BaseTitleBar) b[2],
                (android.widget.TextView) b[3], (android.widget.TextView) b[4], (android.widget.RelativeLayout) b[5],
                (android.widget.RelativeLayout) b[6], (android.widget.RelativeLayout) b[7], (android.widget.RelativeLayout) b[8],
                (android.widget.TextView) b[9]);
        ((View) b[0]).setTag(null);
        // Stores this binding on the root view so the data-binding library can find it from that
        // view later.
        setRootTag(root);
    }

    @Override
    public void setUserInfoBean(@Nullable UserBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        // A null bean shows an empty user id. A bean whose isBindPhone is false shows 去绑定 in place
        // of the phone number.
        tvUserId.setText(userInfoBean == null ? "" : userInfoBean.getUserId());
        viewBind.setText(userInfoBean != null && userInfoBean.isBindPhone() ? userInfoBean.getPhone() : "去绑定");
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
