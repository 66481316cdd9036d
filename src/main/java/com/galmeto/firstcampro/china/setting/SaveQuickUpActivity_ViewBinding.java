/*
 * Binds SaveQuickUpActivity's five view fields and routes clicks on addquickup and headedit to
 * addQuickup and delete. Each click goes through a DebouncingOnClickListener. The two clickable
 * views are kept in fields so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SaveQuickUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SaveQuickUpActivity target;

  private View addquickupView;

  private View headeditView;

  @UiThread
  public SaveQuickUpActivity_ViewBinding(SaveQuickUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveQuickUpActivity_ViewBinding(SaveQuickUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.addquickup, "field 'maddquickup' and method 'addQuickup'");
    target.maddquickup = Utils.castView(view, R.id.addquickup, "field 'maddquickup'", Button.class);
    addquickupView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it re-enables
    // after the previous one, so a quick double tap runs addQuickup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuickup(p0);
      }
    });
    // mlineadd is bound as a plain View with no type check, since it is only shown or hidden.
    target.mlineadd = Utils.findRequiredView(source, R.id.lineadd, "field 'mlineadd'");
    view = Utils.findRequiredView(source, R.id.headedit, "field 'mheadedit' and method 'delete'");
    target.mheadedit = Utils.castView(view, R.id.headedit, "field 'mheadedit'", Button.class);
    headeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.mquicksetupList = Utils.findRequiredViewAsType(source, R.id.quicksetupList, "field 'mquicksetupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SaveQuickUpActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModel = null;
    target.maddquickup = null;
    target.mlineadd = null;
    target.mheadedit = null;
    target.mquicksetupList = null;

    // Removing the listeners releases their references to the activity; the stored views are
    // needed here because the activity's fields were already nulled.
    addquickupView.setOnClickListener(null);
    addquickupView = null;
    headeditView.setOnClickListener(null);
    headeditView = null;

    super.unbind();
  }
}
