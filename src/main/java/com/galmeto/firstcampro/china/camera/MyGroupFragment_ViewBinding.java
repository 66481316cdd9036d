/*
 * Connects MyGroupFragment's annotated fields and its add-button click to the views of a layout,
 * and releases them in unbind.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  /**
   * Holds the add button so unbind can remove its click listener.
   */
  private View view7f09004a;

  public MyGroupFragment_ViewBinding(final MyGroupFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the given field description if the view is absent or has
    // another type. Binding therefore fails at once instead of leaving a null field.
    target.mgroupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'mgroupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addgroup, "field 'maddGroup' and method 'addGroup'");
    target.maddGroup = Utils.castView(view, R.id.addgroup, "field 'maddGroup'", Button.class);
    view7f09004a = view;
    // Forwards clicks to addGroup through DebouncingOnClickListener, which drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup(p0);
      }
    });
    target.maddgroupLayout = Utils.findRequiredViewAsType(source, R.id.addgrouplayout, "field 'maddgroupLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgroupList = null;
    target.maddGroup = null;
    target.maddgroupLayout = null;

    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
  }
}
