/*
 * Binds ProblemDetailActivity's title and content TextViews by resource id, and clears them again
 * on unbind. The base binding handles the base activity's views.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class ProblemDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProblemDetailActivity target;

  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    // When no root view is given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
    target.mcontent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mcontent'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemDetailActivity target = this.target;
    // Clearing target first means a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitle = null;
    target.mcontent = null;

    super.unbind();
  }
}
