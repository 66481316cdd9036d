package com.galmeto.firstcampro.china;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mycamera = Utils.findRequiredViewAsType(source, R.id.mycamera, "field 'mycamera'", RadioButton.class);
    target.superview = Utils.findRequiredViewAsType(source, R.id.superview, "field 'superview'", RadioButton.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", RadioButton.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", RadioButton.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", RadioButton.class);
    target.mradioGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mradioGroup'", RadioGroup.class);
    target.mainnewnum = Utils.findRequiredViewAsType(source, R.id.mainnewnum, "field 'mainnewnum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.mycamera = null;
    target.superview = null;
    target.setting = null;
    target.location = null;
    target.message = null;
    target.mradioGroup = null;
    target.mainnewnum = null;

    super.unbind();
  }
}
