/*
 * Binds the code-entry screen's tip text, code field, Next button and get-code button into the
 * activity, and sets them to null on unbind. With one argument, the window's decor view is the
 * lookup root. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.galmeto.firstcampro.china.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SignUpNextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpNextActivity target;

  public SignUpNextActivity_ViewBinding(SignUpNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpNextActivity_ViewBinding(SignUpNextActivity target, View source) {
    super(target,source);
    this.target = target;

    target.mcodetip = Utils.findRequiredViewAsType(source, R.id.codetip, "field 'mcodetip'", TextView.class);
    target.mcode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mcode'", EditText.class);
    target.mnext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mnext'", Button.class);
    target.mgetcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'mgetcode'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpNextActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcodetip = null;
    target.mcode = null;
    target.mnext = null;
    target.mgetcode = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
