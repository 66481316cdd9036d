/*
 * Binds SettingGpsActivity's views by id and connects the latitude and longitude rows to their
 * chooser methods. It extends BaseActivity_ViewBinding, so the base binding runs first through
 * super, and the base unbind runs after this class has cleared its own fields and listeners.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SettingGpsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SettingGpsActivity target;

  private View view7f090264;

  private View view7f090265;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this binding is built.
   */
  public SettingGpsActivity_ViewBinding(SettingGpsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingGpsActivity_ViewBinding(final SettingGpsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fills every @BindView field of the activity; a missing id or a wrong widget type throws, so
    // the layout must keep these ids and types.
    target.mTvlatitude = Utils.findRequiredViewAsType(source, R.id.latitude_text, "field 'mTvlatitude'", EditText.class);
    target.mTvlongtitude = Utils.findRequiredViewAsType(source, R.id.longtitude_text, "field 'mTvlongtitude'", EditText.class);
    target.mTvaltitude = Utils.findRequiredViewAsType(source, R.id.altitude_text, "field 'mTvaltitude'", EditText.class);
    target.mtvlongtitudechoose = Utils.findRequiredViewAsType(source, R.id.tv_longtitude_choose, "field 'mtvlongtitudechoose'", TextView.class);
    target.mtvlatitudechoose = Utils.findRequiredViewAsType(source, R.id.tv_latitude_choose, "field 'mtvlatitudechoose'", TextView.class);
    target.mgps = Utils.findRequiredViewAsType(source, R.id.v_gps, "field 'mgps'", Switch.class);
    target.mgpslayout = Utils.findRequiredViewAsType(source, R.id.gpslayout, "field 'mgpslayout'", LinearLayout.class);
    // rl_latitude gets no field, only a listener, and the view is kept so that unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.rl_latitude, "method 'gotochooseLatitude'");
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotochooseLatitude(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_longtitude, "method 'gotochooseLongtitude'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotochooseLongtitude(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingGpsActivity target = this.target;
    // A second unbind finds target null and throws rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvlatitude = null;
    target.mTvlongtitude = null;
    target.mTvaltitude = null;
    target.mtvlongtitudechoose = null;
    target.mtvlatitudechoose = null;
    target.mgps = null;
    target.mgpslayout = null;

    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;

    // Called last, so the base binding releases its part only after this class has finished.
    super.unbind();
  }
}
