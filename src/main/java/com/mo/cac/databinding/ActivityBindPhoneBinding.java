/*
 * Gives typed access to a title bar, an agreement checkbox, two text inputs and two tappable
 * views. All are found by id in the constructor, after SimpleBinding has set up the root.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsafen.base.view.BaseTitleBar;
import com.mo.cac.R;

public class ActivityBindPhoneBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final CheckBox ckAgreement;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etVerifyCode;
    @NonNull public final TextView tvGetVerifyCode;
    /**
     * Typed only as View, so click listeners apply directly but setting text needs a cast.
     */
    @NonNull public final View tvBtn;

    public ActivityBindPhoneBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        ckAgreement = root.findViewById(R.id.ck_agreement);
        etPhone = root.findViewById(R.id.et_phone);
        etVerifyCode = root.findViewById(R.id.et_verify_code);
        tvGetVerifyCode = root.findViewById(R.id.tv_get_verify_code);
        tvBtn = root.findViewById(R.id.tv_btn);
    }
}
