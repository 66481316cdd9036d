/*
 * Wires TagManageActivity's views by id and routes clicks on headedit and addTag to delete and
 * addTag through debouncing listeners. unbind undoes all of this. The two clickable views are kept
 * in fields so unbind can remove their listeners.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class TagManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TagManageActivity target;

  private View headeditView;

  private View addTagView;

  public TagManageActivity_ViewBinding(TagManageActivity target) {
    // When no root view is given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TagManageActivity_ViewBinding(final TagManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mtagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'mtagList'", RecyclerView.class);
    target.mRlAddtag = Utils.findRequiredViewAsType(source, R.id.rladdTag, "field 'mRlAddtag'", RelativeLayout.class);
    target.mline = Utils.findRequiredView(source, R.id.linedevider, "field 'mline'");
    View view;
    // One lookup serves both the mheadedit field and the delete click handler.
    view = Utils.findRequiredView(source, R.id.headedit, "field 'mheadedit' and method 'delete'");
    target.mheadedit = Utils.castView(view, R.id.headedit, "field 'mheadedit'", Button.class);
    headeditView = view;
    // The butterknife debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // does not start the delete screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    // addTag has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.addTag, "method 'addTag'");
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagManageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtagList = null;
    target.mRlAddtag = null;
    target.mline = null;
    target.mheadedit = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    headeditView.setOnClickListener(null);
    headeditView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;

    super.unbind();
  }
}
