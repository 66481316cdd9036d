/*
 * Connects PersonInfoActivity to its layout. The constructor looks up six views into the
 * activity's fields, attaches seven clickable views to their handler methods, and keeps each
 * clicked view in a field. unbind reverses all of this and may be called only once. Each lookup
 * goes by id from the source view; a missing id makes binding fail, and the error message carries
 * the quoted field or method name.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class PersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonInfoActivity target;

  /**
   * Click views are kept so that unbind can remove their listeners.
   */
  private View view7f0b0137;

  private View view7f0b0225;

  private View view7f0b05bc;

  private View view7f0b0211;

  private View view7f0b0197;

  private View view7f0b00cc;

  private View view7f0b02d8;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // When no source view is given, lookups search the window's decor view, which covers the whole
    // activity screen.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    // The base binding runs first, before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mheadlayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'mheadlayout'", LinearLayout.class);
    target.musername = Utils.findRequiredViewAsType(source, R.id.username, "field 'musername'", TextView.class);
    target.mpersonpic = Utils.findRequiredViewAsType(source, R.id.personpic, "field 'mpersonpic'", ImageView.class);
    target.maacountpic = Utils.findRequiredViewAsType(source, R.id.accountpic, "field 'maacountpic'", TextView.class);
    target.mvalidateDate = Utils.findRequiredViewAsType(source, R.id.validatedate, "field 'mvalidateDate'", TextView.class);
    target.maccountlayout = Utils.findRequiredViewAsType(source, R.id.accountlayout, "field 'maccountlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountinfo, "method 'accountInfo'");
    view7f0b0137 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not open a
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taginfo, "method 'tagInfo'");
    view7f0b0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adminaccountinfo, "method 'adminAccountInfo'");
    view7f0b05bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adminAccountInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guestaccountinfo, "method 'guestAccountInfo'");
    view7f0b0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestAccountInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqinfo, "method 'faqInfo'");
    view7f0b0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutinfo, "method 'aboutInfo'");
    view7f0b00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutInfo(p0);
      }
    });
    // This view only opens the confirm popup; the session ends later, in the presenter's callback.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view7f0b02d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity no longer holds its views after unbind.
    target.mheadlayout = null;
    target.musername = null;
    target.mpersonpic = null;
    target.maacountpic = null;
    target.mvalidateDate = null;
    target.maccountlayout = null;

    // Listeners are removed before the fields are nulled, because each field is the only reference
    // to its click view that this class keeps.
    view7f0b0137.setOnClickListener(null);
    view7f0b0137 = null;
    view7f0b0225.setOnClickListener(null);
    view7f0b0225 = null;
    view7f0b05bc.setOnClickListener(null);
    view7f0b05bc = null;
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
    view7f0b0197.setOnClickListener(null);
    view7f0b0197 = null;
    view7f0b00cc.setOnClickListener(null);
    view7f0b00cc = null;
    view7f0b02d8.setOnClickListener(null);
    view7f0b02d8 = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
