/*
 * Butter Knife view binding for CameraModeActivity. The constructor looks up each id in the source
 * view, stores the views in the activity's fields and gives each clickable row a debouncing
 * listener. The clickable rows are also kept in this object's own fields so that unbind can detach
 * their listeners. The superclass binds its own views first in the constructor and is unbound
 * last.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

/**
 * Binds CameraModeActivity's views and routes clicks on its ten rows to onViewClicked. unbind()
 * undoes both.
 */
public class CameraModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, where it also serves as the flag that the bindings are already gone.
   */
  private CameraModeActivity target;

  /**
   * Each of the ten *View fields holds one clickable row so its listener can be removed in unbind,
   * including rows that have no field on the activity.
   */
  private View rlCameraModeView;

  private View rlPhotoSizeView;

  private View rlPhotoLengthView;

  private View rlVideoSizeView;

  private View rlVideoLengthView;

  private View rlPhotoShutterView;

  private View rlSendingOptionContainerView;

  private View rlFlashPowerView;

  private View videoRlFlashPowerView;

  private View rlPhotoBurstSpeedView;

  public CameraModeActivity_ViewBinding(CameraModeActivity target) {
    // With only the activity given, its whole window decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CameraModeActivity_ViewBinding(final CameraModeActivity target, View source) {
    // The base bindings are made first, so the shared views exist before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another type, makes this throw at once; the quoted text names the
    // field in that error.
    target.tvCameraModeExplain = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_explain, "field 'tvCameraModeExplain'", TextView.class);
    target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
    target.tvPhotoSizeExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_size_text, "field 'tvPhotoSizeExplain'", TextView.class);
    target.tvPhotoBurstExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_length_text, "field 'tvPhotoBurstExplain'", TextView.class);
    target.vPhotoBurstReminder = Utils.findRequiredView(source, R.id.v_photo_power_reminder, "field 'vPhotoBurstReminder'");
    target.tvPowerReminder = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_power_reminder, "field 'tvPowerReminder'", TextView.class);
    target.tvPhotoBurstSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_burst_speed, "field 'tvPhotoBurstSpeedTitle'", TextView.class);
    target.tvPhotoBurstSpeedExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_burst_speed_text, "field 'tvPhotoBurstSpeedExplain'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.rl_photo_burst_speed, "field 'rlPhotoBurstSpeedOptionContainer' and method 'onViewClicked'");
    target.rlPhotoBurstSpeedOptionContainer = Utils.castView(view, R.id.rl_photo_burst_speed, "field 'rlPhotoBurstSpeedOptionContainer'", RelativeLayout.class);
    rlPhotoBurstSpeedView = view;
    // The debouncing listener ignores a click that comes in quick succession after another, so a
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten rows call the same method, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvSendingOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options, "field 'tvSendingOptionTitle'", TextView.class);
    target.tvSendingOptionExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options_text, "field 'tvSendingOptionExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer' and method 'onViewClicked'");
    target.rlSendingOptionContainer = Utils.castView(view, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer'", RelativeLayout.class);
    rlSendingOptionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShutterExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_shutter_text, "field 'tvShutterExplain'", TextView.class);
    target.tvFlashPowerExplain = Utils.findRequiredViewAsType(source, R.id.tv_flash_power_explain, "field 'tvFlashPowerExplain'", TextView.class);
    target.vFlashPowerReminder2 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_2, "field 'vFlashPowerReminder2'");
    target.vFlashPowerReminder3 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_3, "field 'vFlashPowerReminder3'");
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
    target.tvVideoSizeExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_size_explain, "field 'tvVideoSizeExplain'", TextView.class);
    target.tvVideoLengthExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_length_explain, "field 'tvVideoLengthExplain'", TextView.class);
    target.vVideoLengthReminder = Utils.findRequiredView(source, R.id.v_video_power_reminder, "field 'vVideoLengthReminder'");
    target.videoTop = Utils.findRequiredView(source, R.id.v_video_top, "field 'videoTop'");
    target.videotvFlashPowerExplain = Utils.findRequiredViewAsType(source, R.id.videotv_flash_power_explain, "field 'videotvFlashPowerExplain'", TextView.class);
    target.videovFlashPowerReminder2 = Utils.findRequiredView(source, R.id.videov_flash_power_reminder_2, "field 'videovFlashPowerReminder2'");
    target.videovFlashPowerReminder3 = Utils.findRequiredView(source, R.id.videov_flash_power_reminder_3, "field 'videovFlashPowerReminder3'");
    target.mlinearVideorl_flash_power = Utils.findRequiredViewAsType(source, R.id.linearVideorl_flash_power, "field 'mlinearVideorl_flash_power'", LinearLayout.class);
    // The video flash-power row is both a field on the activity and clickable.
    view = Utils.findRequiredView(source, R.id.videorl_flash_power, "field 'mvideorlflashpower' and method 'onViewClicked'");
    target.mvideorlflashpower = Utils.castView(view, R.id.videorl_flash_power, "field 'mvideorlflashpower'", RelativeLayout.class);
    videoRlFlashPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows are bound only for clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_camera_mode, "method 'onViewClicked'");
    rlCameraModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_size, "method 'onViewClicked'");
    rlPhotoSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_length, "method 'onViewClicked'");
    rlPhotoLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_size, "method 'onViewClicked'");
    rlVideoSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_length, "method 'onViewClicked'");
    rlVideoLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_shutter, "method 'onViewClicked'");
    rlPhotoShutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flash_power, "method 'onViewClicked'");
    rlFlashPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraModeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails the binding counts as unbound.
    this.target = null;

    // Every view field on the activity is nulled so that it holds no views after unbind.
    target.tvCameraModeExplain = null;
    target.llPhotoContainer = null;
    target.tvPhotoSizeExplain = null;
    target.tvPhotoBurstExplain = null;
    target.vPhotoBurstReminder = null;
    target.tvPowerReminder = null;
    target.tvPhotoBurstSpeedTitle = null;
    target.tvPhotoBurstSpeedExplain = null;
    target.rlPhotoBurstSpeedOptionContainer = null;
    target.tvSendingOptionTitle = null;
    target.tvSendingOptionExplain = null;
    target.rlSendingOptionContainer = null;
    target.tvShutterExplain = null;
    target.tvFlashPowerExplain = null;
    target.vFlashPowerReminder2 = null;
    target.vFlashPowerReminder3 = null;
    target.llVideoContainer = null;
    target.tvVideoSizeExplain = null;
    target.tvVideoLengthExplain = null;
    target.vVideoLengthReminder = null;
    target.videoTop = null;
    target.videotvFlashPowerExplain = null;
    target.videovFlashPowerReminder2 = null;
    target.videovFlashPowerReminder3 = null;
    target.mlinearVideorl_flash_power = null;
    target.mvideorlflashpower = null;

    // Removing the listeners stops the views from reaching the activity through the listeners'
    // captured target.
    rlCameraModeView.setOnClickListener(null);
    rlCameraModeView = null;
    rlPhotoSizeView.setOnClickListener(null);
    rlPhotoSizeView = null;
    rlPhotoLengthView.setOnClickListener(null);
    rlPhotoLengthView = null;
    rlVideoSizeView.setOnClickListener(null);
    rlVideoSizeView = null;
    rlVideoLengthView.setOnClickListener(null);
    rlVideoLengthView = null;
    rlPhotoShutterView.setOnClickListener(null);
    rlPhotoShutterView = null;
    rlSendingOptionContainerView.setOnClickListener(null);
    rlSendingOptionContainerView = null;
    rlFlashPowerView.setOnClickListener(null);
    rlFlashPowerView = null;
    videoRlFlashPowerView.setOnClickListener(null);
    videoRlFlashPowerView = null;
    rlPhotoBurstSpeedView.setOnClickListener(null);
    rlPhotoBurstSpeedView = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
