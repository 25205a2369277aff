/*
 * Gives typed access to a title bar, an agreement label and checkbox, a clear view, phone and code
 * inputs and two action labels. All are found by id from the root in the constructor.
 */
package com.mo.cac.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsafen.base.view.BaseTitleBar;
import com.mo.cac.R;

public class ActivityPhoneLoginBinding extends SimpleBinding {
    @NonNull public final BaseTitleBar titleBar;
    @NonNull public final TextView tvAgreement;
    /**
     * Unlike the view with the same id in ActivityBindPhoneBinding, this one is a TextView, so its
     * text can be set directly.
     */
    @NonNull public final TextView tvBtn;
    @NonNull public final CheckBox ckAgreement;
    /**
     * Typed as plain View, so text or image calls on it need a cast.
     */
    @NonNull public final View ivClean;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etVerifyCode;
    @NonNull public final TextView tvGetVerifyCode;

    public ActivityPhoneLoginBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        tvBtn = root.findViewById(R.id.tv_btn);
        ckAgreement = root.findViewById(R.id.ck_agreement);
        ivClean = root.findViewById(R.id.iv_clean);
        etPhone = root.findViewById(R.id.et_phone);
        etVerifyCode = root.findViewById(R.id.et_verify_code);
        tvGetVerifyCode = root.findViewById(R.id.tv_get_verify_code);
    }
}
