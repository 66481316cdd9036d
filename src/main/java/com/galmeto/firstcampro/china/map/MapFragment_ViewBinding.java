/*
 * Connects MapFragment's view fields and click methods to an inflated layout, then undoes that.
 * The constructor finds each view by id and assigns it to the fragment with the expected type.
 * Clickable views get debouncing listeners that call the fragment's methods, and those views are
 * kept here so unbind can detach them. unbind clears the target, fields and listeners in that
 * order and may run only once.
 */
package com.galmeto.firstcampro.china.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.galmeto.firstcampro.china.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MapFragment target;

  /**
   * This and the following view fields are held only so unbind can remove their click listeners;
   * some of these views have no field in the fragment at all.
   */
  private View cameraView;

  private View tagView;

  private View phonePicView;

  private View cancelView;

  private View userLocationView;

  private View relocationView;

  private View closeLabelDetailView;

  private View closeMapDetailView;

  private View editAddressView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view has another type; the description
    // string names the field in that error.
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mtitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.mtaglistlayout = Utils.findRequiredViewAsType(source, R.id.taglistlayout, "field 'mtaglistlayout'", LinearLayout.class);
    target.mbottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mbottomSheet'", RelativeLayout.class);
    // The view is found first and cast afterwards because it serves both a field and a click
    // method, and the description names both.
    view = Utils.findRequiredView(source, R.id.camera, "field 'mcamera' and method 'clickCamera'");
    target.mcamera = Utils.castView(view, R.id.camera, "field 'mcamera'", Button.class);
    cameraView = view;
    // The debouncing listener ignores clicks that follow too quickly after an accepted one, so a
    // double tap calls clickCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(p0);
      }
    });
    // The tag button follows the same pattern: it fills a field and routes clicks to clickTag.
    view = Utils.findRequiredView(source, R.id.tag, "field 'mtag' and method 'clickTag'");
    target.mtag = Utils.castView(view, R.id.tag, "field 'mtag'", Button.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTag(p0);
      }
    });
    target.msearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'msearch'", SearchView.class);
    target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
    target.mtagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'mtagList'", RecyclerView.class);
    target.msearchCameraList = Utils.findRequiredViewAsType(source, R.id.searchCameraList, "field 'msearchCameraList'", RecyclerView.class);
    target.mcameraName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mcameraName'", TextView.class);
    target.mlocationdesc = Utils.findRequiredViewAsType(source, R.id.locationdesc, "field 'mlocationdesc'", TextView.class);
    // Clicks on this button call onCoordinateLockClicked, whose name differs from the field it
    // sets.
    view = Utils.findRequiredView(source, R.id.phonepic, "field 'mphonepic' and method 'onCoordinateLockClicked'");
    target.mphonepic = Utils.castView(view, R.id.phonepic, "field 'mphonepic'", ImageButton.class);
    phonePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoordinateLockClicked(p0);
      }
    });
    target.mlabelName = Utils.findRequiredViewAsType(source, R.id.labelname, "field 'mlabelName'", TextView.class);
    target.maplist = Utils.findRequiredViewAsType(source, R.id.maplist, "field 'maplist'", LinearLayout.class);
    target.mweather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'mweather'", TextView.class);
    target.mtemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mtemperature'", TextView.class);
    target.mwet = Utils.findRequiredViewAsType(source, R.id.wet, "field 'mwet'", TextView.class);
    target.mweedspeed = Utils.findRequiredViewAsType(source, R.id.weedspeed, "field 'mweedspeed'", TextView.class);
    target.mcamerano = Utils.findRequiredViewAsType(source, R.id.camerano, "field 'mcamerano'", TextView.class);
    target.maddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'maddress'", TextView.class);
    target.mapdetail = Utils.findRequiredViewAsType(source, R.id.mapdetail, "field 'mapdetail'", LinearLayout.class);
    target.mlabelcameraDetail = Utils.findRequiredViewAsType(source, R.id.labelcameradetail, "field 'mlabelcameraDetail'", LinearLayout.class);
    target.mlabelCameraList = Utils.findRequiredViewAsType(source, R.id.labelcameraList, "field 'mlabelCameraList'", RecyclerView.class);
    // Cancel is both stored in a field and wired to the fragment's Cancel method.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mcancel' and method 'Cancel'");
    target.mcancel = Utils.castView(view, R.id.cancel, "field 'mcancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Cancel(p0);
      }
    });
    // From here on, views only get click handlers; the fragment keeps no field for them, so these
    // holders are the only references used to detach them later.
    view = Utils.findRequiredView(source, R.id.userlocation, "method 'userLocation'");
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relocation, "method 'relocation'");
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closelabeldetail, "method 'closeLabelDetail'");
    closeLabelDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLabelDetail(p0);
      }
    });
    // The closedetail view calls closeMapDetailView; the holder shares that name but is a separate
    // field.
    view = Utils.findRequiredView(source, R.id.closedetail, "method 'closeMapDetailView'");
    closeMapDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMapDetailView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editaddress, "method 'editAddress'");
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and the listeners that hold the fragment, so the
   * fragment keeps no references to this view tree after unbind.
   */
  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so even a repeat call made partway
    // through fails at the guard.
    this.target = null;

    // Every field assigned in the constructor is set back to null here.
    target.mtitle = null;
    target.mapView = null;
    target.mtaglistlayout = null;
    target.mbottomSheet = null;
    target.mcamera = null;
    target.mtag = null;
    target.msearch = null;
    target.mcameraList = null;
    target.mtagList = null;
    target.msearchCameraList = null;
    target.mcameraName = null;
    target.mlocationdesc = null;
    target.mphonepic = null;
    target.mlabelName = null;
    target.maplist = null;
    target.mweather = null;
    target.mtemperature = null;
    target.mwet = null;
    target.mweedspeed = null;
    target.mcamerano = null;
    target.maddress = null;
    target.mapdetail = null;
    target.mlabelcameraDetail = null;
    target.mlabelCameraList = null;
    target.mcancel = null;

    // Removing each listener drops the reference that its anonymous class holds to the fragment.
    cameraView.setOnClickListener(null);
    cameraView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    phonePicView.setOnClickListener(null);
    phonePicView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    relocationView.setOnClickListener(null);
    relocationView = null;
    closeLabelDetailView.setOnClickListener(null);
    closeLabelDetailView = null;
    closeMapDetailView.setOnClickListener(null);
    closeMapDetailView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
  }
}
