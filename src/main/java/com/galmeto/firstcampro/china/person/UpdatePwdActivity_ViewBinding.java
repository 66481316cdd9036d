/*
 * Binds UpdatePwdActivity's three password fields and its save button to views under source, and
 * sends four button clicks to the activity's handlers. The constructor looks up each view and
 * stores it in the activity's field or in a view field of its own. It then attaches a listener
 * that calls the matching activity method. unbind must run once, after the constructor; it clears
 * what the constructor set and then hands over to the base binding.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdatePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  /**
   * Kept only so unbind can detach the save button's listener; the same view also sits in
   * target.msave.
   */
  private View view2131296722;

  private View view2131296657;

  private View view2131296659;

  private View view2131296658;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view isn't an
    // EditTextWithDel; the quoted text names the field in that error.
    target.mcurrentpwd = Utils.findRequiredViewAsType(source, R.id.currentpwd, "field 'mcurrentpwd'", EditTextWithDel.class);
    target.mpwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'mpwd1'", EditTextWithDel.class);
    target.mpwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'mpwd2'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'msave' and method 'save'");
    target.msave = Utils.castView(view, R.id.save, "field 'msave'", Button.class);
    view2131296722 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the clicked
    // view to target.save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // The three hide-pass views are bound for their clicks only, so no activity field receives
    // them and only the view fields below keep them for unbind.
    view = Utils.findRequiredView(source, R.id.currentpwdhidepass, "method 'changPwdStatus'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwdStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd1hidepass, "method 'changPwd1Status'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwd1Status(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd2hidepass, "method 'changPwd2Status'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwd2Status(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcurrentpwd = null;
    target.mpwd1 = null;
    target.mpwd2 = null;
    target.msave = null;

    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;

    super.unbind();
  }
}
