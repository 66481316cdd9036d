/*
 * Attaches the playview SurfaceView to AliyunVideoPlayActivity.mplayview when built and detaches
 * it on unbind, after which the base binding runs.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AliyunVideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AliyunVideoPlayActivity target;

  @UiThread
  public AliyunVideoPlayActivity_ViewBinding(AliyunVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliyunVideoPlayActivity_ViewBinding(AliyunVideoPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout has no playview or that view is not a SurfaceView.
    target.mplayview = Utils.findRequiredViewAsType(source, R.id.playview, "field 'mplayview'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    AliyunVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the field is cleared so any later unbind hits the check above.
    this.target = null;

    target.mplayview = null;

    super.unbind();
  }
}
