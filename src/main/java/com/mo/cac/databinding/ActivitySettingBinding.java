/*
 * Holds typed references to the views of the activity_setting layout and the SettingViewModel
 * variable bound to it, and supplies the static bind and inflate factories that create these
 * holders. Each factory overload without a component fills in DataBindingUtil's default component
 * and passes on to a deprecated overload. That overload hands the layout id to ViewDataBinding's
 * bind or inflateInternal and casts the result to this type. ActivitySettingBindingImpl fills
 * every view field through the constructor and turns the abstract setViewModel into dirty flags
 * and a rebind, so callers can work with this abstract type alone.
 */
package com.mo.cac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.BaseTitleBar;
import com.mo.cac.R;
import com.wd.aicht.viewmodel.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View backDoorView;

  @NonNull
  public final View lineFeedback;

  @NonNull
  public final View lineVip;

  @NonNull
  public final RelativeLayout settingAbout;

  @NonNull
  public final ImageView settingAboutIcon;

  @NonNull
  public final RelativeLayout settingAgreement;

  @NonNull
  public final ImageView settingAgreementIcon;

  @NonNull
  public final ImageView settingClearIcon;

  @NonNull
  public final RelativeLayout settingClearView;

  @NonNull
  public final ImageView settingDelIcon;

  @NonNull
  public final RelativeLayout settingDelUser;

  @NonNull
  public final RelativeLayout settingFeedback;

  @NonNull
  public final ImageView settingFeedbackIcon;

  @NonNull
  public final RelativeLayout settingPp;

  @NonNull
  public final ImageView settingPpIcon;

  @NonNull
  public final ImageView settingServiceIcon;

  @NonNull
  public final RelativeLayout settingServiceView;

  @NonNull
  public final ImageView settingUserIcon;

  @NonNull
  public final RelativeLayout settingUserinfo;

  @NonNull
  public final RelativeLayout settingVipService;

  @NonNull
  public final RelativeLayout settingVoiceActor;

  @NonNull
  public final ImageView settingVoiceActorIcon;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvVoiceActor;

  @Bindable
  public SettingViewModel mViewModel;

  /**
   * Takes each view already found in the layout plus the local field count for the parent; every
   * view goes into a final field once, so these references never change for the life of the
   * binding.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backDoorView, View lineFeedback, View lineVip, RelativeLayout settingAbout,
      ImageView settingAboutIcon, RelativeLayout settingAgreement, ImageView settingAgreementIcon,
      ImageView settingClearIcon, RelativeLayout settingClearView, ImageView settingDelIcon,
      RelativeLayout settingDelUser, RelativeLayout settingFeedback, ImageView settingFeedbackIcon,
      RelativeLayout settingPp, ImageView settingPpIcon, ImageView settingServiceIcon,
      RelativeLayout settingServiceView, ImageView settingUserIcon, RelativeLayout settingUserinfo,
      RelativeLayout settingVipService, RelativeLayout settingVoiceActor,
      ImageView settingVoiceActorIcon, BaseTitleBar titleBar, TextView tvVoiceActor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backDoorView = backDoorView;
    this.lineFeedback = lineFeedback;
    this.lineVip = lineVip;
    this.settingAbout = settingAbout;
    this.settingAboutIcon = settingAboutIcon;
    this.settingAgreement = settingAgreement;
    this.settingAgreementIcon = settingAgreementIcon;
    this.settingClearIcon = settingClearIcon;
    this.settingClearView = settingClearView;
    this.settingDelIcon = settingDelIcon;
    this.settingDelUser = settingDelUser;
    this.settingFeedback = settingFeedback;
    this.settingFeedbackIcon = settingFeedbackIcon;
    this.settingPp = settingPp;
    this.settingPpIcon = settingPpIcon;
    this.settingServiceIcon = settingServiceIcon;
    this.settingServiceView = settingServiceView;
    this.settingUserIcon = settingUserIcon;
    this.settingUserinfo = settingUserinfo;
    this.settingVipService = settingVipService;
    this.settingVoiceActor = settingVoiceActor;
    this.settingVoiceActorIcon = settingVoiceActorIcon;
    this.titleBar = titleBar;
    this.tvVoiceActor = tvVoiceActor;
  }

  /**
   * Abstract so the subclass can record the change in its dirty flags and schedule a rebind as
   * well as store the value; null is accepted and leaves the screen without a model.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Wraps a view tree already inflated from activity_setting instead of inflating a new one, using
   * the default binding component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }

  /**
   * With attachToRoot false, LayoutInflater uses root only for layout parameters and does not add
   * the new views to it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false, as the component overload
   * below shows.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload, both of which pass the activity_setting
   * layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingBinding)inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySettingBinding)inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }
}
