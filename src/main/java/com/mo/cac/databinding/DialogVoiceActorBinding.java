/*
 * Looks up a cancel view and two choice views, male and female, by id from the root. All three are
 * plain Views, so click listeners attach directly.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class DialogVoiceActorBinding extends SimpleBinding {
    @NonNull public final View tvCancel;
    @NonNull public final View tvMale;
    @NonNull public final View tvFemale;

    public DialogVoiceActorBinding(View root) {
        super(root);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvMale = root.findViewById(R.id.tv_male);
        tvFemale = root.findViewById(R.id.tv_female);
    }
}
