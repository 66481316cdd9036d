/*
 * Connects the trigger-mode screen's layout to fields of TriggerModeActivity, sends clicks on four
 * rows to its handler methods, and later undoes both in unbind. The constructor looks up each
 * required view by id under the source view and stores it on the activity, cast to the field's
 * declared type. For each of the four clickable rows it also keeps a private reference so unbind
 * can detach that row's listener. unbind may run once after construction: it clears the activity's
 * fields, removes the listeners, then lets the base binding clear its own.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class TriggerModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private TriggerModeActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the row and remove its
   * listener after those fields are nulled.
   */
  private View rlTimeLapseView;
  private View rlSelectModeView;
  private View rlPirSenView;
  private View rlPirIntView;

  public TriggerModeActivity_ViewBinding(TriggerModeActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TriggerModeActivity_ViewBinding(final TriggerModeActivity target, View source) {
    // The base binding runs first and binds its own fields from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_time_lapse, "field 'mRlTimeLapse' and method 'selectTimeLapse'");
    target.mRlTimeLapse = Utils.castView(view, R.id.rl_time_lapse, "field 'mRlTimeLapse'", RelativeLayout.class);
    rlTimeLapseView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls selectTimeLapse only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTimeLapse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_mode, "field 'newSelectMode' and method 'getMode'");
    target.newSelectMode = Utils.castView(view, R.id.rl_select_mode, "field 'newSelectMode'", RelativeLayout.class);
    rlSelectModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pir_sen, "field 'newSen' and method 'getSen'");
    target.newSen = Utils.castView(view, R.id.rl_pir_sen, "field 'newSen'", RelativeLayout.class);
    rlPirSenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pir_int, "field 'newInt' and method 'selectPirIntervalView'");
    target.newInt = Utils.castView(view, R.id.rl_pir_int, "field 'newInt'", RelativeLayout.class);
    rlPirIntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPirIntervalView(v);
      }
    });
    target.mTvTimelapse = Utils.findRequiredViewAsType(source, R.id.tv_time_lapse_explain, "field 'mTvTimelapse'", TextView.class);
    target.mTvpriInt = Utils.findRequiredViewAsType(source, R.id.tv_pri_int, "field 'mTvpriInt'", TextView.class);
    target.mTvPriSen = Utils.findRequiredViewAsType(source, R.id.tv_pri_sen, "field 'mTvPriSen'", TextView.class);
    target.mTvTriMode = Utils.findRequiredViewAsType(source, R.id.tv_tri_mode, "field 'mTvTriMode'", TextView.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.warnView = Utils.findRequiredView(source, R.id.v_new_power, "field 'warnView'");
    target.tv_pir_text_sen = Utils.findRequiredViewAsType(source, R.id.tv_pir_text_sen, "field 'tv_pir_text_sen'", TextView.class);
    target.tv_pir_textint = Utils.findRequiredViewAsType(source, R.id.tv_pir_textint, "field 'tv_pir_textint'", TextView.class);
    target.tv_time_lapse_text = Utils.findRequiredViewAsType(source, R.id.tv_time_lapse_text, "field 'tv_time_lapse_text'", TextView.class);
    target.vTimeLapseWarn = Utils.findRequiredView(source, R.id.v_time_lapse_warn, "field 'vTimeLapseWarn'");
    target.tvWaringExplain = Utils.findRequiredViewAsType(source, R.id.tv_trigger_mode_explain, "field 'tvWaringExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    TriggerModeActivity target = this.target;
    // target is set to null just below, so a second call fails here instead of writing to a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTimeLapse = null;
    target.newSelectMode = null;
    target.newSen = null;
    target.newInt = null;
    target.mTvTimelapse = null;
    target.mTvpriInt = null;
    target.mTvPriSen = null;
    target.mTvTriMode = null;
    target.warnView = null;
    target.tv_pir_text_sen = null;
    target.tv_pir_textint = null;
    target.tv_time_lapse_text = null;
    target.vTimeLapseWarn = null;
    target.tvWaringExplain = null;

    // The anonymous listeners capture the activity, so a view that kept its listener would keep
    // the activity reachable.
    rlTimeLapseView.setOnClickListener(null);
    rlTimeLapseView = null;
    rlSelectModeView.setOnClickListener(null);
    rlSelectModeView = null;
    rlPirSenView.setOnClickListener(null);
    rlPirSenView = null;
    rlPirIntView.setOnClickListener(null);
    rlPirIntView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
