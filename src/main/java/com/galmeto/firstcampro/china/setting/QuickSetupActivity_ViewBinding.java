/*
 * Binds QuickSetupActivity's RecyclerView field to the view with id quicksetupList when
 * constructed and nulls it on unbind. The one-argument constructor searches the activity's decor
 * view. Calling unbind a second time throws.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class QuickSetupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickSetupActivity target;

  @UiThread
  public QuickSetupActivity_ViewBinding(QuickSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickSetupActivity_ViewBinding(QuickSetupActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is absent or not a RecyclerView, so
    // the layout must contain it.
    target.mquicksetupList = Utils.findRequiredViewAsType(source, R.id.quicksetupList, "field 'mquicksetupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuickSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mquicksetupList = null;

    super.unbind();
  }
}
