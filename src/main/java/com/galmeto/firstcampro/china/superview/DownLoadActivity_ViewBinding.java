/*
 * Wires DownLoadActivity's views and click handlers with ButterKnife helpers. The constructor
 * looks up each required view by id and stores it in the activity's field. For the four clickable
 * views, it attaches a debouncing listener that calls the matching activity method. It keeps those
 * four views so unbind can detach their listeners, and unbind clears every field before passing on
 * to the base binding.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class DownLoadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownLoadActivity target;

  /**
   * Held only so unbind can remove the click listeners; allSelectClickView has no matching
   * activity field.
   */
  private View headEditClickView;
  private View downloadBtnClickView;
  private View deletePermissionClickView;
  private View allSelectClickView;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(final DownLoadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field or
    // method in that error.
    view = Utils.findRequiredView(source, R.id.headedit, "field 'medit' and method 'edit'");
    target.medit = Utils.castView(view, R.id.headedit, "field 'medit'", Button.class);
    headEditClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a rapid double tap runs edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadbtn, "field 'mdownloadbtn' and method 'startStopDownload'");
    target.mdownloadbtn = Utils.castView(view, R.id.downloadbtn, "field 'mdownloadbtn'", Button.class);
    downloadBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startStopDownload(p0);
      }
    });
    target.mmission = Utils.findRequiredViewAsType(source, R.id.mission, "field 'mmission'", RecyclerView.class);
    target.mdownloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'mdownloading'", TextView.class);
    target.mselectedLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'mselectedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deletepermission, "field 'mdeletepermission' and method 'deletepermission'");
    target.mdeletepermission = Utils.castView(view, R.id.deletepermission, "field 'mdeletepermission'", ImageButton.class);
    deletePermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletepermission(p0);
      }
    });
    target.mselectedtext = Utils.findRequiredViewAsType(source, R.id.selectedtext, "field 'mselectedtext'", TextView.class);
    // allselect is bound only for its click; the activity receives the view as the method argument
    // instead of through a field.
    view = Utils.findRequiredView(source, R.id.allselect, "method 'allSelect'");
    allSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadActivity target = this.target;
    // Unbinding twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medit = null;
    target.mdownloadbtn = null;
    target.mmission = null;
    target.mdownloading = null;
    target.mselectedLayout = null;
    target.mdeletepermission = null;
    target.mselectedtext = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    headEditClickView.setOnClickListener(null);
    headEditClickView = null;
    downloadBtnClickView.setOnClickListener(null);
    downloadBtnClickView = null;
    deletePermissionClickView.setOnClickListener(null);
    deletePermissionClickView = null;
    allSelectClickView.setOnClickListener(null);
    allSelectClickView = null;

    super.unbind();
  }
}
