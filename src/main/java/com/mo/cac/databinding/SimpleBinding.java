package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-kept bindings that have no generated Impl: views are looked up by id, and each
 * binding applies its variables in its own setters.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    protected SimpleBinding(View root) {
        super((Object) null, root, 0);
        setRootTag(root);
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
