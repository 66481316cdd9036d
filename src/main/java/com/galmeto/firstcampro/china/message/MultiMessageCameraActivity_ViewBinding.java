/*
 * Finds and stores MultiMessageCameraActivity's camera list, count text and confirm button, and
 * sends taps on confirm and on the all-select view to confirm and allSelect through debouncing
 * listeners. The one-argument constructor searches from the window decor view. unbind clears the
 * fields, detaches both listeners, and may run only once.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MultiMessageCameraActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MultiMessageCameraActivity target;
  private View view7f0900c2;
  private View view7f090068;

  public MultiMessageCameraActivity_ViewBinding(MultiMessageCameraActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public MultiMessageCameraActivity_ViewBinding(final MultiMessageCameraActivity target,
      View source) {
    super(target,source);

    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
    target.mselecttext = Utils.findRequiredViewAsType(source, R.id.selectedtext, "field 'mselecttext'", TextView.class);
    View view;
    // A single lookup serves both the mconfirm field and the confirm handler.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mconfirm' and method 'confirm'");
    target.mconfirm = Utils.castView(view, R.id.confirm, "field 'mconfirm'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    // The all-select view is not stored on the activity; only its listener is bound, and the view
    // is kept here so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.allselect, "method 'allSelect'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiMessageCameraActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcameraList = null;
    target.mselecttext = null;
    target.mconfirm = null;

    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;

    super.unbind();
  }
}
