/*
 * Finds and stores the views of a MessageSettingActivity and wires its click handlers, then takes
 * all of that down again in unbind. The one-argument constructor searches from the activity's
 * window decor view. The two-argument constructor looks up each required view by id, assigns it to
 * the matching activity field, and attaches debouncing click listeners that call save,
 * AccountNameInfo and temperatureinfo. The three clicked views are kept in private fields so that
 * unbind can detach their listeners. unbind may run only once: a second call finds target null and
 * throws.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class MessageSettingActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private MessageSettingActivity target;
  private View view7f0902a1;
  private View view7f090031;
  private View view7f090331;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    super(target,source);

    this.target = target;

    target.mcameraname = Utils.findRequiredViewAsType(source, R.id.cameraname, "field 'mcameraname'", TextView.class);
    target.mtemp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'mtemp'", TextView.class);
    target.mbattarylist = Utils.findRequiredViewAsType(source, R.id.battarylist, "field 'mbattarylist'", RecyclerView.class);
    target.msdlist = Utils.findRequiredViewAsType(source, R.id.sdlist, "field 'msdlist'", RecyclerView.class);
    target.mcloudlist = Utils.findRequiredViewAsType(source, R.id.cloudlist, "field 'mcloudlist'", RecyclerView.class);
    target.mpicswitch = Utils.findRequiredViewAsType(source, R.id.picswitch, "field 'mpicswitch'", Switch.class);
    target.mzhuanfawitch = Utils.findRequiredViewAsType(source, R.id.zhuanfawitch, "field 'mzhuanfawitch'", Switch.class);
    target.memail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'memail'", EditTextWithDel.class);
    View view;
    // A single lookup serves both the msave field and the save handler, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.savemessage, "field 'msave' and method 'save'");
    target.msave = Utils.castView(view, R.id.savemessage, "field 'msave'", Button.class);
    view7f0902a1 = view;
    // Taps that follow each other quickly are ignored by the debouncing listener, so a fast double
    // tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountnameinfo, "method 'AccountNameInfo'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AccountNameInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperatureinfo, "method 'temperatureinfo'");
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperatureinfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSettingActivity target = this.target;
    // Setting target to null right after this check makes a repeated unbind fail here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcameraname = null;
    target.mtemp = null;
    target.mbattarylist = null;
    target.msdlist = null;
    target.mcloudlist = null;
    target.mpicswitch = null;
    target.mzhuanfawitch = null;
    target.memail = null;
    target.msave = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the anonymous listener, which refers to the activity.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
