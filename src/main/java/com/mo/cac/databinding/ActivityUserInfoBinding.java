/*
 * Holds typed references to the rows and text views of the activity_user_info layout, plus the
 * @Bindable UserBean variable, and provides static bind and inflate factories for them. Factory
 * overloads without a component use DataBindingUtil's default component and pass on to the
 * deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with the layout id
 * and cast the result to this type. Setting the bean is left abstract, so a subclass can turn it
 * into a rebind.
 */
package com.mo.cac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.BaseTitleBar;
import com.mo.cac.R;
import com.wd.aicht.bean.UserBean;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flBindPhone;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final RelativeLayout userinfoId;

  @NonNull
  public final RelativeLayout userinfoLogo;

  @NonNull
  public final RelativeLayout userinfoName;

  @NonNull
  public final RelativeLayout userinfoWx;

  @NonNull
  public final TextView viewBind;

  /**
   * Null until setUserInfoBean runs; getUserInfoBean returns it as is, so callers must allow for
   * null.
   */
  @Bindable
  public UserBean mUserInfoBean;

  /**
   * Stores the nine views found in the layout in final fields and passes the local field count to
   * the parent unchanged.
   */
  public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flBindPhone, BaseTitleBar titleBar, TextView tvBindPhone, TextView tvUserId,
      RelativeLayout userinfoId, RelativeLayout userinfoLogo, RelativeLayout userinfoName,
      RelativeLayout userinfoWx, TextView viewBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBindPhone = flBindPhone;
    this.titleBar = titleBar;
    this.tvBindPhone = tvBindPhone;
    this.tvUserId = tvUserId;
    this.userinfoId = userinfoId;
    this.userinfoLogo = userinfoLogo;
    this.userinfoName = userinfoName;
    this.userinfoWx = userinfoWx;
    this.viewBind = viewBind;
  }

  /**
   * Abstract so a subclass can schedule a rebind as well as store the bean; null is accepted.
   */
  public abstract void setUserInfoBean(@Nullable UserBean userInfoBean);

  @Nullable
  public UserBean getUserInfoBean() {
    return mUserInfoBean;
  }

  /**
   * Wraps a view tree already inflated from activity_user_info, using the default binding
   * component.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserInfoBinding)inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserInfoBinding)inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }
}
