/*
 * Connects the activity's phone field and save button to the views in a root view. It routes each
 * save click through a debouncing listener to save(View). unbind clears the fields, removes the
 * listener and then lets the base binding clear its own fields.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdatePhoneNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePhoneNumberActivity target;

  private View saveClickView;

  public UpdatePhoneNumberActivity_ViewBinding(UpdatePhoneNumberActivity target) {
    // Uses the window's decor view as the root in which to look up the views.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneNumberActivity_ViewBinding(final UpdatePhoneNumberActivity target, View source) {
    // The base binding is set up first, before this class binds its own views.
    super(target, source);

    this.target = target;

    target.mphonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'mphonenumber'", EditTextWithDel.class);
    View view;
    // The description string is used in the error message if the save view is missing.
    view = Utils.findRequiredView(source, R.id.save, "field 'msave' and method 'save'");
    target.msave = Utils.castView(view, R.id.save, "field 'msave'", Button.class);
    // Keeps a reference to the view so unbind can remove its click listener.
    saveClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another one,
    // so fast repeated taps send fewer save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mphonenumber = null;
    target.msave = null;

    // Removes the listener so the view no longer holds a reference to the activity through it.
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    // Calls the base unbind last, after this class has cleared its own fields.
    super.unbind();
  }
}
