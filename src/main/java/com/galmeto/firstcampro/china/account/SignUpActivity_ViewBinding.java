/*
 * Binds the first sign-up screen's two input fields, their two wrapper layouts and the code button
 * into the activity, and clears them on unbind. Views are looked up under the given root, or under
 * the window's decor view for the one-argument constructor. A missing id or a wrong view type
 * makes findRequiredViewAsType throw.
 */
package com.galmeto.firstcampro.china.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target,source);
    this.target = target;

    target.musername = Utils.findRequiredViewAsType(source, R.id.username, "field 'musername'", EditTextWithDel.class);
    target.memail = Utils.findRequiredViewAsType(source, R.id.email, "field 'memail'", EditTextWithDel.class);
    target.lusername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'lusername'", LinearLayout.class);
    target.lemail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'lemail'", LinearLayout.class);
    target.mbt_code = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'mbt_code'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musername = null;
    target.memail = null;
    target.lusername = null;
    target.lemail = null;
    target.mbt_code = null;

    super.unbind();
  }
}
