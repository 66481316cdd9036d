/*
 * Binds a SignUpThirdActivity's view fields and two click handlers to the views of its window. The
 * constructor looks up each required view by id and stores it in the activity's field, then sets
 * debounced click listeners on the two show-password views that call the activity's methods.
 * unbind undoes all of this and may run only once.
 */
package com.galmeto.firstcampro.china.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class SignUpThirdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpThirdActivity target;

  private View viewHidepwd;

  private View viewHidepwdconfirm;

  /**
   * The one-argument form searches the activity's whole window (its decor view), so the content
   * layout must already be set when this runs.
   */
  public SignUpThirdActivity_ViewBinding(SignUpThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpThirdActivity_ViewBinding(final SignUpThirdActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id and names the field or method in its
    // message, so a missing view fails here at bind time rather than later as a null field.
    target.mpassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mpassword'", EditTextWithDel.class);
    target.mpwdconfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mpwdconfirm'", EditTextWithDel.class);
    target.mregister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mregister'", Button.class);
    target.mtermlayout = Utils.findRequiredViewAsType(source, R.id.termlayout, "field 'mtermlayout'", LinearLayout.class);
    target.termcheck = Utils.findRequiredViewAsType(source, R.id.term_check, "field 'termcheck'", CheckBox.class);
    // Both clickable views are kept in fields so that unbind can take their listeners off again.
    view = Utils.findRequiredView(source, R.id.hidepwd, "method 'changPwdStatus'");
    viewHidepwd = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwdStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidepwdconfirm, "method 'changConfirmPwdStatus'");
    viewHidepwdconfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changConfirmPwdStatus(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpThirdActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpassword = null;
    target.mpwdconfirm = null;
    target.mregister = null;
    target.mtermlayout = null;
    target.termcheck = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    viewHidepwd.setOnClickListener(null);
    viewHidepwd = null;
    viewHidepwdconfirm.setOnClickListener(null);
    viewHidepwdconfirm = null;

    super.unbind();
  }
}
