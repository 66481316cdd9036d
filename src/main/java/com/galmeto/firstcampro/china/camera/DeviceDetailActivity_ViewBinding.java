/*
 * Wires the device detail screen's views into DeviceDetailActivity fields through ButterKnife and
 * sends clicks on six views to the activity's handler methods. The constructor looks up each view
 * by resource id under the source view and casts it to the field's type. It also keeps a private
 * reference to every view that has a listener, so unbind can detach it later. unbind nulls the
 * activity's fields and listeners, then lets the base binding clear its own, and a second call
 * throws. Fields are assigned on target directly, so they cannot be private in the activity.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class DeviceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields get filled; unbind nulls it and uses that null as the already-unbound
   * marker.
   */
  private DeviceDetailActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners; clearView
   * and restartView have no matching field in the activity.
   */
  private View deviceimgView;
  private View fmupdateView;
  private View editView;
  private View deleteView;
  private View clearView;
  private View restartView;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // The window's decor view is used as the source, so every id must be in the activity's own
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    // The base binding runs first, so anything it binds is set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string serves only to name
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.deviceimg, "field 'mdeviceimg' and method 'updatePic'");
    // castView throws with the field description if the found view is not an ImageView.
    target.mdeviceimg = Utils.castView(view, R.id.deviceimg, "field 'mdeviceimg'", ImageView.class);
    deviceimgView = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread runs the
    // reset posted after the first, so a quick double tap calls updatePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePic(p0);
      }
    });
    // The views from here on are bound by type only, with no listener and no private view
    // reference.
    target.mrestartlayout = Utils.findRequiredViewAsType(source, R.id.restartlayout, "field 'mrestartlayout'", LinearLayout.class);
    target.mbatterypic = Utils.findRequiredViewAsType(source, R.id.batterypic, "field 'mbatterypic'", ImageView.class);
    target.msignalpic = Utils.findRequiredViewAsType(source, R.id.signalpic, "field 'msignalpic'", ImageView.class);
    target.msdpic = Utils.findRequiredViewAsType(source, R.id.sdpic, "field 'msdpic'", ImageView.class);
    target.mdatabasepic = Utils.findRequiredViewAsType(source, R.id.databasepic, "field 'mdatabasepic'", ImageView.class);
    target.mflowpic = Utils.findRequiredViewAsType(source, R.id.flowpic, "field 'mflowpic'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.msddesc = Utils.findRequiredViewAsType(source, R.id.sddesc, "field 'msddesc'", TextView.class);
    target.mcloudesc = Utils.findRequiredViewAsType(source, R.id.clouddesc, "field 'mcloudesc'", TextView.class);
    target.mflowdesc = Utils.findRequiredViewAsType(source, R.id.flowdesc, "field 'mflowdesc'", TextView.class);
    target.mimei = Utils.findRequiredViewAsType(source, R.id.imei, "field 'mimei'", TextView.class);
    target.msn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'msn'", TextView.class);
    target.mbattary = Utils.findRequiredViewAsType(source, R.id.battary, "field 'mbattary'", TextView.class);
    target.mnoflow = Utils.findRequiredViewAsType(source, R.id.noflow, "field 'mnoflow'", TextView.class);
    target.mbattaryprogress = Utils.findRequiredViewAsType(source, R.id.battaryprogress, "field 'mbattaryprogress'", ProgressBar.class);
    target.msdremain = Utils.findRequiredViewAsType(source, R.id.sdremain, "field 'msdremain'", TextView.class);
    target.msdremainprogress = Utils.findRequiredViewAsType(source, R.id.sdremainprogress, "field 'msdremainprogress'", ProgressBar.class);
    target.mcloudremain = Utils.findRequiredViewAsType(source, R.id.cloudremain, "field 'mcloudremain'", TextView.class);
    target.mcloudremainprogress = Utils.findRequiredViewAsType(source, R.id.cloudremainprogress, "field 'mcloudremainprogress'", ProgressBar.class);
    target.mflow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mflow'", TextView.class);
    target.mflowprogress = Utils.findRequiredViewAsType(source, R.id.flowprogress, "field 'mflowprogress'", ProgressBar.class);
    target.msigallayout = Utils.findRequiredViewAsType(source, R.id.signallayout, "field 'msigallayout'", LinearLayout.class);
    target.miccidlayout = Utils.findRequiredViewAsType(source, R.id.iccidlayout, "field 'miccidlayout'", LinearLayout.class);
    target.mflowexpiredatelayout = Utils.findRequiredViewAsType(source, R.id.flowexpiredatelayout, "field 'mflowexpiredatelayout'", LinearLayout.class);
    target.miccid = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'miccid'", TextView.class);
    target.mflowexpiredate = Utils.findRequiredViewAsType(source, R.id.flowexpiredate, "field 'mflowexpiredate'", TextView.class);
    target.msignal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'msignal'", TextView.class);
    target.mxunhuanshiyong = Utils.findRequiredViewAsType(source, R.id.xunhuanshiyong, "field 'mxunhuanshiyong'", Switch.class);
    target.mphotos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'mphotos'", RecyclerView.class);
    target.mtotalphoto = Utils.findRequiredViewAsType(source, R.id.totalphoto, "field 'mtotalphoto'", TextView.class);
    target.mtotalvideo = Utils.findRequiredViewAsType(source, R.id.totalvideo, "field 'mtotalvideo'", TextView.class);
    target.mhqimage = Utils.findRequiredViewAsType(source, R.id.hqimage, "field 'mhqimage'", TextView.class);
    target.mvidelclips = Utils.findRequiredViewAsType(source, R.id.videlclips, "field 'mvidelclips'", TextView.class);
    target.mphotolocation = Utils.findRequiredViewAsType(source, R.id.photolocation, "field 'mphotolocation'", TextView.class);
    target.mphonelayout = Utils.findRequiredViewAsType(source, R.id.phonelayout, "field 'mphonelayout'", RelativeLayout.class);
    target.mimeilayout = Utils.findRequiredViewAsType(source, R.id.imeilayout, "field 'mimeilayout'", LinearLayout.class);
    target.mfmversion = Utils.findRequiredViewAsType(source, R.id.fmversion, "field 'mfmversion'", TextView.class);
    target.mcameraaddtime = Utils.findRequiredViewAsType(source, R.id.cameraaddtime, "field 'mcameraaddtime'", TextView.class);
    target.mtelphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'mtelphone'", TextView.class);
    // Same lookup, cast and debounced-listener pattern as deviceimg, used here for firmware
    // update, phone edit and delete.
    view = Utils.findRequiredView(source, R.id.fmupdate, "field 'mfmupdate' and method 'fmUpdate'");
    target.mfmupdate = Utils.castView(view, R.id.fmupdate, "field 'mfmupdate'", TextView.class);
    fmupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fmUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'medit' and method 'editPhone'");
    target.medit = Utils.castView(view, R.id.edit, "field 'medit'", ImageButton.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mdelete' and method 'delete'");
    target.mdelete = Utils.castView(view, R.id.delete, "field 'mdelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    // clear and restart are bound for their click only, so the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clearCloud'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCloud(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart, "method 'restart'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still reachable.
    target.mdeviceimg = null;
    target.mrestartlayout = null;
    target.mbatterypic = null;
    target.msignalpic = null;
    target.msdpic = null;
    target.mdatabasepic = null;
    target.mflowpic = null;
    target.model = null;
    target.msddesc = null;
    target.mcloudesc = null;
    target.mflowdesc = null;
    target.mimei = null;
    target.msn = null;
    target.mbattary = null;
    target.mnoflow = null;
    target.mbattaryprogress = null;
    target.msdremain = null;
    target.msdremainprogress = null;
    target.mcloudremain = null;
    target.mcloudremainprogress = null;
    target.mflow = null;
    target.mflowprogress = null;
    target.msigallayout = null;
    target.miccidlayout = null;
    target.mflowexpiredatelayout = null;
    target.miccid = null;
    target.mflowexpiredate = null;
    target.msignal = null;
    target.mxunhuanshiyong = null;
    target.mphotos = null;
    target.mtotalphoto = null;
    target.mtotalvideo = null;
    target.mhqimage = null;
    target.mvidelclips = null;
    target.mphotolocation = null;
    target.mphonelayout = null;
    target.mimeilayout = null;
    target.mfmversion = null;
    target.mcameraaddtime = null;
    target.mtelphone = null;
    target.mfmupdate = null;
    target.medit = null;
    target.mdelete = null;

    // Each anonymous listener captured target, so leaving it on the view would keep the activity
    // reachable through that view.
    deviceimgView.setOnClickListener(null);
    deviceimgView = null;
    fmupdateView.setOnClickListener(null);
    fmupdateView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    restartView.setOnClickListener(null);
    restartView = null;

    // The base binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}
