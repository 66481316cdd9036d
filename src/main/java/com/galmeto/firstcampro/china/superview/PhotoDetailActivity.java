/*
 * Shows a horizontally scrolling gallery of photos handed over in the launching Intent, opened at
 * a given index, and lets the user favourite, tag, download, share or delete the photo at
 * currentPosition. A GestureDetector fed by the list's touch listener moves currentPosition on
 * each fling, scrolls to it, refreshes the title and icons, and near the end of the list requests
 * the next page with the search filters read from the Intent. Favourite, delete and label changes
 * update the local PhotoInfo first and then call FirstCamproRequest. Their listeners parse a
 * BaseStatus, and a failed favourite is undone locally. Responses to favourite and delete
 * requests, and successful label updates, set isNeedFresh, so leaving through clickLeft returns
 * RESULT_OK to the caller.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest.ErrorResponseListener;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest.SuccessResponseListener;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.SuperViewData;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.GalleryAdapter;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class PhotoDetailActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Shows one photo per item; its touches all go to the gesture detector, so currentPosition is
     * moved by flings rather than read from the list's scroll position.
     */
    @ViewInject(R.id.ry_image)
    private RecyclerView mRecyclerView;

    /**
     * Read from the "Photos" extra and given to GalleryAdapter, so removals and appended pages
     * here must be followed by a notify call on mAdapter.
     */
    private List<PhotoInfo> mPhotos;
    private int type;
    /**
     * Set by server responses; clickLeft then reports RESULT_OK so the caller can reload.
     */
    private boolean isNeedFresh = false;
    /**
     * Index into mPhotos of the photo on screen; every toolbar action and response listener reads
     * it, and the size guards keep actions from running on an emptied list.
     */
    int currentPosition = 0;
    /**
     * Last page number requested; raised before a search and lowered again when that search fails
     * or returns no content, so a later fling asks for the same page.
     */
    private int currentPage = 1;
    private String cameraName = "";

    @ViewInject(R.id.ll_favourite)
    private LinearLayout mLlFavourite;
    @ViewInject(R.id.ll_tag)
    private LinearLayout mLlTag;
    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownload;
    @ViewInject(R.id.ll_share)
    private LinearLayout mLlShare;
    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;

    @ViewInject(R.id.v_favourite)
    private View mVFavourite;
    @ViewInject(R.id.v_tag)
    private View mVTag;


    private GalleryAdapter mAdapter;
    GestureDetector detector;

    /**
     * Built on the thread that constructs the activity, so the share callbacks post their text
     * here and the toast is shown on that thread; msg.obj must be a String.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            showToast((String) msg.obj);
        }
    };

    /**
     * Any exception from building or showing the share sheet is only printed, so a share failure
     * does not end the activity.
     */
    @Event(R.id.ll_share)
    private void share(View view) {
        try {
            showShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares only the current photo's URL with empty text; each of the three callback outcomes
     * posts its own string resource to handler for a toast.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(mPhotos.get(currentPosition).getUrl());
        oks.setText("");

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                Message msg = handler.obtainMessage();
                msg.obj = PhotoDetailActivity.this.getString(R.string.ssdk_oks_share_completed);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = handler.obtainMessage();
                msg.obj = PhotoDetailActivity.this.getString(R.string.ssdk_oks_share_failed);
                handler.sendMessage(msg);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = handler.obtainMessage();
                msg.obj = PhotoDetailActivity.this.getString(R.string.ssdk_oks_share_canceled);
                handler.sendMessage(msg);

            }
        });
        oks.show(PhotoDetailActivity.this);
    }

    @Event(R.id.ll_delete)
    private void delete(View view) {
        if (currentPosition >= mPhotos.size()) return;
        showTwoButtonDialog(getResources().getString(R.string.module_superview_delete_confirm), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // The id is read before the removal because, once the item is removed, the same
                // index points at the next photo.
                String id = mPhotos.get(currentPosition).getId();
                mPhotos.remove(currentPosition);
                mAdapter.notifyItemRemoved(currentPosition);
                // When the last photo goes, the one before it becomes the current one.
                if (currentPosition == mPhotos.size() && currentPosition > 0) {
                    // Example: deleting index 4 of 5 leaves size 4, equal to the index, so it
                    // drops to 3; deleting the only photo leaves index 0 on an empty list, which
                    // the size guards then stop at.
                    currentPosition--;
                }
                FirstCamproRequest.delete(PhotoDetailActivity.this, id, successDeletListener, errorDeletListener);
            }
        }, null);

    }

    /**
     * Opens SelectTagActivity with the photo's current label and id; request code 00 is 0, the
     * case onActivityResult handles.
     */
    @Event(R.id.ll_tag)
    private void addTag(View view) {
        if (currentPosition >= mPhotos.size()) return;
        Intent intent = new Intent(PhotoDetailActivity.this, SelectTagActivity.class);
        intent.putExtra("LableId", mPhotos.get(currentPosition).getLabelid());
        intent.putExtra("PhotoId", mPhotos.get(currentPosition).getId());
        startActivityForResult(intent, 00);
    }

    @Event(R.id.ll_download)
    private void download(View view) {
        if (currentPosition >= mPhotos.size()) return;
        // The load is started from a new thread; its callbacks, on the main thread, save the picture
        // and then show whether that worked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UovBaseUtils.loadDrawable(mPhotos.get(currentPosition).getUrl(), options, new com.galmeto.base.common.Callback.CommonCallback<Drawable>() {
                    @Override
                    public void onCancelled(com.galmeto.base.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        showSaveSucTextView(R.string.saveFail);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(Drawable result) {
                        // The loaded drawable is turned into a Bitmap and saved with the photo's
                        // creation date; an IOException shows the failure text instead of the
                        // success text.
                        Bitmap bitmap = FirstCamproUtils.drawable2Bitmap(result);
                        try {
                            FirstCamproUtils.saveBitmapToNative(bitmap, mPhotos.get(currentPosition).getCreationdate());
                            showSaveSucTextView(R.string.module_superview_save_successful);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSaveSucTextView(R.string.saveFail);
                        }

                    }
                });
            }
        }).start();

    }

    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;

    /**
     * Shared banner for save and delete results, hidden after 1600 ms. Each call posts its own
     * hide, so if called at 0 ms and again at 1000 ms the second text disappears at 1600 ms.
     */
    private void showSaveSucTextView(int resStrId) {
        mTvSaveImageSuc.setText(resStrId);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvSaveImageSuc.setVisibility(View.GONE);
            }
        }, 1600);
    }

    /**
     * Toggles the favourite optimistically: with like1 "1" it sends "0", shows icon_favourite and
     * stores "0"; any other value counts as not liked and sends "1".
     */
    @Event(R.id.ll_favourite)
    private void setPhotoFavourite(View view) {
        if (currentPosition >= mPhotos.size()) return;
        String id = mPhotos.get(currentPosition).getId();
        String like = mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1";
        mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ?
                R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
        mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
        // The progress dialog is dismissed by either storeUp listener.
        showProgressDialog();
        FirstCamproRequest.storeUp(PhotoDetailActivity.this, id, like, successStoreUpListener, errorStoreUpListener);

    }

    /**
     * initDatas must run before init, which uses cameraName, and before the adapter is built from
     * mPhotos and scrolled to currentPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_layout);
        UovBaseUtils.inject(this);
        initDatas();
        super.init(cameraName == null ? "" : cameraName, R.layout.layout_back_with_icon, 0);

        // onTouch returns true, so the detector sees every touch on the list.
        mRecyclerView.setOnTouchListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        detector = new GestureDetector(PhotoDetailActivity.this, this);

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new GalleryAdapter(PhotoDetailActivity.this, mPhotos);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        mRecyclerView.scrollToPosition(currentPosition);
        checkIsFavorite();
    }


    /**
     * Syncs both icons with the current photo: like1 "1" gives the active heart, and a non-null,
     * non-empty label id gives the tagged icon.
     */
    private void checkIsFavorite() {
        if (currentPosition >= mPhotos.size()) return;
        if (mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite);
        }

        if (mPhotos.get(currentPosition).getLabelid() != null && mPhotos.get(currentPosition).getLabelid().toString().length() > 0) {

            mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
        } else {
            mVTag.setBackgroundResource(R.mipmap.icon_tag);
        }
    }

    /**
     * Defaults are Position 0, CurrentPage 1, Type 0, OrderFlag 0 and entrance 1; a missing string
     * extra yields null, replacing the field's "" or "0" default.
     */
    private void initDatas() {
        currentPosition = getIntent().getIntExtra("Position", 0);
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        currentPage=getIntent().getIntExtra("CurrentPage",1);
        cameraIDs =getIntent().getStringExtra("CameraIDs");
        cameraName=getIntent().getStringExtra("CameraName");
        tirggermode = getIntent().getStringExtra("Tirggermode");
        colorMode = getIntent().getStringExtra("ColorMode");
        tagMode = getIntent().getStringExtra("TagMode");
        dateBegin = getIntent().getStringExtra("DateBegin");
        dateEnd = getIntent().getStringExtra("DateEnd");
        type = getIntent().getIntExtra("Type", 0);
        orderFlag = getIntent().getIntExtra("OrderFlag", 0);
        entrance = getIntent().getIntExtra("entrance", 1);
    }
    /**
     * RGB_565 decodes at two bytes per pixel with no alpha; the memory cache lets a repeat load of
     * the same URL skip the network.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.img_no_img).setLoadingDrawableId(R.drawable.img_no_img)
            .setConfig(Bitmap.Config.RGB_565).setCrop(true).setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_XY).build();


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Direction comes from the sign of the x difference: a finger moving left (start x larger)
     * goes to the next photo, clamped to the last index; moving right goes back, clamped to 0;
     * equal x leaves the index unchanged.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 0) {
            if (currentPosition < mRecyclerView.getAdapter().getItemCount() - 1) {
                currentPosition++;
            }
        } else if (e2.getX() - e1.getX() > 0) {
            if (currentPosition > 0) {
                currentPosition--;
            }
        }

        mRecyclerView.smoothScrollToPosition(currentPosition);
        // The title and icons are refreshed for the new index before any page is requested.
        String name = mPhotos.get(currentPosition).getName();
        mTvTitle.setText(name);
        checkIsFavorite();
        // Load the next page when approaching the end of the list
        if (mPhotos.size() > 3 && currentPosition >= mPhotos.size() - 3) {
            currentPage++;
            // Example: with 20 photos, reaching index 17 (20 - 3) requests the next page of 20;
            // filetype stays "0" because it is not read from the Intent.
            multiConditionSearch(cameraIDs, type, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, orderFlag, currentPage, 20);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        detector.onTouchEvent(event);
        return true;
    }

    /**
     * Sent with every search request; overwritten from the "entrance" extra in initDatas.
     */
    int entrance = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 00:
                    if (data != null) {
                        String lableId = data.getStringExtra("LableId");
                        if (!FormatUtils.compare(lableId, mPhotos.get(currentPosition).getLabelid())) {
                            mPhotos.get(currentPosition).setLabelid(lableId);
                            FirstCamproRequest.updateLable(PhotoDetailActivity.this, mPhotos.get(currentPosition).getId(), lableId, updateLableSuccess, updateLableError);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reports RESULT_OK only if some server change happened while this screen was open.
     */
    @Override
    protected void clickLeft() {
        if (isNeedFresh) setResult(RESULT_OK);
        finish();
    }

    /**
     * Search filters read from the Intent and sent unchanged with each next-page request.
     */
    private String cameraIDs = "0", filetype = "0", tirggermode = "", colorMode = "", tagMode = "", dateBegin = "",
            dateEnd = "";
    private int orderFlag;

    /**
     * Passes the filters through to FirstCamproRequest together with entrance, which is read from
     * the field rather than a parameter.
     */
    private void multiConditionSearch(String cameraIDs, int type, String filetype, String tirggermode, String colorMode, String tagMode,
                                      String dateBegin, String dateEnd, int orderFlag, int page, int pageSize) {
        FirstCamproRequest.multiConditionSearch(PhotoDetailActivity.this, cameraIDs, type, filetype, tirggermode, colorMode, tagMode,
                dateBegin, dateEnd, orderFlag, page, entrance, pageSize, multiConditionSearchSuccess, multiConditionSearchError);
    }

    /**
     * isNeedFresh is set for any parsed response. On success "false" the like flag and icon are
     * flipped back to their state before the tap, and the server message is shown through the
     * error listener.
     */
    private SuccessResponseListener successStoreUpListener = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            isNeedFresh = true;
            BaseStatus temp = new Gson().fromJson(response, BaseStatus.class);
            if (temp.getStatus().getSuccess().equals("false")) {
                mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ?
                        R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
                mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
                errorStoreUpListener.onErrorResponse(temp.getStatus().getMessage());
            }
        }
    };

    /**
     * Ends the progress dialog and toasts only a non-empty message; also reused by the delete and
     * label listeners for server-reported failures.
     */
    private ErrorResponseListener errorStoreUpListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    /**
     * A server "false" shows its message through errorStoreUpListener; otherwise the delete result
     * appears in the timed banner.
     */
    private SuccessResponseListener successDeletListener = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            isNeedFresh = true;
            BaseStatus temp = new Gson().fromJson(response, BaseStatus.class);
            if (temp.getStatus().getSuccess().equals("false")) {
                errorStoreUpListener.onErrorResponse(temp.getStatus().getMessage());
            } else {
                showSaveSucTextView(R.string.module_superview_delete_successful);
            }
        }
    };

    /**
     * Toasts only a non-empty message.
     */
    private ErrorResponseListener errorDeletListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {

            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    /**
     * On "true" the tag icon is redrawn from the label already stored locally in onActivityResult;
     * otherwise the message goes through errorStoreUpListener.
     */
    private SuccessResponseListener updateLableSuccess = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            BaseStatus temp = new Gson().fromJson(response, BaseStatus.class);
            if (temp.getStatus().getSuccess().equals("true")) {
                if (mPhotos.get(currentPosition).getLabelid() != null && mPhotos.get(currentPosition).getLabelid().toString().length() > 0) {
                    mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
                } else {
                    mVTag.setBackgroundResource(R.mipmap.icon_tag);
                }
                isNeedFresh = true;
                showToast("Update Lable success");
            } else {
                errorStoreUpListener.onErrorResponse(temp.getStatus().getMessage());
            }
        }
    };

    /**
     * Toasts only a non-empty message.
     */
    private ErrorResponseListener updateLableError = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {

            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    /**
     * A page with content is appended only when the current list is non-empty; an empty page
     * lowers currentPage, and a non-"true" status is routed to multiConditionSearchError, which
     * lowers it as well.
     */
    private SuccessResponseListener multiConditionSearchSuccess = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            SuperViewData result = new Gson().fromJson(response, SuperViewData.class);
            if (result.getStatus().getSuccess().equals("true")) {
                if ((result.getContent() != null && result.getContent().size() > 0)) {
                    if (mPhotos != null && mPhotos.size() > 0) {
                        mPhotos.addAll(result.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    currentPage--;
                }
            } else {
                multiConditionSearchError.onErrorResponse(result.getStatus().getMessage());
            }
        }
    };

    /**
     * Lowers currentPage without any message, so the failed page number is requested again on a
     * later fling.
     */
    private ErrorResponseListener multiConditionSearchError = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            currentPage--;
        }
    };
}
