/*
 * Connects PhotoDetailZoomActivity's view fields to the views of a layout and routes their clicks
 * to the activity's handlers. The constructor first lets the base binding bind its own fields. It
 * then looks up each required view by id and casts it to the field's type, and for each clickable
 * view it attaches a debouncing listener that calls the target's method. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind clears every field and
 * listener and may be called only once.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.HackyViewPager;
import com.galmeto.firstcampro.china.widget.PhotoBatteryView;

public class PhotoDetailZoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private PhotoDetailZoomActivity target;

  /**
   * This field and the nine View fields after it hold each clickable view only so that unbind can
   * remove the listener set on it.
   */
  private View saveLayoutView;

  private View horFavirateView;

  private View horDeleteView;

  private View horDownView;

  private View horTagView;

  private View favirateView;

  private View deleteView;

  private View downView;

  private View tagView;

  private View closeView;

  public PhotoDetailZoomActivity_ViewBinding(PhotoDetailZoomActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so this form
    // works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailZoomActivity_ViewBinding(PhotoDetailZoomActivity target, View source) {
    // The base binding runs first, so fields declared on the base activity are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the given description when the
    // id is absent, and fails on a wrong view type. A layout change therefore shows up at bind
    // time rather than as a later null.
    target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.ry_image, "field 'mHackyViewPager'", HackyViewPager.class);
    target.mLlPhotoInfo = Utils.findRequiredViewAsType(source, R.id.ll_photo_info, "field 'mLlPhotoInfo'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_photo_time, "field 'mTvTime'", TextView.class);
    target.mTvTemperC = Utils.findRequiredViewAsType(source, R.id.tv_photo_temper_c, "field 'mTvTemperC'", TextView.class);
    target.mTvTemper = Utils.findRequiredViewAsType(source, R.id.tv_photo_temper, "field 'mTvTemper'", TextView.class);
    target.mVBattery = Utils.findRequiredViewAsType(source, R.id.pbv_photo_battery, "field 'mVBattery'", PhotoBatteryView.class);
    target.mTvPhotoBatteryValue = Utils.findRequiredViewAsType(source, R.id.tv_photo_battery_value, "field 'mTvPhotoBatteryValue'", TextView.class);
    target.mllheader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mllheader'", LinearLayout.class);
    target.mbottomline = Utils.findRequiredView(source, R.id.bottomline, "field 'mbottomline'");
    target.mheadline = Utils.findRequiredView(source, R.id.headline, "field 'mheadline'");
    target.mllbottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mllbottom'", LinearLayout.class);
    target.mllhorbottom = Utils.findRequiredViewAsType(source, R.id.ll_hor_bottom, "field 'mllhorbottom'", RelativeLayout.class);
    target.mhorsaveLayout = Utils.findRequiredViewAsType(source, R.id.horsaveLayout, "field 'mhorsaveLayout'", RelativeLayout.class);
    // A view that has both a field and a click method is looked up once, cast for the field, kept,
    // and given a listener; the description names both uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.saveLayout, "field 'msaveLayout' and method 'enterDownloadPage'");
    target.msaveLayout = Utils.castView(view, R.id.saveLayout, "field 'msaveLayout'", RelativeLayout.class);
    saveLayoutView = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap does not run
    // enterDownloadPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterDownloadPage(p0);
      }
    });
    target.mhorTvTime = Utils.findRequiredViewAsType(source, R.id.hor_tv_photo_time, "field 'mhorTvTime'", TextView.class);
    target.mhorTemperC = Utils.findRequiredViewAsType(source, R.id.hor_tv_photo_temper_c, "field 'mhorTemperC'", TextView.class);
    target.mhorTvTemper = Utils.findRequiredViewAsType(source, R.id.hor_tv_photo_temper, "field 'mhorTvTemper'", TextView.class);
    target.mhorVBattery = Utils.findRequiredViewAsType(source, R.id.hor_pbv_photo_battery, "field 'mhorVBattery'", PhotoBatteryView.class);
    target.mhorTvPhotoBatteryValue = Utils.findRequiredViewAsType(source, R.id.hor_tv_photo_battery_value, "field 'mhorTvPhotoBatteryValue'", TextView.class);
    // The hor_ buttons and the plain buttons below call the same four handlers, favirate, delete,
    // downpic and tagPic; the clicked view passed in is what shows which set was used.
    view = Utils.findRequiredView(source, R.id.hor_faviratepic, "field 'mhorfaviratepic' and method 'favirate'");
    target.mhorfaviratepic = Utils.castView(view, R.id.hor_faviratepic, "field 'mhorfaviratepic'", ImageButton.class);
    horFavirateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favirate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hor_deletepic, "field 'mhordeletepic' and method 'delete'");
    target.mhordeletepic = Utils.castView(view, R.id.hor_deletepic, "field 'mhordeletepic'", ImageButton.class);
    horDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hor_downpic, "field 'mhordownpic' and method 'downpic'");
    target.mhordownpic = Utils.castView(view, R.id.hor_downpic, "field 'mhordownpic'", ImageButton.class);
    horDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downpic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hor_tagpic, "field 'mhortagpic' and method 'tagPic'");
    target.mhortagpic = Utils.castView(view, R.id.hor_tagpic, "field 'mhortagpic'", ImageButton.class);
    horTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faviratepic, "field 'mfaviratepic' and method 'favirate'");
    target.mfaviratepic = Utils.castView(view, R.id.faviratepic, "field 'mfaviratepic'", ImageButton.class);
    favirateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favirate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deletepic, "field 'mdeletepic' and method 'delete'");
    target.mdeletepic = Utils.castView(view, R.id.deletepic, "field 'mdeletepic'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downpic, "field 'mdownpic' and method 'downpic'");
    target.mdownpic = Utils.castView(view, R.id.downpic, "field 'mdownpic'", ImageButton.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downpic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tagpic, "field 'mtagpic' and method 'tagPic'");
    target.mtagpic = Utils.castView(view, R.id.tagpic, "field 'mtagpic'", ImageButton.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagPic(p0);
      }
    });
    // The close view is bound only for its click and has no field on the activity, so unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'getOrginPic'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOrginPic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailZoomActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above trips on any later call, even if a
    // step below throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on, and later use fails with a NullPointerException.
    target.mHackyViewPager = null;
    target.mLlPhotoInfo = null;
    target.mTvTime = null;
    target.mTvTemperC = null;
    target.mTvTemper = null;
    target.mVBattery = null;
    target.mTvPhotoBatteryValue = null;
    target.mllheader = null;
    target.mbottomline = null;
    target.mheadline = null;
    target.mllbottom = null;
    target.mllhorbottom = null;
    target.mhorsaveLayout = null;
    target.msaveLayout = null;
    target.mhorTvTime = null;
    target.mhorTemperC = null;
    target.mhorTvTemper = null;
    target.mhorVBattery = null;
    target.mhorTvPhotoBatteryValue = null;
    target.mhorfaviratepic = null;
    target.mhordeletepic = null;
    target.mhordownpic = null;
    target.mhortagpic = null;
    target.mfaviratepic = null;
    target.mdeletepic = null;
    target.mdownpic = null;
    target.mtagpic = null;

    // Listeners are removed through the kept view references, because each anonymous listener
    // holds the target and would otherwise keep it reachable from its view.
    saveLayoutView.setOnClickListener(null);
    saveLayoutView = null;
    horFavirateView.setOnClickListener(null);
    horFavirateView = null;
    horDeleteView.setOnClickListener(null);
    horDeleteView = null;
    horDownView.setOnClickListener(null);
    horDownView = null;
    horTagView.setOnClickListener(null);
    horTagView = null;
    favirateView.setOnClickListener(null);
    favirateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downView.setOnClickListener(null);
    downView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base binding is unbound last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
