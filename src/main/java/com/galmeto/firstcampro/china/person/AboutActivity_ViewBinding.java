/*
 * Connects AboutActivity's annotated fields and click handlers to the views in its layout, and
 * later undoes this. The constructor looks up each required view, stores it in the activity, and
 * attaches debounced click listeners that call the matching activity methods. unbind clears the
 * target's fields and detaches the listeners. A second unbind throws.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a repeat unbind can be detected.
   */
  private AboutActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297322;

  private View view2131296651;

  private View view2131296600;

  private View view2131296544;

  private View view2131296433;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call fails at bind time if the id is missing from the layout or has the
    // wrong type.
    target.mversion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mversion'", TextView.class);
    target.mversionupdate = Utils.findRequiredViewAsType(source, R.id.versionupdate, "field 'mversionupdate'", TextView.class);
    target.mlanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'mlanguage'", TextView.class);
    target.mclearcache = Utils.findRequiredViewAsType(source, R.id.clearcache, "field 'mclearcache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.versioninfo, "method 'versionInfo'");
    view2131297322 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionInfo(p0);
      }
    });
    // The language, help, feedback and clear-cache rows follow the same pattern. Each forwards the
    // clicked view to its handler.
    view = Utils.findRequiredView(source, R.id.languageinfo, "method 'languageinfo'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpinfo, "method 'helpinfo'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackinfo, "method 'feedbackinfo'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackinfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearcacheinfo, "method 'clearcacheinfo'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearcacheinfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Throws on a second call instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mversion = null;
    target.mversionupdate = null;
    target.mlanguage = null;
    target.mclearcache = null;

    // Detaching the listeners stops them from keeping the target activity reachable after unbind.
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
