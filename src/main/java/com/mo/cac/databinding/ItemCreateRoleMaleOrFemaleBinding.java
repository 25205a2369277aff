/*
 * Looks up two choice views, male and female, by id from the root. Both are plain Views, so click
 * listeners attach without a cast.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.mo.cac.R;

public class ItemCreateRoleMaleOrFemaleBinding extends SimpleBinding {
    @NonNull public final View tvMale;
    @NonNull public final View tvFemale;

    public ItemCreateRoleMaleOrFemaleBinding(View root) {
        super(root);
        tvMale = root.findViewById(R.id.tv_male);
        tvFemale = root.findViewById(R.id.tv_female);
    }
}
