/*
 * Connects AccountInfoActivity's three text fields and three clickable rows to the layout, and
 * later undoes this. The constructor looks up the required views and attaches debounced listeners
 * that call the activity's handlers. Those handlers take no arguments, so the clicked view is not
 * passed on. unbind clears everything and fails if called twice.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AccountInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private AccountInfoActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297270;

  private View view2131296476;

  private View view2131296825;

  /**
   * Binds against the activity window's decor view.
   */
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    // The base class binds its own views before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call fails at bind time if the id is missing or the view has another type.
    target.musername = Utils.findRequiredViewAsType(source, R.id.username, "field 'musername'", TextView.class);
    target.memail = Utils.findRequiredViewAsType(source, R.id.email, "field 'memail'", TextView.class);
    target.mregistertime = Utils.findRequiredViewAsType(source, R.id.registertime, "field 'mregistertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usernameinfo, "method 'usernameInfo'");
    view2131297270 = view;
    // Repeat clicks in quick succession are ignored by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the clicked view p0 is dropped.
        target.usernameInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteaccountinfo, "method 'deleteaccountinfo'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteaccountinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdinfo, "method 'pwdInfo'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdInfo();
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // Throws on a second call instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musername = null;
    target.memail = null;
    target.mregistertime = null;

    // Detaching the listeners stops them from keeping the activity reachable after unbind.
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;

    super.unbind();
  }
}
