/*
 * Binds UpdateUserNameActivity's name field and save button to views under source, and sends
 * debounced save clicks to the activity's save method; unbind clears both fields, detaches the
 * click listener and then calls the base binding's unbind.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdateUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateUserNameActivity target;

  private View view2131296722;

  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    // With no source given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.musername = Utils.findRequiredViewAsType(source, R.id.username, "field 'musername'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'msave' and method 'save'");
    target.msave = Utils.castView(view, R.id.save, "field 'msave'", Button.class);
    // view2131296722 holds the save view only so unbind can remove its listener.
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserNameActivity target = this.target;
    // Calling unbind twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musername = null;
    target.msave = null;

    view2131296722.setOnClickListener(null);
    view2131296722 = null;

    super.unbind();
  }
}
