/*
 * Provides typed access to the title bar inflated from wifi_main_title_layout: the left and right
 * button containers, the wrapping RelativeLayout, the title TextView and the divider view, all
 * held as public non-null finals. Callers get an instance either by inflating the layout through
 * an inflate overload or by wrapping an already inflated view with bind. Both paths go through the
 * data binding runtime with the same layout id. Overloads that take no component forward
 * DataBindingUtil's default component.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.R;

public abstract class WifiMainTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btHeaderLeft;

  @NonNull
  public final LinearLayout btHeaderRight;

  @NonNull
  public final RelativeLayout rlayoutTitleWrapper;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final View vTitleDivider;

  /**
   * The fields are final and set only here, so the views mapped at construction stay the ones this
   * binding exposes for its whole lifetime.
   */
  protected WifiMainTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btHeaderLeft, LinearLayout btHeaderRight, RelativeLayout rlayoutTitleWrapper,
      TextView tvHeaderTitle, View vTitleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btHeaderLeft = btHeaderLeft;
    this.btHeaderRight = btHeaderRight;
    this.rlayoutTitleWrapper = rlayoutTitleWrapper;
    this.tvHeaderTitle = tvHeaderTitle;
    this.vTitleDivider = vTitleDivider;
  }

  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so most callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true; otherwise root is used by
    // the inflater only to build the layout params.
    return ViewDataBinding.<WifiMainTitleLayoutBinding>inflateInternal(inflater, R.layout.wifi_main_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root has no parent layout params and
    // must be added to a container by the caller.
    return ViewDataBinding.<WifiMainTitleLayoutBinding>inflateInternal(inflater, R.layout.wifi_main_title_layout, null, false, component);
  }

  public static WifiMainTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiMainTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this same layout
    // id.
    return (WifiMainTitleLayoutBinding)bind(component, view, R.layout.wifi_main_title_layout);
  }
}
