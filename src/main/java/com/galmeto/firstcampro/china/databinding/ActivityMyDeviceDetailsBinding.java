/*
 * Abstract data binding class for the activity_my_device_details layout. It holds final references
 * to the layout's identified views and two bindable variables: a Device to display and the
 * MyDeviceDetailsActivity that receives clicks. The setters are abstract, so a concrete subclass
 * decides how setting a variable schedules the view refresh, while the getters just return the
 * stored fields. All static inflate and bind overloads go through the same layout resource and
 * cast the result to this type; those without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.china.bean.Device;

public abstract class ActivityMyDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCameraPhoto;

  /**
   * Typed as plain View. The expressions in ActivityMyDeviceDetailsBindingImpl never write it; it
   * is found by its id only.
   */
  @NonNull
  public final View llHeader;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCameraImei;

  @NonNull
  public final TextView tvCameraModel;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSn;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvSubscriptionExpiredIconCover;

  /**
   * Only the setData path raises the data dirty bit, so assigning this field directly refreshes
   * nothing until some other rebind runs.
   */
  @Bindable
  protected Device mData;

  /**
   * Read when a click arrives, not bound into any view.
   */
  @Bindable
  protected MyDeviceDetailsActivity mHandler;

  protected ActivityMyDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCameraPhoto, View llHeader, TextView tvAddTime, TextView tvCameraImei,
      TextView tvCameraModel, TextView tvCameraName, TextView tvCameraSn, TextView tvFwVersion,
      TextView tvSubscriptionExpiredIconCover) {
    // _localFieldCount is the number of observable fields the binding watches;
    // ActivityMyDeviceDetailsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCameraPhoto = ivCameraPhoto;
    this.llHeader = llHeader;
    this.tvAddTime = tvAddTime;
    this.tvCameraImei = tvCameraImei;
    this.tvCameraModel = tvCameraModel;
    this.tvCameraName = tvCameraName;
    this.tvCameraSn = tvCameraSn;
    this.tvFwVersion = tvFwVersion;
    this.tvSubscriptionExpiredIconCover = tvSubscriptionExpiredIconCover;
  }

  public abstract void setData(@Nullable Device data);

  @Nullable
  public Device getData() {
    return mData;
  }

  public abstract void setHandler(@Nullable MyDeviceDetailsActivity handler);

  @Nullable
  public MyDeviceDetailsActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree from the layout and returns its binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityMyDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_my_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityMyDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_my_device_details, null, false, component);
  }

  public static ActivityMyDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDeviceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_my_device_details.
    return (ActivityMyDeviceDetailsBinding)bind(component, view, R.layout.activity_my_device_details);
  }
}
