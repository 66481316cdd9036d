/*
 * Binds MultiSettingCameraActivity's camera RecyclerView, selected-count text, confirm button and
 * select-all button, and wires the two buttons' clicks to confirm and allSelect. The clicked views
 * are kept so that unbind can remove their listeners after it clears the fields, before it hands
 * off to the base binding.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MultiSettingCameraActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MultiSettingCameraActivity target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  private View viewConfirm;
  private View viewAllSelect;

  public MultiSettingCameraActivity_ViewBinding(MultiSettingCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSettingCameraActivity_ViewBinding(final MultiSettingCameraActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
    target.mselecttext = Utils.findRequiredViewAsType(source, R.id.selectedtext, "field 'mselecttext'", TextView.class);
    // Confirm is both a field and a click target, so it is looked up once and then cast, and the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mconfirm' and method 'confirm'");
    target.mconfirm = Utils.castView(view, R.id.confirm, "field 'mconfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener drops taps that come in before the previous click has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allselect, "field 'mallselect' and method 'allSelect'");
    target.mallselect = Utils.castView(view, R.id.allselect, "field 'mallselect'", ImageButton.class);
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiSettingCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mcameraList = null;
    target.mselecttext = null;
    target.mconfirm = null;
    target.mallselect = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;

    super.unbind();
  }
}
