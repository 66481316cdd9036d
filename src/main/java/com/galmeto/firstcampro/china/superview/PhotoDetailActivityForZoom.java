/*
 * Shows a pageable, zoomable gallery of camera photos and videos received through the launching
 * Intent, with favourite, tag, delete, download, share and view-original actions on the page being
 * shown. currentPosition indexes mPhotos and is read by every per-photo action. Each page change
 * updates it, then refreshes the favourite icon, the share/download/tag icons, the view-original
 * state and the info fields in that order. Three presenters are attached in initDatas; their
 * results come back through the IPhotoDetailView callbacks, which change mPhotos and notify the
 * GalleryAdapterForZoom. As the user nears the end of the list, loadMore repeats the caller's
 * query for the next page and getSuperViewData appends the results. Sharing resolves a redirect
 * off the main thread, may download the image first, and then passes parameters to ShareSDK.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.base.common.Callback;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.DownloadActivity;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.bean.ComplexQueryVO;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.bean.OriginalBackMessageModel;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.SuperViewData;
import com.galmeto.firstcampro.china.event.UpdateDataEvent;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.presenter.PhotoDetailPresenter;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.service.DownloadService;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.GalleryAdapterForZoom;
import com.galmeto.firstcampro.china.widget.HackyViewPager;
import com.galmeto.firstcampro.china.widget.PhotoBatteryView;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoDetailActivityForZoom extends BaseMvpActivity<PhotoDetailPresenter> implements IPhotoDetailView {
    /**
     * Broadcast action that registerBroad subscribes PhotoDetailRecevier to; receiving it updates
     * the download status text and later hides the saving message.
     */
    public static final String PHOTODE_SUCCESS = "com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom";
    /**
     * Request code for SelectTagActivity; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQ_SELECT_TAG=0;

    /**
     * Sends the remote-control and realtime-photo commands used to fetch an original file; created
     * in initDatas and detached in onDestroy.
     */
    private CameraPresenter cameraPresenter;
    /**
     * Camera id to flag map; a true entry for the current photo's camera makes
     * checkIsCanGetOriginal return false. initDatas replaces this map with the Intent extra, which
     * can be null, so readers check for null first.
     */
    private HashMap<String, Boolean> cameraSonAloneMap = new HashMap<>();
    private boolean cameraSonAlone = false;
    private GalleryAdapterForZoom mAdapter;
    /**
     * The list handed to the adapter; code that adds or removes entries or changes their fields
     * calls mAdapter.notifyDataSetChanged afterwards so the pages redraw.
     */
    private List<PhotoInfo> mPhotos;
    /**
     * Set after any change accepted on the server side (delete, like, label, remote command);
     * clickLeft turns it into RESULT_OK so the caller knows to reload.
     */
    private boolean isNeedFresh = false;

    /**
     * Index into mPhotos of the page on screen. It starts from the "Position" extra and is updated
     * in onPageSelected. Most helpers return early when it is not below mPhotos.size(), which can
     * happen after the last item is deleted.
     */
    int currentPosition = 0;

    /**
     * Number of the last query page requested. loadMore increments it before each request, and an
     * empty result or an error decrements it again, so the same page is asked for on the next
     * attempt.
     */
    private int currentPage=1;

    /**
     * Created together with the activity, registered in onCreate through registerBroad and
     * unregistered in onDestroy.
     */
    private PhotoDetailRecevier detailRecevier=new PhotoDetailRecevier();

    /**
     * For guests the bottom bar is set INVISIBLE rather than GONE, so it keeps its space and the
     * pager, which sits above ll_bottom in portrait, does not resize.
     */
    private boolean isGuest;
    /**
     * Title text; the Intent extra can be null, so onCreate passes "" in that case.
     */
    private String cameraName = "";

    @ViewInject(R.id.ry_image)
    public HackyViewPager mHackyViewPager;

    @ViewInject(R.id.ll_header)
    private LinearLayout mLlTitle;
    @ViewInject(R.id.ll_bottom)
    private LinearLayout mLlBottom;
    @ViewInject(R.id.ll_photo_info)
    private LinearLayout mLlPhotoInfo;
    @ViewInject(R.id.ll_more)
    private LinearLayout mLlMore;
    @ViewInject(R.id.v_line0)
    private View mVLine0;
    @ViewInject(R.id.ll_photo_info_bottom)
    private RelativeLayout mRlPhotoInfoBottom;
    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownload;
    @ViewInject(R.id.v_download)
    private View mVDownload;
    @ViewInject(R.id.ll_share)
    private LinearLayout mLlShare;
    @ViewInject(R.id.v_share)
    private View mVShare;
    @ViewInject(R.id.v_line1)
    private View mVLine1;
    @ViewInject(R.id.v_tag)
    private View mVTag;
    @ViewInject(R.id.v_line2)
    private View mVLine2;
    @ViewInject(R.id.v_favourite)
    private View mVFavourite;
    @ViewInject(R.id.v_line3)
    private View mVLine3;
    @ViewInject(R.id.ll_favourite)
    private LinearLayout mLlFavourite;
    @ViewInject(R.id.ll_view_original)
    private LinearLayout mLlViewOriginal;
    @ViewInject(R.id.v_view_original)
    private View mVOriginal;
    @ViewInject(R.id.ll_tag)
    private LinearLayout mLlTag;
    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;

    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;
    @ViewInject(R.id.tv_photo_time)
    private TextView mTvTime;
    @ViewInject(R.id.tv_photo_temper)
    private TextView mTvTemper;
    @ViewInject(R.id.tv_photo_temper_c)
    private TextView mTvTemperC;
    @ViewInject(R.id.pbv_photo_battery)
    private PhotoBatteryView mVBattery;
    @ViewInject(R.id.tv_bottom_time)
    private TextView mTvBottomTime;
    @ViewInject(R.id.tv_bottom_temper)
    private TextView mTvBottomTemper;
    @ViewInject(R.id.tv_bottom_temper_c)
    private TextView mTvBottomTemperC;
    @ViewInject(R.id.pbv_bottom_battery)
    private PhotoBatteryView mVBottomBattery;
    @ViewInject(R.id.tv_photo_battery_value)
    private TextView mTvPhotoBatteryValue;
    @ViewInject(R.id.tv_bottom_battery_value)
    private TextView mTvBottomBatteryValue;

    @ViewInject(R.id.tv_download_status)
    private TextView tv_download_status;
    @ViewInject(R.id.rl_add_video_suc)
    private RelativeLayout mRlAddVideoSuc;
    @ViewInject(R.id.tv_content_cover)
    private TextView tvContentCover;

    /**
     * Query filters copied from the Intent in initDatas and passed unchanged to each loadMore
     * request; type is sent as the isVideo argument.
     */
    private int type;
    private int orderFlag;
    private String cameraIDs="0";
    /**
     * Keeps "0" when the "filetype" extra is absent; multiConditionSearch parses it with new
     * Integer, so it must hold a decimal integer.
     */
    private String filetype="0";
    private String tirggermode="";
    private String colorMode="";
    private String tagMode="";
    private String dateBegin="";
    private String dateEnd="";
    /**
     * Shows msg.obj as a toast; obj is cast to String, so any message sent here must carry a
     * String or null.
     */
    private Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            String text=(String) msg.obj;
            PhotoDetailActivityForZoom.this.showToast(text);
        }
    };
    private boolean isfrommes;

    /**
     * Whether the view-original button currently acts as enabled. checkViewOriginalClickalbe and
     * the product "104" override set it, and viewOriginal branches on it.
     */
    private boolean originalIsCheck=true;
    /**
     * The PhotoInfo whose like flag was last toggled. It is kept by reference rather than by index
     * so storeFailure can revert the right item even after the user has paged away.
     */
    private PhotoInfo favouritePhoto;

    /**
     * Share button handler; sharing only opens when the application's isOpenTaskC2 flag is set,
     * and any exception is printed instead of propagated.
     */
    @Event(R.id.ll_share)
    private void share(View view) {
        try {
            if (NewUlianCloudApplication.getInstance().isOpenTaskC2()) {
                showShareUI();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Anchors the share panel on the first child of the content view and dims the window to 0.65
     * alpha while it is open. The chosen platform name is passed as both the platform and the
     * share-platform name, and the photo is taken at the moment of choosing.
     */
    private void showShareUI() {
        ShareHelper.showShareUI(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0), new ShareHelper.Callback() {
            @Override
            public void onPopupShow() {
                setBackgroundAlpha(0.65f);
            }

            @Override
            public void onPopupDismiss() {
                setBackgroundAlpha(1f);
            }

            @Override
            public void onShareTo(String platform) {
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of waiting in the default serial queue.
                new GetRedirectedUrl(PhotoDetailActivityForZoom.this, platform, mPhotos.get(currentPosition), platform).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Resolves the media URL on a worker thread, then shares it. It is static and holds the
     * activity only weakly, so a closed activity can still be collected; when the reference is
     * cleared, the result is dropped.
     */
    public static class GetRedirectedUrl extends AsyncTask<Void, Void, Throwable> {
        private String redirectedUrl;
        private WeakReference<PhotoDetailActivityForZoom> referenceActivity;
        private String platform;
        private PhotoInfo photoInfo;
        private String sharePlatformName;

        public GetRedirectedUrl(PhotoDetailActivityForZoom activity, String platformName, PhotoInfo photoInfo, String sharePlatformName) {
            referenceActivity = new WeakReference<PhotoDetailActivityForZoom>(activity);
            this.platform = platformName;
            this.photoInfo = photoInfo;
            this.sharePlatformName = sharePlatformName;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the network call and shows the "sharing" toast if the
            // activity is still alive.
            PhotoDetailActivityForZoom activity = referenceActivity.get();
            if (activity != null) {
                activity.showShareTip();
            }
        }

        @Override
        protected Throwable doInBackground(Void... params) {
            // The throwable is returned rather than thrown so onPostExecute, on the main thread,
            // can choose between sharing and the failure toast.
            Throwable result = null;
            try {
                redirectedUrl = getRedirectedUrl(photoInfo);
            } catch (Throwable e) {
                result = e;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Throwable error) {
            if (error == null) {
                PhotoDetailActivityForZoom activity = referenceActivity.get();
                if (activity != null) {
                    if (QZone.NAME.equals(sharePlatformName) && !redirectedUrl.toLowerCase().endsWith("mp4")) {
                        activity.downloadPhotoBeforeShare(platform, redirectedUrl);
                    } else {
                        activity.shareTo(platform, redirectedUrl);
                    }
                }
            } else {
                // Uses the application context because the activity may already be gone when the
                // task completes.
                Toast.makeText(NewUlianCloudApplication.getInstance(), NewUlianCloudApplication.getInstance().getString(R.string.ssdk_oks_share_failed), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Prefers the original-file URL and falls back to the display URL when the original is
         * null or empty, then resolves one redirect.
         */
        private String getRedirectedUrl(PhotoInfo photoInfo) {
            String url;
            if (!TextUtils.isEmpty(photoInfo.getOriginalurl())) {
                url = photoInfo.getOriginalurl();
                url = getRedirectedUrl(url);
            } else {
                url = photoInfo.getUrl();
                url = getRedirectedUrl(url);
            }
            return url;
        }

        /**
         * Makes one request and returns the Location header only for a 302 response. Any other
         * status, an empty Location, or an exception leaves the input URL unchanged. For example,
         * 302 with Location X returns X; 200 returns the input.
         */
        private String getRedirectedUrl(String url) {
            try{
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Without this the connection would follow the redirect itself, getResponseCode
                // would report the final status, and the 302 branch would never match.
                conn.setInstanceFollowRedirects(false);
                int responseCode = conn.getResponseCode();
                String location = "";
                if (HttpURLConnection.HTTP_MOVED_TEMP == responseCode) {
                    location = conn.getHeaderField("Location");
                }
                url = TextUtils.isEmpty(location) ? url : location;
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                return url;
            }
            return url;
        }

    }

    /**
     * Caches the download under PHOTO_PATH, named by the text after the last "/". For example,
     * ".../photos/IMG1.JPG" becomes "IMG1.JPG"; a string with no "/" gives lastIndexOf -1, so the
     * whole string is used. An existing file is shared at once without downloading.
     */
    private void downloadPhotoBeforeShare(String platform, String photoUrl) {
        String filename = photoUrl.substring(photoUrl.lastIndexOf("/") + 1);
        File file = new File(FirstCamproConfig.PHOTO_PATH + filename);
        if(file.exists()) {
            shareTo(platform, file.getAbsolutePath());
        } else {
            UovBaseUtils.DownLoadFile(photoUrl, FirstCamproConfig.PHOTO_PATH + filename, new DownloadCallback(this, platform));
        }
    }
    /**
     * Download result handler in one of two modes: the two-argument constructor shares the file to
     * platformName afterwards, and the one-argument one only reports the save. The activity is
     * held weakly.
     */
    private class DownloadCallback implements Callback.CommonCallback<File> {

        private WeakReference<PhotoDetailActivityForZoom> activityReference;
        private boolean isShare;
        private String platformName;

        public DownloadCallback(PhotoDetailActivityForZoom activity, String platformName) {
            activityReference = new WeakReference<PhotoDetailActivityForZoom>(activity);
            this.isShare = true;
            this.platformName = platformName;
        }

        public DownloadCallback(PhotoDetailActivityForZoom activity) {
            activityReference = new WeakReference<PhotoDetailActivityForZoom>(activity);
            this.isShare = false;
        }

        @Override
        public void onSuccess(File result) {
            // Asks the media scanner to index the new file so it appears in gallery apps. This
            // uses the application context and runs even when the activity is gone.
            NewUlianCloudApplication.getInstance().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + result.getAbsolutePath())));
            PhotoDetailActivityForZoom activity = activityReference.get();
            if (activity != null) {
                if(isShare) {
                    activity.shareTo(platformName, result.getAbsolutePath());
                } else {
                    activity.showSaveSucTextView(R.string.module_superview_save_successful);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            PhotoDetailActivityForZoom activity = activityReference.get();
            if (activity != null) {
                if(isShare) {
                    activity.showSaveSucTextView(R.string.ssdk_oks_share_failed);
                } else {
                    activity.showSaveSucTextView(R.string.saveFail);
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    /**
     * Builds the per-platform share parameters. Email always sends the link as text. The other
     * platforms send video (names ending in "mp4") as text or a link and images as an image URL.
     * QZone is the one platform that takes a local image path. The video checks ignore the case
     * of the name.
     */
    private void shareTo(String platformName, String result) {
        // Stays null when platformName matches none of the branches below.
        Platform.ShareParams share = null;
        if (Email.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            share.setText(result);
            share.setTitle(getString(R.string.send_email_subject));
            share.setShareType(Platform.SHARE_TEXT);
        } else if (QQ.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            if(result.toLowerCase().endsWith("mp4")) {
                share.setTitleUrl(result);
                share.setText(result);
                share.setShareType(Platform.SHARE_IMAGE);
            } else {
                share.setImageUrl(result);
                share.setShareType(Platform.SHARE_IMAGE);
            }
        } else if (QZone.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            if(result.toLowerCase().endsWith("mp4")) {
                share.setText(result);
                share.setShareType(Platform.SHARE_TEXT);
            } else {
                share.setImagePath(result);
                share.setShareType(Platform.SHARE_IMAGE);
            }
        } else if (Wechat.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            if(result.toLowerCase().endsWith("mp4")) {
                share.setText(result);
                share.setShareType(Platform.SHARE_TEXT);
            } else {
                share.setImageUrl(result);
                share.setShareType(Platform.SHARE_IMAGE);
            }
        } else if (WechatMoments.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            if(result.toLowerCase().endsWith("mp4")) {
                share.setText(result);
                share.setShareType(Platform.SHARE_TEXT);
            } else {
                share.setImageUrl(result);
                share.setShareType(Platform.SHARE_IMAGE);
            }
        } else if (SinaWeibo.NAME.equals(platformName)) {
            share = new Platform.ShareParams();
            if(result.toLowerCase().endsWith("mp4")) {
                share.setText(result);
                share.setTitleUrl(result);
            } else {
                share.setImageUrl(result);
                share.setShareType(Platform.SHARE_IMAGE);
            }
        }
        // Looks the platform up by the same name that chose the branch above.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.share(share);
    }

    /**
     * Short toast shown before the redirect lookup begins.
     */
    private void showShareTip() {
        Toast.makeText(this, getString(R.string.ssdk_oks_sharing), Toast.LENGTH_SHORT).show();
    }

    /**
     * Created on first use and reused afterwards; its listeners are set again on each opening, so
     * they act on the photo shown at that time.
     */
    private PopupWindow popupWindow;
    @Event(R.id.ll_more)
    private void more(View view) {
        // The popup is anchored on the root of the activity's content view.
        View contentView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        if(popupWindow == null) {
            popupWindow = PopupWindowUtil.createPopupWindow(this, R.layout.photo_detail_activity_more);
        }
        View contentLayout = popupWindow.getContentView();
        LinearLayout more_share = (LinearLayout)contentLayout.findViewById(R.id.ll_more_share);
        // Share in the menu only works when isOpenTaskC2 is set; otherwise the entry is made
        // non-clickable and given the gray icon.
        if(NewUlianCloudApplication.getInstance().isOpenTaskC2()) {
            more_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        popupWindow.dismiss();
                        showShareUI();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else {
            more_share.setClickable(false);
            contentLayout.findViewById(R.id.icon_share).setBackgroundResource(R.mipmap.icon_share_gray);
        }
        // The download entry is only wired when currentPosition is inside the list.
        if (currentPosition<mPhotos.size()){
            PhotoInfo mPhotoInfo=mPhotos.get(currentPosition);
            LinearLayout more_download = (LinearLayout)contentLayout.findViewById(R.id.ll_more_download);
            if(mPhotoInfo.getType().equals("2")) {
                more_download.setEnabled(true);
                contentLayout.findViewById(R.id.v_download).setBackgroundResource(R.mipmap.icon_download_active);
            } else {
                more_download.setEnabled(true);
                contentLayout.findViewById(R.id.v_download).setBackgroundResource(R.mipmap.icon_download_active);
            }

            more_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    downLoad();
                }
            });
        }
        TextView more_cancel = (TextView)contentLayout.findViewById(R.id.tv_more_cancel);
        more_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A tap on the dimmed background area closes the menu, as Cancel does.
        contentLayout.findViewById(R.id.v_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Event(R.id.ll_delete)
    private void delete(View view) {
        deletePhoto();
    }

    /**
     * Asks for confirmation first. The id is read from currentPosition when the user confirms, not
     * when the dialog opens, and the outcome arrives in deleteListSuccess.
     */
    private void deletePhoto() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        showTwoButtonDialog(getResources().getString(R.string.module_superview_delete_confirm), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                PhotoInfo photoInfo = mPhotos.get(currentPosition);
                String id = photoInfo.getId();
                superViewPresenter.deleteList(PhotoDetailActivityForZoom.this, id);
            }
        },null);
    }

    @Event(R.id.ll_view_original)
    private void viewOriginal(View v) {

        // When the button is marked disabled, only product ids "104", "101" and "302" with type
        // "1" (trimmed, any case) are handled. If showH is not yet "1" it becomes "1", the button
        // is locked and the page redraws; every other case does nothing.
        if(!originalIsCheck){
            if ((mPhotos.get(currentPosition).getProductid().equals("104")||mPhotos.get(currentPosition).getProductid().equals("101")||mPhotos.get(currentPosition).getProductid().equals("302"))&&mPhotos.get(currentPosition).getType().trim().equalsIgnoreCase("1")){
                if (!mPhotos.get(currentPosition).getShowH().equals("1")) {
                    mPhotos.get(currentPosition).setShowH("1");
                    originalIsCheck = false;
                    mLlViewOriginal.setClickable(false);
                    mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
                    mAdapter.notifyDataSetChanged();
                }

            }

            return;
        }
        // Product "101" never sends a command here: it only sets showH to "1", clears
        // originalIsCheck, locks the button and redraws.
        if (mPhotos.get(currentPosition).getProductid().equals("101")){
            mPhotos.get(currentPosition).setShowH("1");
            originalIsCheck=!originalIsCheck;
            mLlViewOriginal.setClickable(false);
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
            mAdapter.notifyDataSetChanged();
            return;
        }

        // If the original is already on the server (hq "1", type "1", non-empty originalurl), the
        // display URL is switched to it locally. Otherwise the camera is asked to upload it
        // through getOriginalCommand.
        if (mPhotos.get(currentPosition).getHq().equals("1")&& mPhotos.get(currentPosition).getType().equals("1")&&!mPhotos.get(currentPosition).getOriginalurl().isEmpty()){
            mPhotos.get(currentPosition).setUrl(mPhotos.get(currentPosition).getOriginalurl());
            mPhotos.get(currentPosition).setShowH("1");
            originalIsCheck=!originalIsCheck;
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
            mAdapter.notifyDataSetChanged();
        }else {
            getOriginalCommand();
        }


    }

    /**
     * Sends remote command "07" for the current photo with the "rtphoto2" argument. The photo id
     * must parse as an int, and the reply arrives in getRemoteControllSuccess.
     */
    private void getOriginalCommand() {
        cameraPresenter.getRemoteControl(this,"07",Integer.parseInt(mPhotos.get(currentPosition).getId()),"rtphoto2");
    }

    /**
     * Opens the tag picker with the current label and photo ids; the chosen label comes back in
     * onActivityResult under REQ_SELECT_TAG.
     */
    @Event(R.id.ll_tag)
    private void addTag(View view) {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("LableId", mPhotos.get(currentPosition).getLabelid());
        intent.putExtra("PhotoId", mPhotos.get(currentPosition).getId());
        startActivityForResult(intent, REQ_SELECT_TAG);
    }

    @Event(R.id.ll_download)
    private void download(View view) {
        downLoad();
    }
    /**
     * Opens the download list screen; gotoDownloadActivity does the same for btn_download.
     */
    @Event(R.id.bt_download)
    private void toDownload(View v){
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Bounds guard shared by the download button and the more-menu entry.
     */
    private void downLoad() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        downMedia();
    }
    @Event(R.id.btn_download)
    private void gotoDownloadActivity(View view){
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Downloads the original when originalurl is non-empty, otherwise the thumbnail URL, naming
     * the file after the last "/". For example, thumurl ".../t/A.JPG" with an empty originalurl
     * saves "A.JPG". thumurl is read before the check, so it must be non-null.
     */
    private void downMedia() {
        PhotoInfo info = mPhotos.get(currentPosition);
        String url = info.getThumurl();
        String fileName = info.getThumurl().substring(info.getThumurl().lastIndexOf("/") + 1);
        if(!StringUtil.isEmpty(info.getOriginalurl())) {
            url = info.getOriginalurl();
            fileName = info.getOriginalurl().substring(info.getOriginalurl().lastIndexOf("/") + 1);
        }
        File file = new File(FirstCamproConfig.PHOTO_PATH + fileName);
        // A file with that name already in PHOTO_PATH counts as saved, and no new download starts.
        if(file.exists()) {
            showToast(getString(R.string.module_superview_save_successful));
        } else {
            // This message has no timer. PhotoDetailRecevier hides it 2 seconds after the save
            // broadcast.
            showdownloadText(R.string.module_superview_saving);
            List<FileInfo> downloadFileList = new ArrayList<>();
            String userName=SharedPreferencUitls.getSetting("UserName");
            FileInfo file_info = new FileInfo();
            if (userName!=null&&!StringUtil.isEmpty(userName))file_info.setUserName(userName);
            file_info.setThuml(info.getUrl());
            file_info.setFileUrl(url);
            downloadFileList.add(file_info);
            // Queues a one-item list in DownloadService through the "action_add" action, attaching
            // the stored user name when there is one and the display URL as the thumbnail.
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction("action_add");
            Bundle bundle = new Bundle();
            bundle.putSerializable("fileInfoList", (Serializable) downloadFileList);
            intent.putExtras(bundle);
            startService(intent);
        }
    }

    /**
     * When more than one item remains, the current entry is removed and currentPosition is left as
     * it is, so it points at the following item. If the removed item was the last one,
     * currentPosition equals size and the refresh helpers return early through their bounds
     * checks.
     */
    @Override
    public void deleteListSuccess() {
        isNeedFresh = true;
        showSaveSucTextView(R.string.module_superview_delete_successful);
        if(mPhotos.size() > 1) {
            mPhotos.remove(currentPosition);
            mAdapter.notifyDataSetChanged();
            checkIsFavorite();
            checkIsVideo();
            checkViewOriginalClickalbe();
            bindCurrentPhotoInfo();
        } else {
            // Deleting the only item posts UpdateDataEvent for subscribers and closes the screen.
            EventBus.getDefault().post(new UpdateDataEvent());
            finish();
        }
    }
    /**
     * Appends a loaded page. An empty page undoes loadMore's increment. On page 1 the first three
     * results are skipped: 20 results add items 3 to 19, that is 17 items, and 1 to 3 results add
     * nothing. Nothing is appended while mPhotos is null or empty.
     */
    @Override
    public void getSuperViewData(SuperViewData data) {

        if (data.getContent()==null||data.getContent().size()<=0){
            currentPage--;
            return;
        }
        LogUtil.i("currentpage:"+currentPage);
        if (mPhotos!=null&&mPhotos.size()>0){
            if (currentPage==1){
                if (data.getContent().size()>=3)
                    mPhotos.addAll(data.getContent().subList(3,data.getContent().size()));
            }else {
                mPhotos.addAll(data.getContent());
            }
            mAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Shows the server's message. Confirming requests the realtime photo for the item shown at
     * that moment; cancelling does nothing.
     */
    @Override
    public void getRemoteControllSuccess(String message) {
        isNeedFresh = true;
        showTwoButtonDialog(message, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                cameraPresenter.getRealtimePhoto(PhotoDetailActivityForZoom.this,"07",Integer.parseInt(mPhotos.get(currentPosition).getId()));
            }
        }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
            @Override
            public void onCancle() {

            }
        }, getString(R.string.title_bar_btn_cancel_text));
    }

    @Override
    public void storeSuccess() {
        isNeedFresh = true;
    }
    /**
     * The server rejected the like, so the optimistic toggle on favouritePhoto is reverted. The
     * icon is then redrawn from the item on screen.
     */
    @Override
    public void storeFailure() {
        favouritePhoto.setLike1(favouritePhoto.getLike1().equals("1") ? "0" : "1");
        checkIsFavorite();
    }

    /**
     * Redraws the tag icon through checkIsVideo and marks the caller for reload.
     */
    @Override
    public void updateLabelSuccess() {
        checkIsVideo();
        isNeedFresh = true;
    }

    /**
     * Only closes the progress dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successStoreUpListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
                dismissProgressDialog();
        }
    };
    /**
     * Closes the progress dialog and toasts the message unless it is null or empty; several
     * success listeners forward server failures here.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorStoreUpListener=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
                dismissProgressDialog();

            if (errorMessage!=null&&!errorMessage.equals("")){
                showToast(errorMessage);
            }

        }
    };

    /**
     * Parses the BaseStatus body and, when success is the string "false", forwards the server
     * message to errorStoreUpListener.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successDeletListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            BaseStatus p= new Gson().fromJson(result, BaseStatus.class);
            if (p.getStatus().getSuccess().equals("false")){
                errorStoreUpListener.onErrorResponse(p.getStatus().getMessage());
            }
        }
    };

    /**
     * Shows a failure message in a one-button dialog. On success it only closes the progress
     * dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetOriginalListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {

            OriginalBackMessageModel p= new Gson().fromJson(result, OriginalBackMessageModel.class);
            if (p.getStatus().getSuccess().equals("false")){
                showOneButtonDialog(p.getStatus().getMessage());
            }else {
                dismissProgressDialog();
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetDialogTextListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
        }
    };
    /**
     * Closes the progress dialog and shows a non-empty message in a one-button dialog instead of a
     * toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorDeletListener=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            if (errorMessage!=null&&!errorMessage.equals("")){
                showOneButtonDialog(errorMessage);
            }
        }
    };

    /**
     * Treats only the string "true" as success; any other value is reported through
     * errorStoreUpListener.
     */
    private FirstCamproCoreRequest.SuccessResponseListener updateLableSuccess=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            BaseStatus p= new Gson().fromJson(result, BaseStatus.class);
            if (p.getStatus().getSuccess().equals("true")){
                checkIsVideo();
                isNeedFresh = true;
            }else {
                errorStoreUpListener.onErrorResponse(p.getStatus().getMessage());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener updateLableError=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            if (errorMessage!=null&&!errorMessage.equals("")){
                showToast(errorMessage);
            }
        }
    };
    /**
     * Shows the status text with no timer, unlike showSaveSucTextView; used while a download is in
     * progress.
     */
    private void showdownloadText(int id){
        mTvSaveImageSuc.setText(id);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the message for 800 ms and keeps the view non-clickable for that time.
     */
    private void showSaveSucTextView(int id) {
        mTvSaveImageSuc.setClickable(false);
        mTvSaveImageSuc.setText(id);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvSaveImageSuc.setClickable(true);
                mTvSaveImageSuc.setVisibility(View.GONE);
            }
        }, 800);
    }

    /**
     * Optimistic like toggle: the icon and like1 flip before the request. For example, like1 "1"
     * sends 0, shows the plain icon and stores "0". storeFailure reverts the change, and the id
     * must parse as an int.
     */
    @Event(R.id.ll_favourite)
    private void setPhotoFavourite(View view) {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        String id = mPhotos.get(currentPosition).getId();
        favouritePhoto = mPhotos.get(currentPosition);
        String like = mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1";
        mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ? R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
        mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
        mPresenter.like(this, Integer.parseInt(id), Integer.parseInt(like));
    }


    /**
     * The order matters: views are injected before initDatas, which sets mLlBottom's visibility,
     * and mPhotos must be loaded before the adapter is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_zoom_layout);
        UovBaseUtils.inject(this);
        initDatas();
        super.init(cameraName == null ? "" : cameraName, R.layout.layout_back_with_icon, 0);
        mAdapter=new GalleryAdapterForZoom(this, mPhotos);
        mAdapter.setOnItemClickLitener(new GalleryAdapterForZoom.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // In landscape a tap toggles all the chrome: everything hides, or the header,
                // bottom bar and landscape info strip come back. In portrait a tap always restores
                // the portrait layout.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    if (mLlTitle.getVisibility()==View.VISIBLE){
                        mLlTitle.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);

                        mLlPhotoInfo.setVisibility(View.GONE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                        mLlDownload.setVisibility(View.GONE);
                        mLlShare.setVisibility(View.GONE);
                        mVLine1.setVisibility(View.GONE);
                        mVLine2.setVisibility(View.GONE);
                        mVLine3.setVisibility(View.GONE);
                    }else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                        mLlDownload.setVisibility(View.VISIBLE);
                        mLlShare.setVisibility(View.VISIBLE);
                        mVLine1.setVisibility(View.VISIBLE);
                        mVLine2.setVisibility(View.VISIBLE);
                        mVLine3.setVisibility(View.VISIBLE);
                    }
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    mLlTitle.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mVLine0.setVisibility(View.VISIBLE);
                    mLlPhotoInfo.setVisibility(View.VISIBLE);
                    mRlPhotoInfoBottom.setVisibility(View.GONE);
                    mLlDownload.setVisibility(View.GONE);
                    mLlShare.setVisibility(View.GONE);
                    mVLine1.setVisibility(View.GONE);
                    mVLine2.setVisibility(View.GONE);
                    mVLine3.setVisibility(View.GONE);
                }
            }

            // Taps outside the image follow the same visibility rules as taps on it.
            @Override
            public void onOutsideItemClick(View view, int position) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    if (mLlTitle.getVisibility()==View.VISIBLE){
                        mLlTitle.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);

                        mLlPhotoInfo.setVisibility(View.GONE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                        mLlDownload.setVisibility(View.GONE);
                        mLlShare.setVisibility(View.GONE);
                        mVLine1.setVisibility(View.GONE);
                        mVLine2.setVisibility(View.GONE);
                        mVLine3.setVisibility(View.GONE);
                    }else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                        mLlDownload.setVisibility(View.VISIBLE);
                        mLlShare.setVisibility(View.VISIBLE);
                        mVLine1.setVisibility(View.VISIBLE);
                        mVLine2.setVisibility(View.VISIBLE);
                        mVLine3.setVisibility(View.VISIBLE);
                    }
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    mLlTitle.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mVLine0.setVisibility(View.VISIBLE);
                    mLlPhotoInfo.setVisibility(View.VISIBLE);
                    mRlPhotoInfoBottom.setVisibility(View.GONE);
                    mLlDownload.setVisibility(View.GONE);
                    mLlShare.setVisibility(View.GONE);
                    mVLine1.setVisibility(View.GONE);
                    mVLine2.setVisibility(View.GONE);
                    mVLine3.setVisibility(View.GONE);
                }
            }

            // Acts on currentPosition, not the position argument. A type "2" item with an original
            // URL opens AliVcMediaPlayerActivity; without one, the original is requested only when
            // checkIsCanGetOriginal allows it.
            @Override
            public void onItemIconClick(View view, int position) {
                //播放视频
                if (mPhotos.get(currentPosition).getType().equals("2")&&!mPhotos.get(currentPosition).getOriginalurl().isEmpty()){
                    Intent intent = new Intent(PhotoDetailActivityForZoom.this, AliVcMediaPlayerActivity.class);
                    if (mPhotos.get(currentPosition).getOriginalurl().substring(0,4).equalsIgnoreCase("http")) {
                        intent.putExtra("videoPath", mPhotos.get(currentPosition).getOriginalurl());
                    } else {
                        intent.putExtra("videoPath", mPhotos.get(currentPosition).getOriginalurl());
                    }

                    if (mPhotos.get(currentPosition).getUrl().substring(0,4).equalsIgnoreCase("http")){
                        intent.putExtra("thuml",mPhotos.get(currentPosition).getUrl());
                    }else {
                        intent.putExtra("thuml",mPhotos.get(currentPosition).getUrl());
                    }
                    startActivity(intent);
                    // Turns off the transition animation into the player.
                    overridePendingTransition(0, 0);
                    return;
                }
                if (mPhotos.get(currentPosition).getType().equals("2")&& mPhotos.get(currentPosition).getOriginalurl().isEmpty()){
                    if (checkIsCanGetOriginal()){
                        getOriginalCommand();
                    }
                }

            }
        });
        mHackyViewPager.setAdapter(mAdapter);
        mHackyViewPager.setHorizontalScrollBarEnabled(false);
        // The starting page is set before the page listener is added, so onPageSelected does not
        // run for it. onCreate repeats the same refresh steps directly further down.
        mHackyViewPager.setCurrentItem(currentPosition);
        // Keeps one page on each side of the visible one loaded.
        mHackyViewPager.setOffscreenPageLimit(1);
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The refresh helpers all read currentPosition, so it must be updated before they
                // run.
                currentPosition = position;
                checkIsFavorite();
                checkIsVideo();
                checkViewOriginalClickalbe();
                bindCurrentPhotoInfo();
                String photoName = mPhotos.get(currentPosition).getName();
                mTvTitle.setText(photoName);
                // Runs after checkViewOriginalClickalbe so it takes precedence: product "104"
                // photos of type "1" with showH "0" always get an enabled button.
                if (mPhotos.get(currentPosition).getProductid().equalsIgnoreCase("104")&& mPhotos.get(currentPosition).getType().equalsIgnoreCase("1")&& mPhotos.get(currentPosition).getShowH().equalsIgnoreCase("0")){
                    originalIsCheck=false;
                    mLlViewOriginal.setClickable(true);
                    mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
                }
                setDownloadEnable();
                // May request the next page when the user is within three items of the end.
                loadMore();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        registerBroad();
        checkIsFavorite();
        checkIsVideo();
        checkViewOriginalClickalbe();
        bindCurrentPhotoInfo();
        // Same "104" override as in onPageSelected, for the starting page.
        if (mPhotos.get(currentPosition).getProductid().equalsIgnoreCase("104")&& mPhotos.get(currentPosition).getType().equalsIgnoreCase("1")&& mPhotos.get(currentPosition).getShowH().equalsIgnoreCase("0")){
            originalIsCheck=false;
            mLlViewOriginal.setClickable(true);
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
        }
        loadMore();
        // Applies the orientation-specific layout for the starting orientation by calling the
        // handler directly.
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call made in onCreate.
        if(detailRecevier!=null){
            unregisterReceiver(detailRecevier);
        }
        // Detaches the two presenters that initDatas created besides mPresenter.
        if(cameraPresenter!=null){
            cameraPresenter.detachView();
        }
        if(superViewPresenter!=null) {
            superViewPresenter.detachView();
        }
        super.onDestroy();
    }

    private void registerBroad() {
        IntentFilter filter=new IntentFilter();
        filter.addAction(PHOTODE_SUCCESS);
        registerReceiver(detailRecevier,filter);
    }

    /**
     * A list of three or fewer items resets currentPage to 0, so the request is for page 1, whose
     * first three results getSuperViewData skips. Otherwise a page of 20 is requested once
     * currentPosition reaches size minus 3. For example, with 20 items, positions 17 to 19 send
     * requests and 16 does not. Each selection inside that window sends another request.
     */
    private void loadMore() {
        if (mPhotos.size()<=3){
            currentPage=0;
        }
        if(mPhotos.size() > 0) {
            if(currentPosition >= mPhotos.size() - 3) {
                multiConditionSearch(cameraIDs, type, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, orderFlag, ++currentPage, entrance,20);
            }
        }
    }

    /**
     * Starts from checkIsCanGetOriginal, then overrides for type "1" items that already have an
     * original URL. Products "302" and "101" stay enabled until showH is "1", and other products
     * are disabled. The button stays clickable; only the icon, the background and originalIsCheck
     * change.
     */
    private void checkViewOriginalClickalbe() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        mLlViewOriginal.setClickable(true);
        //判断view Original 是否能好用
        if(checkIsCanGetOriginal()) {
            originalIsCheck = true;
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
        } else {
            originalIsCheck = false;
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
        }
        // An empty original URL or a type other than "1" keeps the result of
        // checkIsCanGetOriginal.
        if (mPhotos.get(currentPosition).getOriginalurl().toString().isEmpty()||!mPhotos.get(currentPosition).getType().equals("1")){
        }else{
           if (mPhotos.get(currentPosition).getProductid().equals("302")){

                if (mPhotos.get(currentPosition).getShowH().equals("1")){
                   originalIsCheck=false;
                   mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
               }else {
                   originalIsCheck = true;
                   mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
               }
            }else if (!mPhotos.get(currentPosition).getProductid().equals("101")){
               originalIsCheck=false;
               mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
                }else if (mPhotos.get(currentPosition).getProductid().equals("101")){
                    if (mPhotos.get(currentPosition).getShowH().equals("1")){
                        originalIsCheck=false;
                        mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
                    }else {
                        originalIsCheck = true;
                        mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
                    }
            }else {
                originalIsCheck = true;
                mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
            }
        }
        // The selector background gives press feedback only while the action is enabled.
        if (originalIsCheck){
            mLlViewOriginal.setBackgroundResource(R.drawable.btn_bottom_menus_selector);
        }else {
            mLlViewOriginal.setBackgroundResource(R.drawable.bottom_menus_default);
        }
    }

    /**
     * A request is only allowed when the camera is not flagged in cameraSonAloneMap, no original
     * URL exists yet and hq is not "0". The map lookup is null-checked before the Boolean is
     * unboxed.
     */
    private boolean checkIsCanGetOriginal() {
        if(cameraSonAloneMap!=null&&cameraSonAloneMap.get(mPhotos.get(currentPosition).getCameraid())!=null&&cameraSonAloneMap.get(mPhotos.get(currentPosition).getCameraid())){
            return false;
        }
        if(!mPhotos.get(currentPosition).getOriginalurl().toString().isEmpty()) {
            return false;
        }
        if(mPhotos.get(currentPosition).getHq().equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * Fills the portrait and landscape info strips. battery must parse as an int and is shown as
     * value times 10 percent. The top strip turns 9 into 10, so "9" shows 100% there and 90% in
     * the bottom strip, while "5" shows 50% in both.
     */
    private void bindCurrentPhotoInfo() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        mTvTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(),"yyyy-MM-dd HH:mm:ss"));
        mTvTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        int batery=Integer.parseInt(mPhotos.get(currentPosition).getBattery());
        if (batery==9){
            batery=10;
        }
        mVBattery.setBattery(String.valueOf(batery));
        mTvPhotoBatteryValue.setText((batery)*10 + "%");
        mTvBottomTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(),"yyyy-MM-dd HH:mm:ss"));
        mTvBottomTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvBottomTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        mVBottomBattery.setBattery(mPhotos.get(currentPosition).getBattery());
        mTvBottomBatteryValue.setText(Integer.parseInt(mPhotos.get(currentPosition).getBattery()) * 10 + "%");
    }

    /**
     * Bounds guard before enabling share, download and tag for the current item.
     */
    private void checkIsVideo() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        setThreeButtonClickable(true);
    }

    /**
     * The share icon is gray whenever isOpenTaskC2 is off, whatever isClickable is. The tag icon
     * uses its alternate image when the label id is non-null and non-empty.
     */
    private void setThreeButtonClickable(boolean isClickable) {
        mLlShare.setClickable(isClickable);
        if (NewUlianCloudApplication.getInstance().isOpenTaskC2()){
            mVShare.setBackgroundResource(isClickable ? R.mipmap.icon_share : R.mipmap.icon_share_bigimg_d);
        }else {
            mVShare.setBackgroundResource(R.mipmap.icon_share_gray);
        }
        mLlDownload.setClickable(isClickable);
        mVDownload.setBackgroundResource(isClickable ? R.mipmap.icon_download_active : R.mipmap.icon_down_bigimg_d);
        if (mPhotos.get(currentPosition).getLabelid()!=null&& mPhotos.get(currentPosition).getLabelid().toString().length()>0){
            mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
        }else {
            mVTag.setBackgroundResource(R.mipmap.icon_tag);
        }
    }

    /**
     * Draws the active heart only when like1 is exactly "1".
     */
    private void checkIsFavorite() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        if(mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite);
        }
    }

    /**
     * Reads the launch extras and attaches the three presenters. The "Photos" extra must be
     * present, since its size is logged right away. String filters can come back null when their
     * extras are missing.
     */
    private void initDatas() {
        isGuest = getIntent().getBooleanExtra("Guest",false);
        mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
        currentPosition = getIntent().getIntExtra("Position", 0);
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        LogUtil.i("PhotoSize:"+mPhotos.size());
        currentPage=getIntent().getIntExtra("CurrentPage",1);
        cameraIDs=getIntent().getStringExtra("CameraIDs");
        cameraName=getIntent().getStringExtra("CameraName");
        tirggermode=getIntent().getStringExtra("Tirggermode");
        colorMode=getIntent().getStringExtra("ColorMode");
        tagMode=getIntent().getStringExtra("TagMode");
        dateBegin=getIntent().getStringExtra("DateBegin");
        dateEnd=getIntent().getStringExtra("DateEnd");
        if (getIntent().getStringExtra("filetype")!=null){
            filetype=getIntent().getStringExtra("filetype");
        }
        type=getIntent().getIntExtra("Type",0);
        orderFlag=getIntent().getIntExtra("OrderFlag",0);
        cameraSonAlone=getIntent().getBooleanExtra("CameraSonAlone",false);
        // Becomes null when the extra is absent, which checkIsCanGetOriginal allows for.
        cameraSonAloneMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra("CameraSonAloneMap");
        isfrommes = getIntent().getBooleanExtra("isfrommes",false);
        entrance = getIntent().getIntExtra("entrance",1);
        mPresenter = new PhotoDetailPresenter();
        mPresenter.attachView(this);
        cameraPresenter=new CameraPresenter();
        cameraPresenter.attachView(this);
        superViewPresenter=new SuperViewPresenter();
        superViewPresenter.attachView(this);

    }

    /**
     * Query entrance value, taken from the "entrance" extra with a default of 1, and sent with
     * each page request.
     */
    int entrance = 1;
    /**
     * Only a RESULT_OK from the tag picker with data is handled. An unchanged label, as judged by
     * FormatUtils.compare, sends nothing. A new one is stored locally first, then sent, and the
     * photo id must parse as an int.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode==REQ_SELECT_TAG){
                if(data != null) {
                    String labelid = data.getStringExtra("LableId");
                    if(!FormatUtils.compare(labelid, mPhotos.get(currentPosition).getLabelid())){
                        mPhotos.get(currentPosition).setLabelid(labelid);
                        mPresenter.applyLabel(this,Integer.parseInt(mPhotos.get(currentPosition).getId()),labelid);
                    }
                }
            }
        }
    }

    /**
     * Tells the caller whether anything changed on the server, so it can reload its list.
     */
    @Override
    protected void clickLeft() {
        if(isNeedFresh) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private SuperViewPresenter superViewPresenter;

    /**
     * Builds the query and hands it to SuperViewPresenter, whose result comes back in
     * getSuperViewData. fileType and entrance are boxed as Integer, and fileType must be a decimal
     * string or new Integer throws NumberFormatException.
     */
    private void multiConditionSearch(String cameraIDs, int isVideo, String fileType, String Tirggermode, String ColorMode, String tagMode, String dateBegin, String dateEnd, int orderFlag,int Currentpage,int entrance, int pageSize) {
        ComplexQueryVO vo = new ComplexQueryVO(cameraIDs, isVideo, Tirggermode, ColorMode, tagMode, dateBegin , dateEnd ,orderFlag , Currentpage, pageSize, new Integer(fileType), new Integer(entrance));
        superViewPresenter.complexQuery(this, vo);
    }

    /**
     * Undoes loadMore's page increment so the same page is requested again.
     */
    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            currentPage--;
        }
    };
    /**
     * Treats any success value other than "true" as a failure and rolls back the page number.
     */
    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            SuperViewData p= new Gson().fromJson(result, SuperViewData.class);
            if (!p.getStatus().getSuccess().equals("true")){
                multiConditionSearchError.onErrorResponse(p.getStatus().getMessage());
            }
        }
    };
    /**
     * In landscape the pager drops its ABOVE and BELOW rules and fills the parent under the
     * overlaid bars; in portrait it sits between ll_header and ll_bottom.
     * RelativeLayout.LayoutParams.removeRule needs API 17, and the caller only runs this above API
     * 17.
     */
    private void setViewPagerLayout(int orientation) {
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams viewPagerparams = (RelativeLayout.LayoutParams)mHackyViewPager.getLayoutParams();
            viewPagerparams.removeRule(RelativeLayout.ABOVE);
            viewPagerparams.removeRule(RelativeLayout.BELOW);
            mHackyViewPager.setLayoutParams(viewPagerparams);
        } else {
            RelativeLayout.LayoutParams viewPagerparams = (RelativeLayout.LayoutParams)mHackyViewPager.getLayoutParams();
            viewPagerparams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom);
            viewPagerparams.addRule(RelativeLayout.BELOW, R.id.ll_header);
            mHackyViewPager.setLayoutParams(viewPagerparams);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            setViewPagerLayout(newConfig.orientation);
        // Closes an open share panel so it is not left laid out for the old orientation.
        ShareHelper.hideShareUI();
        // Landscape hides the header and bottom bar and shows the compact info strip with download
        // and share. Portrait restores the header, the bottom bar (invisible for guests) and the
        // "more" entry.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLlTitle.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mLlPhotoInfo.setVisibility(View.GONE);
            mLlMore.setVisibility(View.GONE);
            mVLine0.setVisibility(View.GONE);
            mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
            setDownloadEnable();
            mLlDownload.setVisibility(View.VISIBLE);
            mLlShare.setVisibility(View.VISIBLE);
            mVLine1.setVisibility(View.VISIBLE);
            mVLine2.setVisibility(View.VISIBLE);
            mVLine3.setVisibility(View.VISIBLE);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLlTitle.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(isGuest?View.INVISIBLE:View.VISIBLE);
            mLlPhotoInfo.setVisibility(View.VISIBLE);
            mLlMore.setVisibility(View.VISIBLE);
            mVLine0.setVisibility(View.VISIBLE);
            mRlPhotoInfoBottom.setVisibility(View.GONE);
            mLlDownload.setVisibility(View.GONE);
            mLlShare.setVisibility(View.GONE);
            mVLine1.setVisibility(View.GONE);
            mVLine2.setVisibility(View.GONE);
            mVLine3.setVisibility(View.GONE);
        }
    }

    /**
     * The save-complete broadcast may arrive off the main thread, so the view updates are posted
     * with runOnUiThread. The saving message is hidden 2 seconds later.
     */
    private class PhotoDetailRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PHOTODE_SUCCESS)){
                PhotoDetailActivityForZoom.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_download_status.setText(getString(R.string.module_superview_save_successful));
                        Handler handle = new Handler();
                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvSaveImageSuc.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                });

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the image loader's in-memory bitmaps while the screen is not in the foreground.
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Enables download with the active icon for the current item; type "2" and every other type
     * get the same state.
     */
    private void setDownloadEnable() {
        if(currentPosition >= mPhotos.size()) {
            return;
        }
        PhotoInfo info = mPhotos.get(currentPosition);
        if(info.getType().equals("2")) {
            mLlDownload.setEnabled(true);
            mVDownload.setBackgroundResource(R.mipmap.icon_download_active);
        } else {
            mLlDownload.setEnabled(true);
            mVDownload.setBackgroundResource(R.mipmap.icon_download_active);
        }
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but
     * dropping alpha; images are cropped to the view size, cached in memory and fit-centred.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.image_loading_image_big) //加载中默认显示图片
            .setLoadingDrawableId(R.drawable.image_loading_image_big)//加载中默认显示图片
            .setConfig(Bitmap.Config.RGB_565)//设置图片加载质量
            .setCrop(true)//是否支持按View的大小来加载图片
            .setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            .build();

}
