/*
 * Binds the setting screen's clickable rows to SettingViewModel.onClickView. The constructor maps
 * the layout's 25 views into an array, passes them to the parent, creates eight numbered click
 * callbacks and calls invalidateAll. executeBindings then attaches those callbacks and a reused
 * OnClickListenerImpl. mDirtyFlags, guarded by synchronizing on this, links the setters to
 * executeBindings: bit 0x1 marks a new view model, and bit 0x2 a full rebind. Eight rows look up
 * mViewModel at click time through _internalCallbackOnClick, while settingClearView calls the
 * model its listener held at the last binding pass.
 */
package com.mo.cac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.adapter.CommonBindingAdapters;
import com.mo.cac.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.mo.cac.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indexes 10 to 24 of the bindings array; index 0 (the root) and indexes
        // 1 to 9 (the nine rows that get click bindings) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.setting_user_icon, 11);
        sViewsWithIds.put(R.id.setting_voice_actor, 12);
        sViewsWithIds.put(R.id.setting_voice_actor_icon, 13);
        sViewsWithIds.put(R.id.tv_voice_actor, 14);
        sViewsWithIds.put(R.id.setting_clear_icon, 15);
        sViewsWithIds.put(R.id.setting_service_icon, 16);
        sViewsWithIds.put(R.id.setting_feedback_icon, 17);
        sViewsWithIds.put(R.id.line_feedback, 18);
        sViewsWithIds.put(R.id.setting_del_icon, 19);
        sViewsWithIds.put(R.id.setting_agreement_icon, 20);
        sViewsWithIds.put(R.id.setting_pp_icon, 21);
        sViewsWithIds.put(R.id.line_vip, 22);
        sViewsWithIds.put(R.id.setting_about_icon, 23);
        sViewsWithIds.put(R.id.back_door_view, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The eight mCallbackN fields are created once in the constructor with source id N and never
     * change, so they only need attaching on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Cached listener for settingClearView, created on the first pass that has a non-null model
     * and then repointed on later passes.
     */
    private com.mo.cac.databinding.ActivitySettingBindingImpl.OnClickListenerImpl mViewModelOnClickViewAndroidViewViewOnClickListener;
    /**
     * All bits set at the start, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array: the root at index 0, the nine click rows at 1 to 9
        // and the fifteen id views at 10 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable fields are watched; the arguments follow the
        // parent constructor's order, not array order, so backDoorView comes first from index 24.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.garsafen.base.view.BaseTitleBar) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the tags that mapBindings used to locate the root and the nine bound rows.
        this.mboundView0.setTag(null);
        this.settingAbout.setTag(null);
        this.settingAgreement.setTag(null);
        this.settingClearView.setTag(null);
        this.settingDelUser.setTag(null);
        this.settingFeedback.setTag(null);
        this.settingPp.setTag(null);
        this.settingServiceView.setTag(null);
        this.settingUserinfo.setTag(null);
        this.settingVipService.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.mo.cac.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.mo.cac.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.mo.cac.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.mo.cac.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.mo.cac.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.mo.cac.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.mo.cac.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.mo.cac.generated.callback.OnClickListener(this, 1);
        // First pass: sets the flags to 0x2 and requests a rebind, so every row gets its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone is enough, because both masks in
                // executeBindings (0x2 and 0x3) include that bit, so every block runs and a
                // pending 0x1 is covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the id this binding pairs with its viewModel variable; any other id is left alone
        // and reported as not set.
        if (36 == variableId) {
            setViewModel((com.wd.aicht.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.wd.aicht.viewmodel.SettingViewModel ViewModel) {
        // Stores the model before raising bit 0x1, so any pass that the flag triggers reads the
        // new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so with flags 0x1 the next pass finds 0x1 & 0x3 nonzero and
            // rebinds the settingClearView listener, but finds 0x1 & 0x2 zero and skips the eight
            // fixed callbacks.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that the viewModel variable changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to, and returning
        // false requests no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mo.cac.databinding.ActivitySettingBindingImpl.OnClickListenerImpl viewModelOnClickViewAndroidViewViewOnClickListener = null;
        com.wd.aicht.viewmodel.SettingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the local listener stays null, and settingClearView is given null
            // below.
            if (viewModel != null) {
                // reuse one listener instance bound to the current view model
                viewModelOnClickViewAndroidViewViewOnClickListener = mViewModelOnClickViewAndroidViewViewOnClickListener;
                if (viewModelOnClickViewAndroidViewViewOnClickListener == null) {
                    viewModelOnClickViewAndroidViewViewOnClickListener = new com.mo.cac.databinding.ActivitySettingBindingImpl.OnClickListenerImpl();
                    mViewModelOnClickViewAndroidViewViewOnClickListener = viewModelOnClickViewAndroidViewViewOnClickListener;
                }
                // Points the cached listener at the current model; since viewModel is non-null
                // here, setValue returns the listener itself.
                viewModelOnClickViewAndroidViewViewOnClickListener = viewModelOnClickViewAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Only a full rebind reattaches the eight fixed callbacks; they read mViewModel when
        // clicked, so a change of model alone does not need them.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setOnClick(this.settingAbout, mCallback8);
            CommonBindingAdapters.setOnClick(this.settingAgreement, mCallback5);
            CommonBindingAdapters.setOnClick(this.settingDelUser, mCallback4);
            CommonBindingAdapters.setOnClick(this.settingFeedback, mCallback3);
            CommonBindingAdapters.setOnClick(this.settingPp, mCallback6);
            CommonBindingAdapters.setOnClick(this.settingServiceView, mCallback2);
            CommonBindingAdapters.setOnClick(this.settingUserinfo, mCallback1);
            CommonBindingAdapters.setOnClick(this.settingVipService, mCallback7);
        }
        // Runs on bit 0x1 or 0x2; for example, after invalidateAll the flags are 0x2, 0x2 & 0x3 is
        // nonzero, and the clear row is rebound even with no change of model.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setOnClick(this.settingClearView, viewModelOnClickViewAndroidViewViewOnClickListener);
        }
    }

    /**
     * Called with sourceId 1 to 8 from the callbacks built in the constructor; every case passes
     * the clicked view to onClickView when a model is set and does nothing when mViewModel is
     * null, and an id outside 1 to 8 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.wd.aicht.viewmodel.SettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickView(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Forwards clicks to onClickView of the model held in value; executeBindings reuses one
     * instance and repoints it on each pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.wd.aicht.viewmodel.SettingViewModel value;
        public OnClickListenerImpl setValue(com.wd.aicht.viewmodel.SettingViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller attach no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickView(arg0);
        }
    }
}
