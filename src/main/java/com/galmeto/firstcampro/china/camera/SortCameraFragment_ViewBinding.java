/*
 * Finds the cameraList RecyclerView in a root view and assigns it to the fragment's mcameraList
 * field. unbind clears that field again.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;

public class SortCameraFragment_ViewBinding implements Unbinder {
  private SortCameraFragment target;

  public SortCameraFragment_ViewBinding(SortCameraFragment target, View source) {
    this.target = target;

    // Throws if no cameraList view of this type exists in the given root view.
    target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortCameraFragment target = this.target;
    // target is set to null at the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcameraList = null;
  }
}
