/*
 * Binds PhotoFloderActivity's folder list and header button to its fields and sends header clicks
 * to clickRight through a debouncing listener. unbind undoes all of this and throws if it is
 * called twice.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class PhotoFloderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoFloderActivity target;

  private View view7f0b02a0;

  public PhotoFloderActivity_ViewBinding(PhotoFloderActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoFloderActivity_ViewBinding(final PhotoFloderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLvPhotoFolder = Utils.findRequiredViewAsType(source, R.id.lv_photo_folder, "field 'mLvPhotoFolder'", ListView.class);
    // The header view is both a field and a click target, so it is looked up once and then cast,
    // and the cast checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.headedit, "field 'mheadedit' and method 'clickRight'");
    target.mheadedit = Utils.castView(view, R.id.headedit, "field 'mheadedit'", Button.class);
    view7f0b02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFloderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvPhotoFolder = null;
    target.mheadedit = null;

    // The kept view is the only way to remove the listener, because the field was nulled above.
    view7f0b02a0.setOnClickListener(null);
    view7f0b02a0 = null;

    super.unbind();
  }
}
