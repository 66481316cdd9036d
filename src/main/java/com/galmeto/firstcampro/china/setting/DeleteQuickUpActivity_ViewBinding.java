/*
 * Binds DeleteQuickUpActivity's model TextView and quick setup RecyclerView by id, using the
 * window's decor view as the source when none is passed. unbind nulls both fields, then lets the
 * base binding release its own.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class DeleteQuickUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteQuickUpActivity target;

  public DeleteQuickUpActivity_ViewBinding(DeleteQuickUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteQuickUpActivity_ViewBinding(DeleteQuickUpActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the view is missing from the source or has another type.
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mquicksetupList = Utils.findRequiredViewAsType(source, R.id.quicksetupList, "field 'mquicksetupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeleteQuickUpActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.mquicksetupList = null;

    super.unbind();
  }
}
