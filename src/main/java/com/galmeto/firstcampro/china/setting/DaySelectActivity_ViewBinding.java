/*
 * Binds DaySelectActivity's mLvSelectContent to the ListView with id lv_select. When no source is
 * given, views are taken from the window's decor view. unbind clears the field again before the
 * base binding releases its own.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class DaySelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DaySelectActivity target;

  public DaySelectActivity_ViewBinding(DaySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaySelectActivity_ViewBinding(DaySelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'mLvSelectContent'", ListView.class);
  }

  @Override
  public void unbind() {
    DaySelectActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvSelectContent = null;

    super.unbind();
  }
}
