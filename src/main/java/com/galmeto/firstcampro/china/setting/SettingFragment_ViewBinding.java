/*
 * Connects a settings fragment's views to its fields and click handlers, and releases them again.
 * The constructor looks up each view by id in the given root view and stores it in a field of the
 * fragment. For clickable views it also sets a listener that calls a fragment method. Every
 * clicked view is kept in one of this class's own fields so that unbind can remove its listener.
 * Calling unbind nulls the fragment fields and detaches those listeners, and it may be called only
 * once.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SettingFragment target;

  /**
   * This and the ten fields below each keep one clicked view, only so that unbind can remove its
   * listener.
   */
  private View view7f09014b;

  private View view7f090263;

  private View view7f09029c;

  private View view7f090271;

  private View view7f090256;

  private View view7f090287;

  private View view7f09028c;

  private View view7f090277;

  private View view7f090272;

  private View view7f090258;

  private View view7f090267;

  /**
   * source must be the root view holding every id used here. A missing id or a wrong widget type
   * makes the Utils lookups throw, with the quoted text in the message, so layout ids and fragment
   * fields must change together.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mtitle'", TextView.class);
    target.mTvQuickSetup = Utils.findRequiredViewAsType(source, R.id.tv_quick_setup_explain, "field 'mTvQuickSetup'", TextView.class);
    target.mproductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mproductName'", TextView.class);
    target.mtv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtv_phone'", TextView.class);
    // Views that need both a field and a click method are looked up once untyped and then cast, so
    // the same View instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.group, "field 'mgroup' and method 'gotoGroup'");
    target.mgroup = Utils.castView(view, R.id.group, "field 'mgroup'", Button.class);
    // Without this reference unbind could not reach the view, and the listener, which captures
    // target, would keep the fragment reachable from the view.
    view7f09014b = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls gotoGroup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGroup(p0);
      }
    });
    target.mTvRename = Utils.findRequiredViewAsType(source, R.id.tv_camera_rename, "field 'mTvRename'", TextView.class);
    target.mVOverWrit = Utils.findRequiredViewAsType(source, R.id.v_overwrite, "field 'mVOverWrit'", Switch.class);
    target.mGps = Utils.findRequiredViewAsType(source, R.id.v_gps, "field 'mGps'", Switch.class);
    target.mGpstv = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mGpstv'", TextView.class);
    target.mTvCameraMode = Utils.findRequiredViewAsType(source, R.id.tv_camera_model_explain, "field 'mTvCameraMode'", TextView.class);
    target.mTvCameraMode1 = Utils.findRequiredViewAsType(source, R.id.tv_camera_model_explain1, "field 'mTvCameraMode1'", TextView.class);
    target.mTvTriggerModePirExplain = Utils.findRequiredViewAsType(source, R.id.tv_trigger_model_pir_explain, "field 'mTvTriggerModePirExplain'", TextView.class);
    target.mTvTriggerModeTimeLapseExplain = Utils.findRequiredViewAsType(source, R.id.tv_trigger_model_time_lapse_explain, "field 'mTvTriggerModeTimeLapseExplain'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time_explain, "field 'mTvWorkTime'", TextView.class);
    target.mTvSendMode = Utils.findRequiredViewAsType(source, R.id.tv_send_mode_explain, "field 'mTvSendMode'", TextView.class);
    target.msendmodeltext = Utils.findRequiredViewAsType(source, R.id.tv_send_mode, "field 'msendmodeltext'", TextView.class);
    target.mTvSendModeFormat = Utils.findRequiredViewAsType(source, R.id.tv_send_mode_explain_format, "field 'mTvSendModeFormat'", TextView.class);
    target.mTvRemoteControl = Utils.findRequiredViewAsType(source, R.id.tv_remote_control_explain, "field 'mTvRemoteControl'", TextView.class);
    target.mtvmodelname = Utils.findRequiredViewAsType(source, R.id.tv_camera_model, "field 'mtvmodelname'", TextView.class);
    // rl_gps gets only a field and no listener; the click path for GPS goes through rl_gps_umw5p
    // below and gotoGps.
    target.mrlGps = Utils.findRequiredViewAsType(source, R.id.rl_gps, "field 'mrlGps'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_gps_umw5p, "field 'mrlGpsumw5p' and method 'gotoGps'");
    target.mrlGpsumw5p = Utils.castView(view, R.id.rl_gps_umw5p, "field 'mrlGpsumw5p'", RelativeLayout.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'msave' and method 'saveSetting'");
    target.msave = Utils.castView(view, R.id.save, "field 'msave'", Button.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSetting(p0);
      }
    });
    // The eight rows from here on get no field, and all of them call the same onViewClicked, so
    // that method must tell them apart by the View it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_quick_set_up, "method 'onViewClicked'");
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_mode, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trigger_mode, "method 'onViewClicked'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_time, "method 'onViewClicked'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_mode, "method 'onViewClicked'");
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remote_control, "method 'onViewClicked'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera_name, "method 'onViewClicked'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_overwrite, "method 'onViewClicked'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a second call finds null and throws
    // IllegalStateException instead of clearing twice.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field written in the constructor is nulled here, so the fragment stops
    // referencing these views once unbind has run.
    target.mtitle = null;
    target.mTvQuickSetup = null;
    target.mproductName = null;
    target.mtv_phone = null;
    target.mgroup = null;
    target.mTvRename = null;
    target.mVOverWrit = null;
    target.mGps = null;
    target.mGpstv = null;
    target.mTvCameraMode = null;
    target.mTvCameraMode1 = null;
    target.mTvTriggerModePirExplain = null;
    target.mTvTriggerModeTimeLapseExplain = null;
    target.mTvWorkTime = null;
    target.mTvSendMode = null;
    target.msendmodeltext = null;
    target.mTvSendModeFormat = null;
    target.mTvRemoteControl = null;
    target.mtvmodelname = null;
    target.mrlGps = null;
    target.mrlGpsumw5p = null;
    target.msave = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and a view that lives on would otherwise still reach the fragment.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
