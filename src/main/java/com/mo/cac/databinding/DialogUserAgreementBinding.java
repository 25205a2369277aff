/*
 * Looks up an agree view and a decline view by id from the root once. Both are typed as plain
 * View.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class DialogUserAgreementBinding extends SimpleBinding {
    @NonNull public final View tvAgree;
    @NonNull public final View tvDecline;

    public DialogUserAgreementBinding(View root) {
        super(root);
        tvAgree = root.findViewById(R.id.tv_agree);
        tvDecline = root.findViewById(R.id.tv_decline);
    }
}
