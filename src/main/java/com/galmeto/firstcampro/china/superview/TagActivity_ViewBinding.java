/*
 * Connects TagActivity to its layout: the constructor finds the tag list, the add-label row and
 * the add button, and routes debounced clicks on that button to addTag. unbind undoes all of this.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class TagActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TagActivity target;

  private View view7f090049;

  public TagActivity_ViewBinding(TagActivity target) {
    // With no source view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TagActivity_ViewBinding(final TagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong view type.
    target.mtagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'mtagList'", RecyclerView.class);
    target.mRlAddtag = Utils.findRequiredViewAsType(source, R.id.rladdTag, "field 'mRlAddtag'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addTag, "method 'addTag'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtagList = null;
    target.mRlAddtag = null;

    // Removing the listener stops a late click from reaching addTag.
    view7f090049.setOnClickListener(null);
    view7f090049 = null;

    super.unbind();
  }
}
