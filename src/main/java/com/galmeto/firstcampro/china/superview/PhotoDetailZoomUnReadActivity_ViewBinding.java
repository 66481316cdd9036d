/*
 * Binds the views of a photo detail screen to fields of its activity, wires click handlers to the
 * activity's methods, and later releases both. The constructor looks up each required id in a
 * source view tree, which defaults to the window's decor view. It stores each found view in a
 * target field, and each clickable view gets a debouncing listener that forwards to one activity
 * method. The binding keeps its own reference to every clickable view so that unbind can detach
 * those listeners. The superclass binds first in the constructor and unbinds last, and unbind may
 * run only once.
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

public class PhotoDetailZoomUnReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held from construction until unbind. Null here means the bindings were already cleared, which
   * unbind checks before doing anything.
   */
  private PhotoDetailZoomUnReadActivity target;

  /**
   * These private View fields exist only so unbind can remove the click listeners. They are
   * assigned once, in the constructor.
   */
  private View saveLayoutView;

  private View horFavoriteView;

  private View horDeleteView;

  private View horDownView;

  private View horTagView;

  private View favoriteView;

  private View deleteView;

  private View downView;

  private View tagView;

  private View closeView;

  public PhotoDetailZoomUnReadActivity_ViewBinding(PhotoDetailZoomUnReadActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window. The
    // activity's content must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailZoomUnReadActivity_ViewBinding(final PhotoDetailZoomUnReadActivity target,
      View source) {
    // The base class binds its own views before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    // Reused as a temporary for every view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has the
    // wrong type. The quoted description is used in that exception message.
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
    // Ids with the hor_ prefix form a second set of controls bound to separate fields, and both
    // sets call the same handler methods.
    target.mllhorbottom = Utils.findRequiredViewAsType(source, R.id.ll_hor_bottom, "field 'mllhorbottom'", RelativeLayout.class);
    // mhorsaveLayout is bound as a field only and gets no click listener, unlike saveLayout below.
    target.mhorsaveLayout = Utils.findRequiredViewAsType(source, R.id.horsaveLayout, "field 'mhorsaveLayout'", RelativeLayout.class);
    // The view is found as a plain View first and then cast, so one instance serves both the field
    // and the listener. The description names both the field and the method for any error message.
    view = Utils.findRequiredView(source, R.id.saveLayout, "field 'msaveLayout' and method 'enterDownloadPage'");
    target.msaveLayout = Utils.castView(view, R.id.saveLayout, "field 'msaveLayout'", RelativeLayout.class);
    saveLayoutView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so enterDownloadPage is not entered twice from a quick double tap.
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
    // Both favorite buttons, here and at faviratepic below, call favirate. The delete, download
    // and tag pairs likewise share delete, downpic and tagPic.
    view = Utils.findRequiredView(source, R.id.hor_faviratepic, "field 'mhorfaviratepic' and method 'favirate'");
    target.mhorfaviratepic = Utils.castView(view, R.id.hor_faviratepic, "field 'mhorfaviratepic'", ImageButton.class);
    horFavoriteView = view;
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
    favoriteView = view;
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
    // The close view fills no target field; it is bound only for its click handler, getOrginPic.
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
    // The target is copied to a local before the field is nulled. A second unbind therefore finds
    // null and throws instead of clearing fields twice.
    PhotoDetailZoomUnReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views. Any code that reads
    // these fields after unbind will see null.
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

    // Each anonymous listener captures the activity, so removing them stops the view tree from
    // holding the activity. Every stored view is non-null here because the constructor throws if
    // any lookup fails.
    saveLayoutView.setOnClickListener(null);
    saveLayoutView = null;
    horFavoriteView.setOnClickListener(null);
    horFavoriteView = null;
    horDeleteView.setOnClickListener(null);
    horDeleteView = null;
    horDownView.setOnClickListener(null);
    horDownView = null;
    horTagView.setOnClickListener(null);
    horTagView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downView.setOnClickListener(null);
    downView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
