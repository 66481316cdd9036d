/*
 * Binds PhotoLookActivity's image and two buttons to its layout and routes their clicks to exit
 * and delete. The base-class binding runs first in the constructor and is released last in unbind.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class PhotoLookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoLookActivity target;

  /**
   * Holds the exit button so unbind can clear its listener.
   */
  private View view7f090116;

  /**
   * Holds the delete button so unbind can clear its listener.
   */
  private View view7f0900db;

  /**
   * With no source view given, the activity's window decor view is searched, so the views must
   * already be in the activity's content.
   */
  public PhotoLookActivity_ViewBinding(PhotoLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLookActivity_ViewBinding(final PhotoLookActivity target, View source) {
    // The base binding runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mimg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exit, "field 'mexit' and method 'exit'");
    target.mexit = Utils.castView(view, R.id.exit, "field 'mexit'", ImageButton.class);
    view7f090116 = view;
    // The debounced listener drops rapid repeat taps, so a quick double tap calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mdelete' and method 'delete'");
    target.mdelete = Utils.castView(view, R.id.delete, "field 'mdelete'", ImageButton.class);
    view7f0900db = view;
    // The same debouncing stops one quick double tap from sending two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoLookActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mimg = null;
    target.mexit = null;
    target.mdelete = null;

    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
