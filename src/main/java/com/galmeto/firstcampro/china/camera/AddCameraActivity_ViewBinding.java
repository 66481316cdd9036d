/*
 * Connects AddCameraActivity's view fields to views found under the given root, and routes clicks
 * on the two scan buttons and the group label to the activity's handlers. Each required lookup
 * fails if the view is missing or of the wrong type. The three clickable views are kept so that
 * unbind can later detach their listeners and clear every field.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class AddCameraActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AddCameraActivity target;

  /**
   * These views carry click listeners and are held only so unbind can remove them.
   */
  private View ssnView;
  private View simeiView;
  private View groupView;

  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    // Uses the activity's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.mcameraname = Utils.findRequiredViewAsType(source, R.id.cameraname, "field 'mcameraname'", EditTextWithDel.class);
    target.msn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'msn'", EditTextWithDel.class);
    target.mimei = Utils.findRequiredViewAsType(source, R.id.imei, "field 'mimei'", EditTextWithDel.class);
    target.mlocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mlocation'", EditTextWithDel.class);
    target.msave = Utils.findRequiredViewAsType(source, R.id.save, "field 'msave'", Button.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing-view error reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.ssn, "field 'mssn' and method 'chooseCamera'");
    target.mssn = Utils.castView(view, R.id.ssn, "field 'mssn'", ImageButton.class);
    ssnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because chooseCamera decides the scan target by which
        // button it was.
        target.chooseCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simei, "field 'msimei' and method 'chooseCamera'");
    target.msimei = Utils.castView(view, R.id.simei, "field 'msimei'", ImageButton.class);
    simeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'mgroup' and method 'chooseGroup'");
    target.mgroup = Utils.castView(view, R.id.group, "field 'mgroup'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // chooseGroup takes no argument, so the clicked view is not passed.
        target.chooseGroup();
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the guard above.
    this.target = null;

    target.mcameraname = null;
    target.msn = null;
    target.mimei = null;
    target.mlocation = null;
    target.msave = null;
    target.mssn = null;
    target.msimei = null;
    target.mgroup = null;

    // Removing the listeners stops these views from keeping references to the released activity.
    ssnView.setOnClickListener(null);
    ssnView = null;
    simeiView.setOnClickListener(null);
    simeiView = null;
    groupView.setOnClickListener(null);
    groupView = null;

    // Base class bindings are released last, mirroring the constructor order.
    super.unbind();
  }
}
