/*
 * Binds GroupActivity's two tab labels and their underline views through ButterKnife and sends
 * debounced clicks on the labels to clickmygroup and clickSortcamera. The label views are kept in
 * private fields so unbind can remove their listeners. unbind nulls everything, throws if called
 * twice, and then unbinds the base class.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class GroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupActivity target;

  private View mygroupView;
  private View sortcameraView;

  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mygroup, "field 'mygroup' and method 'clickmygroup'");
    target.mygroup = Utils.castView(view, R.id.mygroup, "field 'mygroup'", TextView.class);
    mygroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmygroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortcamera, "field 'msortcamera' and method 'clickSortcamera'");
    target.msortcamera = Utils.castView(view, R.id.sortcamera, "field 'msortcamera'", TextView.class);
    sortcameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSortcamera(p0);
      }
    });
    // The underlines are bound as plain View with no cast, because the activity's fields are typed
    // View.
    target.mygroupline = Utils.findRequiredView(source, R.id.mygroupline, "field 'mygroupline'");
    target.msortcameraline = Utils.findRequiredView(source, R.id.sortcameraline, "field 'msortcameraline'");
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygroup = null;
    target.msortcamera = null;
    target.mygroupline = null;
    target.msortcameraline = null;

    // Each listener captured target, so removing it keeps the views from holding on to the
    // activity.
    mygroupView.setOnClickListener(null);
    mygroupView = null;
    sortcameraView.setOnClickListener(null);
    sortcameraView = null;

    super.unbind();
  }
}
