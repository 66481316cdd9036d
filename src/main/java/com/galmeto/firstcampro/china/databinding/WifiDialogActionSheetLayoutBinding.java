/*
 * Declares the typed view holder for the wifi_dialog_action_sheet_layout layout: a LinearLayout
 * container field plus a bindable View.OnClickListener handler. The static inflate and bind
 * factories pass the layout id to ViewDataBinding. That base class creates the concrete subclass
 * and fills the container field through the protected constructor. Storing the handler is left to
 * the subclass through the abstract setHandler.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.R;

public abstract class WifiDialogActionSheetLayoutBinding extends ViewDataBinding {
  /**
   * The item container of the layout, handed in by the subclass constructor and fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final LinearLayout llActionSheetItemContainer;

  /**
   * A generic click listener rather than an activity type, so any View.OnClickListener can act as
   * the handler.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  protected WifiDialogActionSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llActionSheetItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llActionSheetItemContainer = llActionSheetItemContainer;
  }

  /**
   * The subclass decides how a new handler reaches the views. getHandler only returns the stored
   * field.
   */
  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the four-argument form with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.wifi_dialog_action_sheet_layout under root and returns the binding that
    // the data binding library creates for it.
    return ViewDataBinding.<WifiDialogActionSheetLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_action_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attachToRoot leave the inflated view detached, so the caller must
    // place it.
    return ViewDataBinding.<WifiDialogActionSheetLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_action_sheet_layout, null, false, component);
  }

  public static WifiDialogActionSheetLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogActionSheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of wifi_dialog_action_sheet_layout.
    return (WifiDialogActionSheetLayoutBinding)bind(component, view, R.layout.wifi_dialog_action_sheet_layout);
  }
}
