/*
 * Concrete binding that copies a Device's fields into the device-details views and forwards taps
 * on the upgrade view to the handler. A long bitmask records what changed: setData raises 0x1,
 * setHandler raises 0x2, and invalidateAll resets the mask to 0x4. requestRebind later runs
 * executeBindings, which takes and clears the mask under the object lock. When the data or
 * everything is dirty, each Device getter is read once, strings and visibilities are derived, and
 * all views are written through TextViewBindingAdapter or the ViewAdapter helpers. The click
 * listener is attached only on a full invalidation and reads the handler only when a click
 * arrives.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.china.R;

/**
 * Implementing Listener lets the generated OnClickListener call back into _internalCallbackOnClick
 * with its source id.
 */
public class ActivityMyDeviceDetailsBindingImpl extends ActivityMyDeviceDetailsBinding implements com.galmeto.firstcampro.china.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills a 31-slot array. Slots 0 to 29 hold views that carry binding
        // expressions, and slot 30 is ll_header, which no expression writes and which is therefore
        // found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that expressions write but that have no id are kept privately by slot index. For
     * example, mboundView10 gets the click listener and mboundView2 follows status == 2.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count, one more than index 30, the highest slot used, which holds
        // ll_header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMyDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the public fields as follows: 1 ivCameraPhoto, 30 llHeader, 8 tvAddTime, 5
        // tvCameraImei, 6 tvCameraModel, 4 tvCameraName, 7 tvCameraSn, 9 tvFwVersion, 3
        // tvSubscriptionExpiredIconCover. The local field count is 0 because no observable field
        // is watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are reset to null once each view is captured, so the binding markers from the
        // layout do not stay on the views.
        this.ivCameraPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.tvAddTime.setTag(null);
        this.tvCameraImei.setTag(null);
        this.tvCameraModel.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvCameraSn.setTag(null);
        this.tvFwVersion.setTag(null);
        this.tvSubscriptionExpiredIconCover.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galmeto.firstcampro.china.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings fills every view and
        // attaches the click listener even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any pending 0x1 or 0x2 is absorbed, which
                // loses nothing because 0x4 already passes both the 0x5 mask and the listener
                // check.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit means a pass is still owed. executeBindings clears them all when it
            // starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 4 are the same ids that setData and setHandler pass to notifyPropertyChanged.
        if (3 == variableId) {
            setData((com.galmeto.firstcampro.china.bean.Device) variable);
        }
        else if (4 == variableId) {
            // A value of the wrong type for either id fails its cast with ClassCastException.
            setHandler((com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity) variable);
        }
        else {
            // Any other id leaves both variables unchanged and makes the method report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.galmeto.firstcampro.china.bean.Device Data) {
        // The field is written before the bit is raised under the lock, so a pass that sees 0x1
        // also sees the new Device. A null Device is accepted and rebinds the views with default
        // values.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 matches no branch in executeBindings, so changing the handler redraws
            // nothing. The click callback picks up the new value when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change notification
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs during this pass
        // raises its bit on the cleared mask and gets a later pass of its own instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null, 0 or false, and those defaults are what the views receive
        // when data is null.
        java.lang.String dataExpiretime = null;
        java.lang.String tvCameraSnAndroidStringMyDeviceSnDataSn = null;
        java.lang.String dataSdcardstorageDescription = null;
        java.lang.String tvCameraImeiAndroidStringMyDeviceImeiDataImei = null;
        java.lang.String dataCloudstorageDescription = null;
        java.lang.String dataLocation = null;
        java.lang.String dataCloudstorage = null;
        // Reading mData once into a local keeps every getter in this pass on the same Device, even
        // if setData runs meanwhile.
        com.galmeto.firstcampro.china.bean.Device data = mData;
        int dataTotalVideos = 0;
        java.lang.String dataSignal = null;
        int dataExpireFlagShow = 0;
        java.lang.String dataSignalDescription2 = null;
        java.lang.String dataCreationdate = null;
        java.lang.String dataBatteryDescription = null;
        java.lang.String dataModel = null;
        java.lang.String dataPackagename = null;
        java.lang.String dataSdcardstorage = null;
        java.lang.String dataVersion = null;
        java.lang.String dataSn = null;
        int dataStatus = 0;
        java.lang.String dataImei = null;
        java.lang.String dataName = null;
        int dataTotalPhotos = 0;
        int dataHqimage = 0;
        int dataVideoclips = 0;
        java.lang.String tvCameraModelAndroidStringMyDeviceModelDataModel = null;
        java.lang.String tvAddTimeAndroidStringMyDeviceAddTimeDataCreationdate = null;
        java.lang.String tvFwVersionAndroidStringMyDeviceFwVersionDataVersion = null;
        java.lang.String totalVideosDataTotalVideosJavaLangStringValueOfInt = null;
        java.lang.String totalPhotosDataTotalPhotosJavaLangStringValueOfInt = null;
        java.lang.String videoclipsDataVideoclipsJavaLangStringValueOfInt = null;
        java.lang.String hqimageDataHqimageJavaLangStringValueOfInt = null;
        boolean dataExpireFlagShowInt1 = false;
        boolean dataStatusInt2 = false;
        int dataStatusInt2ViewVISIBLEViewGONE = 0;
        boolean dataStatusInt2Not = false;
        boolean dataExpireFlagShowInt1DataStatusInt2NotBooleanFalse = false;
        int dataExpireFlagShowInt1DataStatusInt2NotBooleanFalseViewVISIBLEViewGONE = 0;

        // 0x5 combines 0x1, data changed, with 0x4, full invalidation. A change to the handler
        // alone skips this whole block.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null data every read below is skipped. The counters then show "0", the
                // format strings get null arguments, and both status-driven views end up GONE,
                // because status 0 and expireFlagShow 0 fail their tests.
                if (data != null) {
                    // read data.expiretime
                    dataExpiretime = data.getExpiretime();
                    // read data.sn
                    dataSn = data.getSn();
                    // read data.totalVideos
                    dataTotalVideos = data.getTotalVideos();
                    // read data.totalPhotos
                    dataTotalPhotos = data.getTotalPhotos();
                    // read data.cloudstorage
                    dataCloudstorage = data.getCloudstorage();
                    // read data.signal
                    dataSignal = data.getSignal();
                    // read data.packagename
                    dataPackagename = data.getPackagename();
                    // read data.creationdate
                    dataCreationdate = data.getCreationdate();
                    // read data.battery_description
                    dataBatteryDescription = data.getBattery_description();
                    // read data.location
                    dataLocation = data.getLocation();
                    // read data.model
                    dataModel = data.getModel();
                    // read data.imei
                    dataImei = data.getImei();
                    // read data.videoclips
                    dataVideoclips = data.getVideoclips();
                    // read data.signal_description2
                    dataSignalDescription2 = data.getSignal_description2();
                    // read data.sdcardstorage
                    dataSdcardstorage = data.getSdcardstorage();
                    // read data.version
                    dataVersion = data.getVersion();
                    // read data.cloudstorage_description
                    dataCloudstorageDescription = data.getCloudstorage_description();
                    // read data.expireFlagShow
                    dataExpireFlagShow = data.getExpireFlagShow();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.sdcardstorage_description
                    dataSdcardstorageDescription = data.getSdcardstorage_description();
                    // read data.name
                    dataName = data.getName();
                    // read data.hqimage
                    dataHqimage = data.getHqimage();
                }

            // read tvCameraSn.resources.getString(R.string.my_device_sn, data.sn)
            tvCameraSnAndroidStringMyDeviceSnDataSn = tvCameraSn.getResources().getString(R.string.my_device_sn, dataSn);
            // read String.valueOf(data.totalVideos)
            totalVideosDataTotalVideosJavaLangStringValueOfInt = java.lang.String.valueOf(dataTotalVideos);
            // read String.valueOf(data.totalPhotos)
            totalPhotosDataTotalPhotosJavaLangStringValueOfInt = java.lang.String.valueOf(dataTotalPhotos);
            // read tvAddTime.resources.getString(R.string.my_device_add_time, data.creationdate)
            tvAddTimeAndroidStringMyDeviceAddTimeDataCreationdate = tvAddTime.getResources().getString(R.string.my_device_add_time, dataCreationdate);
            // read tvCameraModel.resources.getString(R.string.my_device_model, data.model)
            tvCameraModelAndroidStringMyDeviceModelDataModel = tvCameraModel.getResources().getString(R.string.my_device_model, dataModel);
            // read tvCameraImei.resources.getString(R.string.my_device_imei, data.imei)
            tvCameraImeiAndroidStringMyDeviceImeiDataImei = tvCameraImei.getResources().getString(R.string.my_device_imei, dataImei);
            // read String.valueOf(data.videoclips)
            videoclipsDataVideoclipsJavaLangStringValueOfInt = java.lang.String.valueOf(dataVideoclips);
            // read tvFwVersion.resources.getString(R.string.my_device_fw_version, data.version)
            tvFwVersionAndroidStringMyDeviceFwVersionDataVersion = tvFwVersion.getResources().getString(R.string.my_device_fw_version, dataVersion);
            // read data.expireFlagShow == 1
            dataExpireFlagShowInt1 = dataExpireFlagShow == 1;
            // read data.status == 2
            dataStatusInt2 = dataStatus == 2;
            // read String.valueOf(data.hqimage)
            hqimageDataHqimageJavaLangStringValueOfInt = java.lang.String.valueOf(dataHqimage);

            // Bit 0x40 or 0x20 records which side of expireFlagShow == 1 was taken. Only 0x40 is
            // tested later, so status != 2 is computed only when the flag is 1.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataExpireFlagShowInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // In the same way, 0x100 or 0x80 records whether status == 2.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataStatusInt2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read data.status == 2 ? View.VISIBLE : View.GONE
            dataStatusInt2ViewVISIBLEViewGONE = dataStatusInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {
                // read data.status != 2
                dataStatusInt2Not = dataStatus != 2;
        }

        // The expiry cover needs both tests. expireFlagShow 1 with status 0 gives VISIBLE, while
        // status 2 or expireFlagShow 0 gives GONE. When expireFlagShow is not 1, dataStatusInt2Not
        // stays false without being computed.
        if ((dirtyFlags & 0x5L) != 0) {

                // read data.expireFlagShow == 1 ? data.status != 2 : false
                dataExpireFlagShowInt1DataStatusInt2NotBooleanFalse = dataExpireFlagShowInt1 ? dataStatusInt2Not : false;

            // Bit 0x10 or 0x8 records the combined result in the same way.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataExpireFlagShowInt1DataStatusInt2NotBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read data.expireFlagShow == 1 ? data.status != 2 : false ? View.VISIBLE : View.GONE
                dataExpireFlagShowInt1DataStatusInt2NotBooleanFalseViewVISIBLEViewGONE = dataExpireFlagShowInt1DataStatusInt2NotBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Every view is rewritten in this one block whenever the data or everything is dirty.
            // Nothing tracks individual getters, so one changed value repaints the whole screen.
            // The ViewAdapter helpers receive either the whole Device, possibly null, or the
            // single string that the matching text uses.
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showDevicePhoto(this.ivCameraPhoto, data);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showUpgrade(this.mboundView10, data);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView11, data);
            // mboundView11 gets two helpers in order: setLeftMargin from the Device, then
            // showProgress from the battery description.
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgress(this.mboundView11, dataBatteryDescription);
            // The same battery description is both the text and the input to showProgressColor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataBatteryDescription);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView12, dataBatteryDescription);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView13, data);
            // showProgressBlock takes the raw signal string, while mboundView14 shows
            // signal_description2.
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgressBlock(this.mboundView13, dataSignal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, dataSignalDescription2);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView15, data);
            // For SD card storage, the description text goes to mboundView16, and the raw value
            // goes both to mboundView17's text and to its color helper. Cloud storage below
            // follows the same pattern with mboundView20 and mboundView21.
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgress(this.mboundView15, dataSdcardstorage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, dataSdcardstorageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, dataSdcardstorage);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView17, dataSdcardstorage);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showCloudStorage(this.mboundView18, data);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView19, data);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgress(this.mboundView19, dataCloudstorage);
            // Shown only when status is 2, the opposite of the condition on the expiry cover's
            // status.
            this.mboundView2.setVisibility(dataStatusInt2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, dataCloudstorageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, dataCloudstorage);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView21, dataCloudstorage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, dataLocation);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView22, data);
            // The counts are turned into text with String.valueOf, so 0 shows as "0" instead of
            // blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, totalPhotosDataTotalPhotosJavaLangStringValueOfInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, totalVideosDataTotalVideosJavaLangStringValueOfInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, hqimageDataHqimageJavaLangStringValueOfInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, videoclipsDataVideoclipsJavaLangStringValueOfInt);
            com.galmeto.firstcampro.china.account.device_details.view.ViewAdapter.showSubscription(this.mboundView27, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, dataPackagename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, dataExpiretime);
            // The add-time, IMEI, model, SN and firmware lines use their resource strings
            // formatted with one Device value each. The name is shown as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddTime, tvAddTimeAndroidStringMyDeviceAddTimeDataCreationdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraImei, tvCameraImeiAndroidStringMyDeviceImeiDataImei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraModel, tvCameraModelAndroidStringMyDeviceModelDataModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraSn, tvCameraSnAndroidStringMyDeviceSnDataSn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwVersion, tvFwVersionAndroidStringMyDeviceFwVersionDataVersion);
            // Visible only when expireFlagShow is 1 and status is not 2.
            this.tvSubscriptionExpiredIconCover.setVisibility(dataExpireFlagShowInt1DataStatusInt2NotBooleanFalseViewVISIBLEViewGONE);
        }
        // Only a full invalidation reaches this. The listener object never changes, so attaching
        // it once after construction is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView10.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // The handler is read at click time, so a tap before setHandler, or after it is set to
        // null, does nothing. sourceId is not consulted because 1 is the only callback id created.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onUpgradeClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): handler
        flag 2 (0x3L): null
        flag 3 (0x4L): data.expireFlagShow == 1 ? data.status != 2 : false ? View.VISIBLE : View.GONE
        flag 4 (0x5L): data.expireFlagShow == 1 ? data.status != 2 : false ? View.VISIBLE : View.GONE
        flag 5 (0x6L): data.expireFlagShow == 1 ? data.status != 2 : false
        flag 6 (0x7L): data.expireFlagShow == 1 ? data.status != 2 : false
        flag 7 (0x8L): data.status == 2 ? View.VISIBLE : View.GONE
        flag 8 (0x9L): data.status == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
