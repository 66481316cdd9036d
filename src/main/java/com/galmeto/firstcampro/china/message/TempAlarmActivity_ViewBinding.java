/*
 * Wires TempAlarmActivity's views to its fields and click handlers. The constructor finds a
 * switch, two text views and a content layout under the given root view. It also attaches
 * debounced click listeners that forward to the activity's temperaturexzinfo and temperaturedwinfo
 * methods. unbind undoes this: it nulls the activity's fields, detaches both listeners and then
 * runs the base class cleanup. Every lookup needs its view to exist under the root, and unbind may
 * run only once per instance.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class TempAlarmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; setting it to null is what marks this binding
   * as cleared.
   */
  private TempAlarmActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; the same holds for
   * temperaturedwinfoView.
   */
  private View temperaturexzinfoView;

  private View temperaturedwinfoView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public TempAlarmActivity_ViewBinding(TempAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempAlarmActivity_ViewBinding(final TempAlarmActivity target, View source) {
    // The base binding handles its own fields first, before this class binds the temperature
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.mtempswitch = Utils.findRequiredViewAsType(source, R.id.tempswitch, "field 'mtempswitch'", Switch.class);
    target.mtempdw = Utils.findRequiredViewAsType(source, R.id.tempdw, "field 'mtempdw'", TextView.class);
    target.mtempxz = Utils.findRequiredViewAsType(source, R.id.tempxz, "field 'mtempxz'", TextView.class);
    target.mcontent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mcontent'", LinearLayout.class);
    // Looked up as a plain View because only its click matters; the description string names the
    // handler in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.temperaturexzinfo, "method 'temperaturexzinfo'");
    temperaturexzinfoView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.temperaturexzinfo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperaturedwinfo, "method 'temperaturedwinfo'");
    temperaturedwinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.temperaturedwinfo(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TempAlarmActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtempswitch = null;
    target.mtempdw = null;
    target.mtempxz = null;
    target.mcontent = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    temperaturexzinfoView.setOnClickListener(null);
    temperaturexzinfoView = null;
    temperaturedwinfoView.setOnClickListener(null);
    temperaturedwinfoView = null;

    // Base cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
