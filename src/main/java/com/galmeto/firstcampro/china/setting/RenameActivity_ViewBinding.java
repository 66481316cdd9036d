/*
 * Binds RenameActivity's name field to the view et_modify_camera_name when constructed and nulls
 * it on unbind. The one-argument constructor searches the activity's decor view, and a second
 * unbind throws.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class RenameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RenameActivity target;

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not an EditTextWithDel.
    target.mEdCameraName = Utils.findRequiredViewAsType(source, R.id.et_modify_camera_name, "field 'mEdCameraName'", EditTextWithDel.class);
  }

  @Override
  public void unbind() {
    RenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the field makes a repeated unbind fail at the check above.
    this.target = null;

    target.mEdCameraName = null;

    super.unbind();
  }
}
