/*
 * Binds sixteen views from DiagramActivity's layout onto its fields: four repeated rows, each made
 * of a RelativeLayout, a day TextView, a TimePeriodView and a LinearLayout. The one-argument
 * constructor searches the window's decor view. The two-argument constructor first lets the base
 * binding do its work, then looks up each id under the given root and assigns it. unbind clears
 * the same fields and then the base binding's. It can run only once per instance.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.TimePeriodView;

public class DiagramActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private DiagramActivity target;

  public DiagramActivity_ViewBinding(DiagramActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set on the
    // window or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DiagramActivity_ViewBinding(DiagramActivity target, View source) {
    // The base binding assigns its own fields before this class assigns any of its own.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent or the view is not of the
    // given class; the quoted field text is used in that message.
    target.mRlWorkTime1 = Utils.findRequiredViewAsType(source, R.id.rl_work_time1, "field 'mRlWorkTime1'", RelativeLayout.class);
    target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'mTvDay1'", TextView.class);
    target.mTpView1 = Utils.findRequiredViewAsType(source, R.id.tp1, "field 'mTpView1'", TimePeriodView.class);
    target.mLlTimePeriod1 = Utils.findRequiredViewAsType(source, R.id.ll_time_period1, "field 'mLlTimePeriod1'", LinearLayout.class);
    target.mRlWorkTime2 = Utils.findRequiredViewAsType(source, R.id.rl_work_time2, "field 'mRlWorkTime2'", RelativeLayout.class);
    target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'mTvDay2'", TextView.class);
    target.mTpView2 = Utils.findRequiredViewAsType(source, R.id.tp2, "field 'mTpView2'", TimePeriodView.class);
    target.mLlTimePeriod2 = Utils.findRequiredViewAsType(source, R.id.ll_time_period2, "field 'mLlTimePeriod2'", LinearLayout.class);
    target.mRlWorkTime3 = Utils.findRequiredViewAsType(source, R.id.rl_work_time3, "field 'mRlWorkTime3'", RelativeLayout.class);
    target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'mTvDay3'", TextView.class);
    target.mTpView3 = Utils.findRequiredViewAsType(source, R.id.tp3, "field 'mTpView3'", TimePeriodView.class);
    target.mLlTimePeriod3 = Utils.findRequiredViewAsType(source, R.id.ll_time_period3, "field 'mLlTimePeriod3'", LinearLayout.class);
    target.mRlWorkTime4 = Utils.findRequiredViewAsType(source, R.id.rl_work_time4, "field 'mRlWorkTime4'", RelativeLayout.class);
    target.mTvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'mTvDay4'", TextView.class);
    target.mTpView4 = Utils.findRequiredViewAsType(source, R.id.tp4, "field 'mTpView4'", TimePeriodView.class);
    target.mLlTimePeriod4 = Utils.findRequiredViewAsType(source, R.id.ll_time_period4, "field 'mLlTimePeriod4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiagramActivity target = this.target;
    // A second unbind on the same instance ends here with an exception instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind cannot be
    // repeated.
    this.target = null;

    // Dropping these references stops the activity from holding its views after teardown; any code
    // reading these fields afterwards sees null.
    target.mRlWorkTime1 = null;
    target.mTvDay1 = null;
    target.mTpView1 = null;
    target.mLlTimePeriod1 = null;
    target.mRlWorkTime2 = null;
    target.mTvDay2 = null;
    target.mTpView2 = null;
    target.mLlTimePeriod2 = null;
    target.mRlWorkTime3 = null;
    target.mTvDay3 = null;
    target.mTpView3 = null;
    target.mLlTimePeriod3 = null;
    target.mRlWorkTime4 = null;
    target.mTvDay4 = null;
    target.mTpView4 = null;
    target.mLlTimePeriod4 = null;

    // The base binding clears its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
