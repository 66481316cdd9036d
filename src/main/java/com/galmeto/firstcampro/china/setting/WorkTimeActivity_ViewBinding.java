/*
 * Connects the work-time screen's layout to fields of WorkTimeActivity and sends clicks to its
 * handlers, then undoes both in unbind. The constructor binds a scroll view, four switches and
 * their row containers, four day rows, and eight start/stop time rows, each with an hour and a
 * minute text view. The four day rows share the selectDay handler and the eight time rows share
 * clickSelectTime, so those handlers get the clicked view and must tell rows apart by it. Each
 * clickable row is also kept in a private field so unbind can remove its listener after clearing
 * the activity's fields; unbind may run once.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.DrawableTextView;

public class WorkTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; its null value marks the binding as already cleared.
   */
  private WorkTimeActivity target;

  /**
   * Each row view below is stored here as well as on the activity so unbind can detach its
   * listener after the activity's fields have been nulled.
   */
  private View rlFirstDayView;
  private View rlSecondDayView;
  private View rlThirdDayView;
  private View rlFourthDayView;
  private View rlStart1TimeView;
  private View rlStop1TimeView;
  private View rlStart2TimeView;
  private View rlStop2TimeView;
  private View rlStart3TimeView;
  private View rlStop3TimeView;
  private View rlStart4TimeView;
  private View rlStop4TimeView;
  /**
   * Kept only here: the right title view has a click handler but no field on the activity, so
   * unbind clears this reference and nothing on the target.
   */
  private View rightTitleView;

  public WorkTimeActivity_ViewBinding(WorkTimeActivity target) {
    // The window's decor view is the search root, so any id in the whole activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WorkTimeActivity_ViewBinding(final WorkTimeActivity target, View source) {
    // The base binding goes first and binds its own fields from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the description string names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mRlFirstStartStop = Utils.findRequiredViewAsType(source, R.id.rl_start_stop1, "field 'mRlFirstStartStop'", RelativeLayout.class);
    target.mRlSecondStartStop = Utils.findRequiredViewAsType(source, R.id.rl_start_stop2, "field 'mRlSecondStartStop'", RelativeLayout.class);
    target.mLlFirstTime = Utils.findRequiredViewAsType(source, R.id.ll_first_time, "field 'mLlFirstTime'", LinearLayout.class);
    target.mLlSecondTime = Utils.findRequiredViewAsType(source, R.id.ll_second_time, "field 'mLlSecondTime'", LinearLayout.class);
    target.mLlThirdTime = Utils.findRequiredViewAsType(source, R.id.ll_third_time, "field 'mLlThirdTime'", LinearLayout.class);
    target.mLlFourthTime = Utils.findRequiredViewAsType(source, R.id.ll_fourth_time, "field 'mLlFourthTime'", LinearLayout.class);
    // The four switches are bound by id only; no listener is attached here, so any reaction to
    // toggling them has to be set up by the activity.
    target.mVfirstSwitch = Utils.findRequiredViewAsType(source, R.id.v_start_stop1, "field 'mVfirstSwitch'", Switch.class);
    target.mVsecondSwitch = Utils.findRequiredViewAsType(source, R.id.v_start_stop2, "field 'mVsecondSwitch'", Switch.class);
    target.mVthirdSwitch = Utils.findRequiredViewAsType(source, R.id.v_start_stop3, "field 'mVthirdSwitch'", Switch.class);
    target.mVfourthSwitch = Utils.findRequiredViewAsType(source, R.id.v_start_stop4, "field 'mVfourthSwitch'", Switch.class);
    // The description string names both the field and the handler, since this one lookup serves
    // both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.rl_first_day, "field 'mRlFirstDay' and method 'selectDay'");
    target.mRlFirstDay = Utils.castView(view, R.id.rl_first_day, "field 'mRlFirstDay'", RelativeLayout.class);
    rlFirstDayView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches selectDay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDay(v);
      }
    });
    // Second, third and fourth day rows repeat the first row's pattern with the same selectDay
    // handler; selectDay sees which row was tapped only through the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_second_day, "field 'mRlSecondDay' and method 'selectDay'");
    target.mRlSecondDay = Utils.castView(view, R.id.rl_second_day, "field 'mRlSecondDay'", RelativeLayout.class);
    rlSecondDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_day, "field 'mRlThirdDay' and method 'selectDay'");
    target.mRlThirdDay = Utils.castView(view, R.id.rl_third_day, "field 'mRlThirdDay'", RelativeLayout.class);
    rlThirdDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fourth_day, "field 'mRlFourthDay' and method 'selectDay'");
    target.mRlFourthDay = Utils.castView(view, R.id.rl_fourth_day, "field 'mRlFourthDay'", RelativeLayout.class);
    rlFourthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDay(v);
      }
    });
    // Day text views are plain bindings; each sits beside the day row of the same number but is
    // looked up by its own id.
    target.mTvFirstDay = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'mTvFirstDay'", TextView.class);
    target.mTvSecondDay = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'mTvSecondDay'", TextView.class);
    target.mTvThirdDay = Utils.findRequiredViewAsType(source, R.id.tv_third_day, "field 'mTvThirdDay'", TextView.class);
    target.mTvFourthDay = Utils.findRequiredViewAsType(source, R.id.tv_fourth_day, "field 'mTvFourthDay'", TextView.class);
    // Start time row 1: every start/stop row calls clickSelectTime with the clicked view, so
    // adding a row means wiring the same handler and giving it a distinct id.
    view = Utils.findRequiredView(source, R.id.rl_start1_time, "field 'mRlStart1Time' and method 'clickSelectTime'");
    target.mRlStart1Time = Utils.castView(view, R.id.rl_start1_time, "field 'mRlStart1Time'", RelativeLayout.class);
    rlStart1TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    // Each time row is followed by its hour and minute views, e.g. start 1 binds
    // tv_first_start_hour and tv_first_start_min, stop 1 binds tv_first_end_hour and
    // tv_first_end_min.
    target.mDtStart1_Hour = Utils.findRequiredViewAsType(source, R.id.tv_first_start_hour, "field 'mDtStart1_Hour'", DrawableTextView.class);
    target.mDtStart1_Min = Utils.findRequiredViewAsType(source, R.id.tv_first_start_min, "field 'mDtStart1_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stop1_time, "field 'mRlStop1Time' and method 'clickSelectTime'");
    target.mRlStop1Time = Utils.castView(view, R.id.rl_stop1_time, "field 'mRlStop1Time'", RelativeLayout.class);
    rlStop1TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStop1_Hour = Utils.findRequiredViewAsType(source, R.id.tv_first_end_hour, "field 'mDtStop1_Hour'", DrawableTextView.class);
    target.mDtStop1_Min = Utils.findRequiredViewAsType(source, R.id.tv_first_end_min, "field 'mDtStop1_Min'", DrawableTextView.class);
    // Rows for the second, third and fourth schedule follow the same start, hour, minute, stop,
    // hour, minute order as the first.
    view = Utils.findRequiredView(source, R.id.rl_start2_time, "field 'mRlStart2Time' and method 'clickSelectTime'");
    target.mRlStart2Time = Utils.castView(view, R.id.rl_start2_time, "field 'mRlStart2Time'", RelativeLayout.class);
    rlStart2TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStart2_Hour = Utils.findRequiredViewAsType(source, R.id.tv_second_start_hour, "field 'mDtStart2_Hour'", DrawableTextView.class);
    target.mDtStart2_Min = Utils.findRequiredViewAsType(source, R.id.tv_second_start_min, "field 'mDtStart2_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stop2_time, "field 'mRlStop2Time' and method 'clickSelectTime'");
    target.mRlStop2Time = Utils.castView(view, R.id.rl_stop2_time, "field 'mRlStop2Time'", RelativeLayout.class);
    rlStop2TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStop2_Hour = Utils.findRequiredViewAsType(source, R.id.tv_second_end_hour, "field 'mDtStop2_Hour'", DrawableTextView.class);
    target.mDtStop2_Min = Utils.findRequiredViewAsType(source, R.id.tv_second_end_min, "field 'mDtStop2_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start3_time, "field 'mRlStart3Time' and method 'clickSelectTime'");
    target.mRlStart3Time = Utils.castView(view, R.id.rl_start3_time, "field 'mRlStart3Time'", RelativeLayout.class);
    rlStart3TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStart3_Hour = Utils.findRequiredViewAsType(source, R.id.tv_third_start_hour, "field 'mDtStart3_Hour'", DrawableTextView.class);
    target.mDtStart3_Min = Utils.findRequiredViewAsType(source, R.id.tv_third_start_min, "field 'mDtStart3_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stop3_time, "field 'mRlStop3Time' and method 'clickSelectTime'");
    target.mRlStop3Time = Utils.castView(view, R.id.rl_stop3_time, "field 'mRlStop3Time'", RelativeLayout.class);
    rlStop3TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStop3_Hour = Utils.findRequiredViewAsType(source, R.id.tv_third_end_hour, "field 'mDtStop3_Hour'", DrawableTextView.class);
    target.mDtStop3_Min = Utils.findRequiredViewAsType(source, R.id.tv_third_end_min, "field 'mDtStop3_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start4_time, "field 'mRlStart4Time' and method 'clickSelectTime'");
    target.mRlStart4Time = Utils.castView(view, R.id.rl_start4_time, "field 'mRlStart4Time'", RelativeLayout.class);
    rlStart4TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStart4_Hour = Utils.findRequiredViewAsType(source, R.id.tv_fourth_start_hour, "field 'mDtStart4_Hour'", DrawableTextView.class);
    target.mDtStart4_Min = Utils.findRequiredViewAsType(source, R.id.tv_fourth_start_min, "field 'mDtStart4_Min'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stop4_time, "field 'mRlStop4Time' and method 'clickSelectTime'");
    target.mRlStop4Time = Utils.castView(view, R.id.rl_stop4_time, "field 'mRlStop4Time'", RelativeLayout.class);
    rlStop4TimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectTime(v);
      }
    });
    target.mDtStop4_Hour = Utils.findRequiredViewAsType(source, R.id.tv_fourth_end_hour, "field 'mDtStop4_Hour'", DrawableTextView.class);
    target.mDtStop4_Min = Utils.findRequiredViewAsType(source, R.id.tv_fourth_end_min, "field 'mDtStop4_Min'", DrawableTextView.class);
    // Bound by id only; nothing here shows or hides it.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    // Looked up only for its click handler: no field on the activity receives this view, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.righttitle, "method 'gotoDiagram'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDiagram(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkTimeActivity target = this.target;
    // target is nulled just below, so a repeated unbind stops here instead of touching a cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared; the right title view has no activity
    // field, so it appears only in the listener section below.
    target.mScrollView = null;
    target.mRlFirstStartStop = null;
    target.mRlSecondStartStop = null;
    target.mLlFirstTime = null;
    target.mLlSecondTime = null;
    target.mLlThirdTime = null;
    target.mLlFourthTime = null;
    target.mVfirstSwitch = null;
    target.mVsecondSwitch = null;
    target.mVthirdSwitch = null;
    target.mVfourthSwitch = null;
    target.mRlFirstDay = null;
    target.mRlSecondDay = null;
    target.mRlThirdDay = null;
    target.mRlFourthDay = null;
    target.mTvFirstDay = null;
    target.mTvSecondDay = null;
    target.mTvThirdDay = null;
    target.mTvFourthDay = null;
    target.mRlStart1Time = null;
    target.mDtStart1_Hour = null;
    target.mDtStart1_Min = null;
    target.mRlStop1Time = null;
    target.mDtStop1_Hour = null;
    target.mDtStop1_Min = null;
    target.mRlStart2Time = null;
    target.mDtStart2_Hour = null;
    target.mDtStart2_Min = null;
    target.mRlStop2Time = null;
    target.mDtStop2_Hour = null;
    target.mDtStop2_Min = null;
    target.mRlStart3Time = null;
    target.mDtStart3_Hour = null;
    target.mDtStart3_Min = null;
    target.mRlStop3Time = null;
    target.mDtStop3_Hour = null;
    target.mDtStop3_Min = null;
    target.mRlStart4Time = null;
    target.mDtStart4_Hour = null;
    target.mDtStart4_Min = null;
    target.mRlStop4Time = null;
    target.mDtStop4_Hour = null;
    target.mDtStop4_Min = null;
    target.mEmptyLayout = null;

    // Listeners are removed because each anonymous listener captures the activity; a row left with
    // its listener would keep the activity reachable.
    rlFirstDayView.setOnClickListener(null);
    rlFirstDayView = null;
    rlSecondDayView.setOnClickListener(null);
    rlSecondDayView = null;
    rlThirdDayView.setOnClickListener(null);
    rlThirdDayView = null;
    rlFourthDayView.setOnClickListener(null);
    rlFourthDayView = null;
    rlStart1TimeView.setOnClickListener(null);
    rlStart1TimeView = null;
    rlStop1TimeView.setOnClickListener(null);
    rlStop1TimeView = null;
    rlStart2TimeView.setOnClickListener(null);
    rlStart2TimeView = null;
    rlStop2TimeView.setOnClickListener(null);
    rlStop2TimeView = null;
    rlStart3TimeView.setOnClickListener(null);
    rlStart3TimeView = null;
    rlStop3TimeView.setOnClickListener(null);
    rlStop3TimeView = null;
    rlStart4TimeView.setOnClickListener(null);
    rlStart4TimeView = null;
    rlStop4TimeView.setOnClickListener(null);
    rlStop4TimeView = null;
    // The right title row is cleared the same way even though it has no field on the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    // The base class's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
