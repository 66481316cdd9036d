/*
 * Finds and stores the camera RecyclerView of a SingleMessageSelectActivity, searching the window
 * decor view when only the activity is given, and clears that field in unbind. No click listeners
 * are bound, so unbind only clears the field before calling the base; a second unbind throws.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SingleMessageSelectActivity_ViewBinding extends BaseActivity_ViewBinding {

  private SingleMessageSelectActivity target;

  public SingleMessageSelectActivity_ViewBinding(SingleMessageSelectActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public SingleMessageSelectActivity_ViewBinding(SingleMessageSelectActivity target, View source) {
    super(target,source);

    this.target = target;

    target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleMessageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcameraList = null;

    super.unbind();
  }
}
