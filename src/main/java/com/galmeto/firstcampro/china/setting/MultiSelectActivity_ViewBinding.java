/*
 * Binds MultiSelectActivity's single ListView from its window, or from a given root, and clears
 * that field on unbind. The base binding runs before the lookup and after the clearing, and a
 * second unbind throws.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MultiSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MultiSelectActivity target;

  public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectActivity_ViewBinding(MultiSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if lv_select is missing from the layout or is not a ListView.
    target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'mLvSelectContent'", ListView.class);
  }

  @Override
  public void unbind() {
    MultiSelectActivity target = this.target;
    // The null target marks a finished unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvSelectContent = null;

    super.unbind();
  }
}
