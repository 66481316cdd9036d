/*
 * Declares the typed view holder for the activity_p2p_main layout: one final field per view with
 * an id, plus a bindable P2PMainActivity handler. The static inflate and bind factories hand the
 * layout id to ViewDataBinding. That base class creates the generated subclass and fills these
 * fields through the protected constructor. Setting the handler is left abstract, and the subclass
 * wires the buttons' clicks to the handler's methods.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity;

/**
 * Abstract, so instances come only from the inflate and bind factories below and never from direct
 * construction.
 */
public abstract class ActivityP2pMainBinding extends ViewDataBinding {
  @NonNull
  public final Button capurebtn;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final TextView fourts;

  @NonNull
  public final ImageView ivCaptureThumbnail;

  @NonNull
  public final LinearLayout llayoutHorizontalControlWrapper;

  @NonNull
  public final RelativeLayout llayoutHorizontalControlWrapperRecord;

  @NonNull
  public final LinearLayout llayoutVerticalControlWrapper;

  @NonNull
  public final RelativeLayout llayoutVerticalControlWrapperRecord;

  @NonNull
  public final Button pausebtn;

  @NonNull
  public final Button playbtn;

  @NonNull
  public final Button refreshbtn;

  @NonNull
  public final RelativeLayout rlayoutWaitingWrapper;

  @NonNull
  public final Button scapturebtn;

  @NonNull
  public final Button screenbtn;

  @NonNull
  public final Button screenbtnRecord;

  @NonNull
  public final Button sexitbtn;

  @NonNull
  public final Button sexitbtnRecord;

  @NonNull
  public final Button spausebtn;

  @NonNull
  public final Button splaybtn;

  @NonNull
  public final Button srecordbtn;

  @NonNull
  public final Button sstoprecordbtn;

  @NonNull
  public final Button sstoprecordbtnRecord;

  @NonNull
  public final Button startRecord;

  @NonNull
  public final Button stopRecord;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView videoPoint;

  @NonNull
  public final LinearLayout videoShowvideo;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videosize;

  @NonNull
  public final View viewCenterAnchorView;

  /**
   * Holds the click target. The subclass reads it at click time, so while it is null, button
   * presses do nothing.
   */
  @Bindable
  protected P2PMainActivity mHandler;

  /**
   * The subclass passes views in exactly this parameter order, taken from fixed slots of its
   * bindings array. Adding or reordering a view means changing both lists together.
   */
  protected ActivityP2pMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button capurebtn, RelativeLayout fblayout, TextView fourts, ImageView ivCaptureThumbnail,
      LinearLayout llayoutHorizontalControlWrapper,
      RelativeLayout llayoutHorizontalControlWrapperRecord,
      LinearLayout llayoutVerticalControlWrapper,
      RelativeLayout llayoutVerticalControlWrapperRecord, Button pausebtn, Button playbtn,
      Button refreshbtn, RelativeLayout rlayoutWaitingWrapper, Button scapturebtn, Button screenbtn,
      Button screenbtnRecord, Button sexitbtn, Button sexitbtnRecord, Button spausebtn,
      Button splaybtn, Button srecordbtn, Button sstoprecordbtn, Button sstoprecordbtnRecord,
      Button startRecord, Button stopRecord, SurfaceView surfaceView, ImageView videoPoint,
      LinearLayout videoShowvideo, TextView videoTime, TextView videosize,
      View viewCenterAnchorView) {
    // The subclass passes 0 here, meaning the binding observes no fields of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.capurebtn = capurebtn;
    this.fblayout = fblayout;
    this.fourts = fourts;
    this.ivCaptureThumbnail = ivCaptureThumbnail;
    this.llayoutHorizontalControlWrapper = llayoutHorizontalControlWrapper;
    this.llayoutHorizontalControlWrapperRecord = llayoutHorizontalControlWrapperRecord;
    this.llayoutVerticalControlWrapper = llayoutVerticalControlWrapper;
    this.llayoutVerticalControlWrapperRecord = llayoutVerticalControlWrapperRecord;
    this.pausebtn = pausebtn;
    this.playbtn = playbtn;
    this.refreshbtn = refreshbtn;
    this.rlayoutWaitingWrapper = rlayoutWaitingWrapper;
    this.scapturebtn = scapturebtn;
    this.screenbtn = screenbtn;
    this.screenbtnRecord = screenbtnRecord;
    this.sexitbtn = sexitbtn;
    this.sexitbtnRecord = sexitbtnRecord;
    this.spausebtn = spausebtn;
    this.splaybtn = splaybtn;
    this.srecordbtn = srecordbtn;
    this.sstoprecordbtn = sstoprecordbtn;
    this.sstoprecordbtnRecord = sstoprecordbtnRecord;
    this.startRecord = startRecord;
    this.stopRecord = stopRecord;
    this.surfaceView = surfaceView;
    this.videoPoint = videoPoint;
    this.videoShowvideo = videoShowvideo;
    this.videoTime = videoTime;
    this.videosize = videosize;
    this.viewCenterAnchorView = viewCenterAnchorView;
  }

  /**
   * The implementation stores the handler and then schedules a rebind; passing null only makes
   * later clicks do nothing.
   */
  public abstract void setHandler(@Nullable P2PMainActivity handler);

  @Nullable
  public P2PMainActivity getHandler() {
    return mHandler;
  }

  /**
   * Hands off to the four-argument form with the app's default binding component.
   */
  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_p2p_main under root and returns the binding that the data binding
    // library creates for that layout.
    return ViewDataBinding.<ActivityP2pMainBinding>inflateInternal(inflater, R.layout.activity_p2p_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Hands off with no parent, so the returned root view is not attached anywhere and the caller
    // must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot give a detached view tree.
    return ViewDataBinding.<ActivityP2pMainBinding>inflateInternal(inflater, R.layout.activity_p2p_main, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityP2pMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityP2pMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of activity_p2p_main.
    return (ActivityP2pMainBinding)bind(component, view, R.layout.activity_p2p_main);
  }
}
