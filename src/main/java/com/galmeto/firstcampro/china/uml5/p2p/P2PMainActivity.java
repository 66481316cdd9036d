/*
 * Shows a live peer-to-peer camera stream and lets the user pause it, take snapshots and record it
 * to MP4. The presenter first opens the P2P session for the device; on sendSuccess the view model
 * starts receiving with tutkp2PClientListener, whose callbacks start playback on the surface,
 * enable the buttons and feed frames to the view model. Snapshots and recordings both pass through
 * enableStorage, which runs them once write-storage permission is held, using request code 0 for
 * capture and 1 for recording. On API 29+ each finished recording is copied into MediaStore.
 * Orientation changes swap between the portrait and landscape control sets.
 */
package com.galmeto.firstcampro.china.uml5.p2p;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.barlibrary.BarHide;
import com.galmeto.firstcampro.china.IView.IP2PView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.Base2Activity;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.config.FirstCamproConfig;
import com.galmeto.firstcampro.china.databinding.ActivityP2pMainBinding;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.presenter.P2PPresenter;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;
import com.galmeto.firstcampro.china.uml5.p2p.viewmodel.P2PMainViewModel;
import com.galmeto.firstcampro.china.uml5.utils.VideoUtils;
import com.galmeto.firstcampro.china.util.DensityUtil;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class P2PMainActivity extends Base2Activity<ActivityP2pMainBinding, P2PMainViewModel> implements IP2PView{
    /**
     * Intent extra keys carry the class's simple name as a prefix, e.g. "P2PMainActivity_UID";
     * only the device key is public, the rest are read back only in initData.
     */
    public final static String ARGS_KEY_DEVICE = P2PMainActivity.class.getSimpleName() + "_args_key_device";
    private final static String ARGS_KEY_UID = P2PMainActivity.class.getSimpleName() + "_UID";
    private final static  String ARGS_KEY_USERNAME = P2PMainActivity.class.getSimpleName() + "_USERNAME";
    private final static  String ARGS_KEY_PASSWORD = P2PMainActivity.class.getSimpleName() + "_PASSWORD";
    /**
     * Subfolder under the public Movies directory, used both as the MediaStore RELATIVE_PATH in
     * saveVideo and by getMediaStorageFile.
     */
    private static final String DIR_NAME = "UlianCloud";

    /**
     * Written by onGetVideoSize from the listener callback and read by startRecording and the
     * capture thumbnail; both stay 0 until the first size arrives.
     */
    private int videoWidth = 0, videoHeight = 0;
    private SurfaceHolder surfaceHolder;

    /**
     * Recomputed at each recording start, so each recording writes to its own path. On API 29+
     * that file is copied to MediaStore and deleted after each stop.
     */
    private String outputpath = FirstCamproConfig.PHOTO_PATH+getCurrTime() + ".mp4";
    /**
     * isRecording guards every call to onStopRecording; isvideoStart makes the first video size
     * enable the buttons once per session and is reset by onError; isStop makes the listener drop
     * incoming frames.
     */
    private boolean isRecording = false,isvideoStart = false,isStop = false;

    /**
     * Formats elapsed milliseconds, not a clock time; initData sets its zone to GMT so the local
     * offset is not added to the duration.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Date mrecordStartTime;
    private Handler mhander;
    /**
     * Message code of the recording tick that reposts itself every second until onStopRecording
     * removes it.
     */
    private final int RECORDEND = 1;
    // true while the screen is in landscape (horizontal) mode
    private boolean ishp = false;
    private P2PPresenter mp2pPresenter;
    /**
     * Set after the first permission request from this screen, so later refusals without a
     * rationale lead to the settings tip instead of another request.
     */
    private boolean storageRequested = false;

    private CamList device;
    private String uid,mpassword,muserName;

    /**
     * The device travels as a Serializable extra, since initData casts getSerializableExtra back
     * to CamList.
     */
    public static void openActivity(Activity activity, String uid, CamList device, String muserName, String mpassword) {
        Intent intent = new Intent(activity, P2PMainActivity.class);
        intent.putExtra(ARGS_KEY_UID, uid);
        intent.putExtra(ARGS_KEY_DEVICE, device);
        intent.putExtra(ARGS_KEY_USERNAME, muserName);
        intent.putExtra(ARGS_KEY_PASSWORD, mpassword);
        activity.startActivity(intent);
    }

    @Override
    protected P2PMainViewModel generateViewModel() {
        // Scoped to this activity through ViewModelProviders, so the same instance is returned for
        // this activity across configuration changes.
        return ViewModelProviders.of(this).get(P2PMainViewModel.class);
    }

    @Override
    protected int initContentView(Bundle bundle) {
        return R.layout.activity_p2p_main;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown so it no longer calls back into this
        // view.
        mp2pPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initView2() {
        // The presenter must be attached here, before initData runs sendOpenP2PCommand, since that
        // call goes through mp2pPresenter.
        mp2pPresenter = new P2PPresenter();
        mp2pPresenter.attachView(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.p2p_status_bar_bg_color)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(false)
                .init();
        binding.setHandler(this);
        surfaceHolder = binding.surfaceView.getHolder();
        // Applies the orientation the screen starts in, so the surface size and control set are
        // right before any rotation happens.
        onConfigurationChanged(getResources().getConfiguration());
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo Wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (gprs == null || !gprs.isConnected()) {
            Wifi.isConnected();
        }
        // Controls stay disabled until onGetVideoSize reports the first video size.
        setBtnStatus(false);
    }
    /**
     * Portrait and landscape button sets are toggled together, so either set is in the right state
     * after a rotation.
     */
    public void setBtnStatus(boolean enable){
        binding.pausebtn.setEnabled(enable);
        binding.capurebtn.setEnabled(enable);
        binding.startRecord.setEnabled(enable);

        binding.spausebtn.setEnabled(enable);
        binding.scapturebtn.setEnabled(enable);
        binding.srecordbtn.setEnabled(enable);
    }
    /**
     * Clearing isStop lets the listener resume pushing video and audio frames to the view model.
     */
    public void onStartPlay() {
        isStop = false;

        binding.pausebtn.setVisibility(View.VISIBLE);
        binding.playbtn.setVisibility(View.GONE);

        binding.spausebtn.setVisibility(View.VISIBLE);
        binding.splaybtn.setVisibility(View.GONE);
    }

    /**
     * Any recording is ended first, since while isStop is set no frames reach the view model.
     */
    public void onStopPlay() {
        isStop = true;

        if (isRecording)
            onStopRecording();
        binding.pausebtn.setVisibility(View.GONE);
        binding.playbtn.setVisibility(View.VISIBLE);

        binding.spausebtn.setVisibility(View.GONE);
        binding.splaybtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
         uid = getIntent().getStringExtra(ARGS_KEY_UID);
         muserName = getIntent().getStringExtra(ARGS_KEY_USERNAME);
         mpassword = getIntent().getStringExtra(ARGS_KEY_PASSWORD);
        device = (CamList) getIntent().getSerializableExtra(ARGS_KEY_DEVICE);
        // With GMT, an elapsed value of 65000 ms formats as "00:01:05" instead of being shifted by
        // the local offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Each RECORDEND message flips the recording dot and redraws the elapsed time, then
        // reposts itself one second later, so the dot blinks and the timer counts up until
        // onStopRecording removes pending messages.
        mhander = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what== RECORDEND)
                {
                    // Without a start time there is nothing to measure, and returning here also
                    // ends the loop since no repost happens.
                    if(mrecordStartTime==null)
                        return;
                    // Example: a start at 10:00:00 read at 10:01:05 gives 65000 ms, shown as
                    // "00:01:05".
                    long mseconds =new Date().getTime() - mrecordStartTime.getTime();
                    if(binding.videoPoint.getVisibility()== View.VISIBLE){
                        binding.videoPoint.setVisibility(View.INVISIBLE);
                    }else {
                        binding.videoPoint.setVisibility(View.VISIBLE);
                    }
                    binding.videoTime.setText(timeFormat.format(mseconds));

                    this.sendEmptyMessageDelayed(RECORDEND,1000);

                }
            }
        };
        // The session is opened only after the extras are read, since sendOpenP2PCommand needs
        // device.
        sendOpenP2PCommand();
    }

    public void sendOpenP2PCommand() {
        // The order id is turned into a string by concatenation; the presenter answers through
        // sendSuccess or sendFailure.
        mp2pPresenter.openP2P(this,device.getOrderId()+"");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // onStop stopped receiving and playback, so coming back to the screen opens the session
        // again from the start.
        onRestartP2P();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recording is ended before receiving and playback stop, so the recorder is closed while
        // its source is still live.
        if (isRecording)
            onStopRecording();
        viewModel.stopReceive();
        viewModel.stopPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A null configuration falls through to the portrait branch.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.llayoutHorizontalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);

            // The same params object is given to fblayout so the overlay matches the surface
            // bounds.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.surfaceView.getLayoutParams();
            param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            param.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.surfaceView.setLayoutParams(param);
            binding.fblayout.setLayoutParams(param);

            RelativeLayout.LayoutParams parm2 = (RelativeLayout.LayoutParams) binding.videoShowvideo.getLayoutParams();
            // Fresh params copy only width and height, so rules from the other orientation, such
            // as ALIGN_PARENT_BOTTOM, are not carried over.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parm2.width,parm2.height);
            layoutParams.topMargin = DensityUtil.dip2px(this,10);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.videoShowvideo.setLayoutParams(layoutParams);

            immersionBar.reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            ishp = true;
        } else {
            binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
            binding.llayoutVerticalControlWrapper.setVisibility(View.VISIBLE);

            int screenWidth = DensityUtil.getScreenWidth();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.surfaceView.getLayoutParams();
            param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Keeps a 16:9 surface at full width; for example, a 1080 px wide screen gives 1080 *
            // 9 / 16 = 607 px after integer division.
            param.height = screenWidth * 9 / 16;

            binding.surfaceView.setLayoutParams(param);
            binding.fblayout.setLayoutParams(param);

            RelativeLayout.LayoutParams parm2 = (RelativeLayout.LayoutParams) binding.videoShowvideo.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parm2.width,parm2.height);
            layoutParams.bottomMargin = DensityUtil.dip2px(this,170);
            layoutParams.alignWithParent = true;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.videoShowvideo.setLayoutParams(layoutParams);

            immersionBar.statusBarColor(R.color.p2p_status_bar_bg_color)
                    .statusBarDarkFont(false)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.black)
                    .fitsSystemWindows(false)
                    .init();
            ishp = false;
        }
        // The branches above reset both control wrappers, so during a recording the recording
        // controls for the new orientation are shown again here.
        if (isRecording) {
            binding.stopRecord.setVisibility(View.VISIBLE);
            binding.startRecord.setVisibility(View.GONE);

            binding.sstoprecordbtn.setVisibility(View.VISIBLE);
            binding.srecordbtn.setVisibility(View.GONE);
            if(ishp )
            {
                binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
                binding.llayoutVerticalControlWrapperRecord.setVisibility(View.GONE);
                binding.screenbtnRecord.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.sexitbtnRecord.setVisibility(View.VISIBLE);
                binding.sstoprecordbtnRecord.setVisibility(View.VISIBLE);
            }else{
                binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
                binding.llayoutVerticalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.screenbtnRecord.setVisibility(View.VISIBLE);
                binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.GONE);
                binding.sexitbtnRecord.setVisibility(View.GONE);
                binding.sstoprecordbtnRecord.setVisibility(View.GONE);
            }
        }
    }

    public void onCloseClicked() {
        back(null);
    }

    public void onFullScreenClicked() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape stays requested, so the device sensor does not turn it back. (Locking here
        // would lock the rotation the screen still has, portrait.)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Forcing portrait and then setting UNSPECIFIED rotates back and hands the choice of
     * orientation to the system again.
     */
    public void onExitFullScreenClicked() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void onCapturePicture() {
        Log.d("CaptureLog", "onCapturePicture");
        // Request code 0 selects the snapshot path in enableStorage and
        // onRequestPermissionsResult.
        enableStorage(0);
    }

    public void onRestartP2P()
    {
        // Shows the waiting overlay and hides the refresh button while the session is reopened.
        binding.rlayoutWaitingWrapper.setVisibility(View.VISIBLE);
        binding.refreshbtn.setVisibility(View.GONE);
        sendOpenP2PCommand();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant is re-checked through PermissionUtils instead of reading grantResults; code 0
        // captures, any other code records, and a refusal does nothing.
        if (PermissionUtils.isPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (requestCode == 0) {
                viewModel.capturePicture();
            } else {
                startRecording();
            }
        }
    }

    /**
     * Runs the action at once when permission is held; otherwise asks for it, and the same request
     * code later picks the action in onRequestPermissionsResult.
     */
    private void enableStorage(int requestCode) {
        if (PermissionUtils.isPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (requestCode == 0) {
                viewModel.capturePicture();
            } else {
                startRecording();
            }
        } else {
            // The system dialog is shown on the first request in this screen or when a rationale
            // is due. Otherwise the user gets a tip that leads to the app's settings page.
            if (!storageRequested || ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                storageRequested = true;
                PermissionUtils.requestPermission(this,requestCode,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {

                PopupWindowUtil.createTipCancelWindow(P2PMainActivity.this,
                        getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
                            @Override
                            public void okClick() {
                                // When MapHelper.isMiui() is true, a vendor permission-editor
                                // intent is tried; every other device gets the standard app
                                // details settings page for this package.
                                if (MapHelper.isMiui()) {
                                    Intent intent = null;
                                    try {
                                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.putExtra("extra_pkgname", getPackageName());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // If the vendor intent cannot be started, the activity is
                                        // closed.
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                    }
                });
            }
        }
    }

    /**
     * The flag and UI change first, then the timer starts, and the view model begins writing last.
     */
    public void startRecording() {

            isRecording = true;
            binding.stopRecord.setVisibility(View.VISIBLE);
            binding.startRecord.setVisibility(View.GONE);
            binding.sstoprecordbtn.setVisibility(View.VISIBLE);
            binding.srecordbtn.setVisibility(View.GONE);
            binding.videoShowvideo.setVisibility(View.VISIBLE);
            if(!ishp)
            {
                binding.llayoutVerticalControlWrapper.setVisibility(View.GONE);
                binding.llayoutVerticalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.screenbtnRecord.setVisibility(View.VISIBLE);
            }
        else{
                binding.llayoutHorizontalControlWrapper.setVisibility(View.GONE);
                binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.VISIBLE);
                binding.sexitbtnRecord.setVisibility(View.VISIBLE);
                binding.sstoprecordbtnRecord.setVisibility(View.VISIBLE);
            }
            mrecordStartTime = new Date();
            // The first tick is sent at once, so the timer and dot update without a one-second
            // delay.
            mhander.sendEmptyMessage(RECORDEND);

            // Uses the size from the latest onGetVideoSize, and a fresh outputpath for each recording.
            outputpath = FirstCamproConfig.PHOTO_PATH+getCurrTime() + ".mp4";
            viewModel.startRecording(videoWidth, videoHeight, outputpath);
    }

    public void onStartRecoding() {
        // Request code 1 selects the recording path once storage permission is available.
        enableStorage(1);
    }

    /**
     * Restores the normal control set for the current orientation, stops the recorder and the
     * tick, and resets the timer text before the file is handed to the media scanner.
     */
    public void onStopRecording() {
        binding.stopRecord.setVisibility(View.GONE);
        binding.startRecord.setVisibility(View.VISIBLE);
        binding.sstoprecordbtn.setVisibility(View.GONE);
        binding.srecordbtn.setVisibility(View.VISIBLE);
        binding.videoShowvideo.setVisibility(View.GONE);

        if(!ishp)
        {
            binding.llayoutVerticalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutVerticalControlWrapperRecord.setVisibility(View.GONE);
            binding.screenbtnRecord.setVisibility(View.GONE);
        }
        else{
            binding.llayoutHorizontalControlWrapper.setVisibility(View.VISIBLE);
            binding.llayoutHorizontalControlWrapperRecord.setVisibility(View.GONE);
            binding.sexitbtnRecord.setVisibility(View.GONE);
        }

        viewModel.stopRecording();
        mhander.removeMessages(RECORDEND);
        binding.videoTime.setText(getString(R.string.zerotime));
        isRecording = false;

        // Asks the media scanner to index the file at outputpath.
        MediaScannerConnection.scanFile(P2PMainActivity.this, new String[]{outputpath}, null, null);
        // From API 29 the file is also copied into MediaStore; if that copy fails the method
        // returns before the success toast.
        if(Build.VERSION.SDK_INT>=29) {
            try {
                saveVideo(P2PMainActivity.this, new File(outputpath));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Shown only when the MediaStore copy succeeded or was not needed.
        showToast(getString(R.string.successfullySave));
    }

    /**
     * Inserts a pending MediaStore video row that expires 24 hours later, copies the file into it,
     * then clears the pending flag and the expiry and deletes the source file. Example: DATE_ADDED
     * is the time in seconds, and DATE_EXPIRES is that value plus 86400.
     */
    public static void saveVideo(Context context, File file) throws IOException {
        Long timestamp = System.currentTimeMillis();
        // Display name uses second resolution, of the form uliancloud_yyyyMMdd-HHmmss.mp4.
        String name = String.format("uliancloud_%s.mp4", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timestamp)));

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator+DIR_NAME);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_EXPIRES, (timestamp + 24 * 60 * 60 * 1000) / 1000);
        // IS_PENDING = 1 hides the row from other apps while it is being written.
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        try {
            // try-with-resources closes both streams before the row is updated, so the data is
            // flushed before the row stops being pending.
            try (FileInputStream inputStream = new FileInputStream(file); OutputStream outputStream = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[1024];
                int c;
                // Copies in 1024-byte chunks and writes only the c bytes each read returned, so
                // the last partial chunk is written correctly.
                while ((c = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, c);
                }
            }
            // Only the pending flag and expiry are changed; putNull removes the expiry so the
            // finished video is kept.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Video.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            // The source file is deleted only after the MediaStore row is updated.
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so onStopRecording skips its success toast.
            throw e;
        }
        // Sent only after a complete copy.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private File getMediaStorageFile() {
        // Creates Movies/DIR_NAME on first use and returns a file named "MOV_" plus the current
        // time, with an .mp4 extension.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),DIR_NAME);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return new File(mediaStorageDir, "MOV_" + getCurrTime() + ".mp4");
    }

    /**
     * Second resolution: two recordings or snapshots in the same second get the same name.
     */
    private String getCurrTime(){
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * UI changes in these callbacks go through runOnUiThread, while the view-model frame and stop
     * calls run on the calling thread.
     */
    private TUTKP2PClientListener tutkp2PClientListener = new TUTKP2PClientListener() {
        @Override
        public void onError(int errorCode) {
            Log.d("TUTK", "TUTKP2PClientListener->onError = " + errorCode);
            // Receiving and playback stop before the UI is updated, so no more frames are pushed
            // while the error is shown.
            viewModel.stopReceive();
            viewModel.stopPlay();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isRecording)
                        onStopRecording();
                    binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                    binding.refreshbtn.setVisibility(View.VISIBLE);
                    isvideoStart = false;
                    setBtnStatus(false);
                    binding.fblayout.setVisibility(View.GONE);
                    binding.videosize.setVisibility(View.GONE);
                    // Code 1 also shows a network-failure toast; other codes only hide the video
                    // and show the refresh button.
                    if(errorCode == 1)
                        showToast(R.string.l4plus_p2p_network_request_failed);
                }
            });
        }

        @Override
        public void onPrepared() {
            Log.d("TUTK", "TUTKP2PClientListener->onPrepared");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
                    // Playback starts on the surface from initView2 once the stream is ready, and
                    // the waiting overlay is hidden at the same moment.
                    viewModel.startPlay(surfaceHolder.getSurface());
                }
            });
        }

        @Override
        public void onGetVideoSize(int width, int height) {
            // The size is stored before posting, so startRecording and the thumbnail use the
            // latest stream size.
            videoWidth = width;
            videoHeight = height;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Buttons are enabled on the first size of a session; later size reports only
                    // refresh the "living" label.
                    if (!isvideoStart) {
                        isvideoStart = true;
                        setBtnStatus(true);
                    }
                    binding.fblayout.setVisibility(View.VISIBLE);
                    binding.videosize.setVisibility(View.VISIBLE);
                    binding.videosize.setText(getString(R.string.living));
                }
            });
        }

        @Override
        public void onReceiveVideoData(TUTKP2PFrame frame) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any arriving frame shows the stream is live, so the refresh button is
                    // hidden.
                    binding.refreshbtn.setVisibility(View.GONE);
                }
            });
            // Frames are dropped, not queued, while playback is paused.
            if(!isStop)
                viewModel.pushVideoData(frame);
        }

        @Override
        public void onReceiveAudioData(TUTKP2PFrame frame) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.refreshbtn.setVisibility(View.GONE);
                }
            });
            if(!isStop)
                viewModel.pushAudioData(frame);
        }

        @Override
        public void onCapture(Bitmap bitmap) {
            Log.d("CaptureLog", "onCapture");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The thumbnail is 70dp wide with its height from the video aspect; e.g. 210
                    // px wide for a 1920x1080 stream gives 210 * 1080 / 1920 = 118 px.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivCaptureThumbnail.getLayoutParams();
                    params.width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                    params.height = params.width * videoHeight / videoWidth;
                    binding.ivCaptureThumbnail.setLayoutParams(params);
                    binding.ivCaptureThumbnail.setImageBitmap(bitmap);
                    binding.ivCaptureThumbnail.setVisibility(View.VISIBLE);
                    // Saved under a name from getCurrTime; the thumbnail is hidden and the success
                    // toast shown 2000 ms later.
                    VideoUtils.saveImage(P2PMainActivity.this,getCurrTime(),bitmap);
                    mhander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.ivCaptureThumbnail.setVisibility(View.GONE);
                            showToast(getString(R.string.successfullySave));
                        }
                    }, 2000);
                }
            });
        }
    };

    @Override
    public void getP2PInfo(JsonResponse jsonResponse) {

    }

    @Override
    public void sendSuccess(String msg) {
        // Receiving starts only after the presenter reports success, passing the credentials from
        // the intent, the listener and the device's kernel product id as a string.
        viewModel.startReceive(uid,muserName,mpassword,tutkp2PClientListener,device.getKernelProductId()+"");

    }

    @Override
    public void sendFailure(String msg) {
        // Hides the waiting overlay, shows the refresh button and shows the presenter's message.
        binding.rlayoutWaitingWrapper.setVisibility(View.GONE);
        binding.refreshbtn.setVisibility(View.VISIBLE);
        showToast(msg);
    }


    @Override
    public int getLayoutId() {
        // Returns the same layout as initContentView.
        return R.layout.activity_p2p_main;
    }
}
