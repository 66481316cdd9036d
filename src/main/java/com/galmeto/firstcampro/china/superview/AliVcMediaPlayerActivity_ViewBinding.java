/*
 * Binds the header LinearLayout of AliVcMediaPlayerActivity to its mheaderlayout field when built,
 * and clears that field on unbind before handing over to the base binding.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AliVcMediaPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AliVcMediaPlayerActivity target;

  @UiThread
  public AliVcMediaPlayerActivity_ViewBinding(AliVcMediaPlayerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliVcMediaPlayerActivity_ViewBinding(AliVcMediaPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mheaderlayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'mheaderlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AliVcMediaPlayerActivity target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mheaderlayout = null;

    super.unbind();
  }
}
