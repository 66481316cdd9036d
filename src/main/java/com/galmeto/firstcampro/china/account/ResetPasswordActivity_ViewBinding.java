/*
 * Binds the reset screen's four views from a root view into the activity's fields, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root.
 * Butterknife's findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.galmeto.firstcampro.china.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target,source);
    this.target = target;

    target.memail = Utils.findRequiredViewAsType(source, R.id.email, "field 'memail'", EditTextWithDel.class);
    target.mcode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mcode'", EditText.class);
    target.mnext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mnext'", Button.class);
    target.mgetcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'mgetcode'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memail = null;
    target.mcode = null;
    target.mnext = null;
    target.mgetcode = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
