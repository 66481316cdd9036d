/*
 * Binds the one ListView of SingleSelectActivity by id on top of the base activity binding. unbind
 * clears that field and then lets the base binding release its own part, and a second call throws.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SingleSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingleSelectActivity target;

  public SingleSelectActivity_ViewBinding(SingleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleSelectActivity_ViewBinding(SingleSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // lv_select must exist in the layout and be a ListView, or this lookup throws.
    target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'mLvSelectContent'", ListView.class);
  }

  @Override
  public void unbind() {
    SingleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvSelectContent = null;

    super.unbind();
  }
}
