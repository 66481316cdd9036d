/*
 * Binds mplayview to the R.id.playview VideoView, searching the window's decor view when no source
 * view is given, and clears it on unbind, which throws if called twice.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if playview is missing or is not a VideoView.
    target.mplayview = Utils.findRequiredViewAsType(source, R.id.playview, "field 'mplayview'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mplayview = null;

    super.unbind();
  }
}
