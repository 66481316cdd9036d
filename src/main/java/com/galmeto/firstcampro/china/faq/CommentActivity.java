/*
 * Lets the user write a comment for the item whose id arrives as the "Id" extra, optionally with
 * attached images, and submits it through FaqPresenter. The photo grid's list starts with one
 * placeholder entry, and the code treats the last entry as the add-photo cell, so real photos are
 * every entry before it. With no photos the comment is sent at once. With photos, each one is
 * uploaded separately, and successUploadImage collects the returned URLs; once the success count
 * equals the photo count, it joins them with commas and sends the comment. The commentSuccess
 * callback clears the text, sets RESULT_OK and finishes.
 */
package com.galmeto.firstcampro.china.faq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ICommentView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseObjectBean;
import com.galmeto.firstcampro.china.bean.BaseNewStatusObject;
import com.galmeto.firstcampro.china.model.CommentBean;
import com.galmeto.firstcampro.china.bean.UrlContent;
import com.galmeto.firstcampro.china.person.GridSpacingItemDecoration;
import com.galmeto.firstcampro.china.person.MultiImageSelectorActivity;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.person.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseMvpActivity<FaqPresenter> implements PhotoUploadSelectAdapter.OnPhotoClickListener, ICommentView {


    /**
     * Used as the request code for the storage permission request, while SELECT_PHOTO is the
     * request code for the image picker.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int SELECT_PHOTO = 1;


    @ViewInject(R.id.et_comment)
    private EditText mEtComment;

    @ViewInject(R.id.bt_confirm)
    private Button mBtConfirm;

    @ViewInject(R.id.rv_com_select_photos)
    private RecyclerView selectRe;

    @ViewInject(R.id.tv_com_upload_explain)
    private TextView upExplain;

    private boolean commitimg = false;

    private String inputAfterText;
    private boolean resetText;

    private int cursorPos;
    private String id;

    private TextWatcher mTextWatcher;
    private Handler mHandler = new Handler();

    /**
     * Set only by successResponseListener on a success status, so that leaving through the back
     * button still reports RESULT_OK.
     */
    private boolean commentSuccess = false;

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        comment();
    }

    private void comment() {

        // The emoji check comes first: a comment containing emoji is rejected with a dialog and
        // nothing is uploaded.
        if (FormatUtils.containsEmoji(mEtComment.getText().toString())) {
            showOneButtonDialog(getString(R.string.noemoji));
        } else {
            // A size above 1 means at least one real photo besides the trailing placeholder.
            if (photoUploadSelectAdapter.getList().size() > 1) {
                int size = photoUploadSelectAdapter.getList().size();

                showProgressDialog();
                // The counter and URL list are reset so responses counted in an earlier attempt do
                // not count toward this one.
                uploadNumber = 0;
                upLoadImages.clear();
                // size - 1 skips the placeholder. All uploads start together and their responses
                // may arrive in any order.
                for (int k = 0; k < size - 1; k++) {
                    FirstCamproRequest.uploadImage(this, photoUploadSelectAdapter.getList().get(k), successUploadImage, errorUploadImage);
                }
            } else {
                // Integer.parseInt throws NumberFormatException if the "Id" extra is missing or
                // not numeric; the empty string means no image URLs.
                CommentBean commentBean = new CommentBean(mEtComment.getText().toString(), Integer.parseInt(id), "");
                mPresenter.comment(CommentActivity.this, commentBean);

            }
        }
    }


    private PhotoUploadSelectAdapter photoUploadSelectAdapter;
    private ArrayList<String> selectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_layout);
        UovBaseUtils.inject(this);
        // The presenter is created and attached before any control that can submit a comment is
        // set up.
        mPresenter = new FaqPresenter();
        mPresenter.attachView(this);
        super.init(getString(R.string.title_bar_btn_comment), R.layout.layout_back_with_icon, 0);
        getIntentValue();
        // Confirm starts disabled; the text watcher enables it once there is text.
        FormatUtils.setButtonClickAble(this, mBtConfirm, false);
        initTextWatcher();
        mEtComment.addTextChangedListener(mTextWatcher);


        // Seeds the list with a single placeholder so the grid shows one add-photo cell before any
        // photo is chosen.
        selectList.add("index");
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);

        // Four columns, matching the span count given to the spacing decoration.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        selectRe.setLayoutManager(mStaggeredGridLayoutManager);
        selectRe.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.px_18), false));
        selectRe.setAdapter(photoUploadSelectAdapter);
        selectRe.setHasFixedSize(true);
        selectRe.setItemAnimator(new DefaultItemAnimator());

        upExplain.setText(Html.fromHtml(getString(R.string.module_faq_upload_explain)));

    }

    private void getIntentValue() {
        id = getIntent().getStringExtra("Id");
    }

    //自定义一个TextWatcher
    private void initTextWatcher() {

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 25000 characters is cut to its first 25000, the cursor moves to the
                // end and a dialog is shown. setText calls this watcher again, and the length
                // check then passes.
                if (s.length() > 25000) {
                    //截取新字符串
                    String newStr = s.toString().substring(0, 25000);
                    mEtComment.setText(newStr);
                    mEtComment.setSelection(mEtComment.length());
                    showOneButtonDialog(getString(R.string.commentlimit));
                }
                // The text is read again after any truncation. Whitespace-only text counts as
                // non-empty and enables confirm.
                String contentString = mEtComment.getText().toString();
                if (contentString.isEmpty()) {
                    FormatUtils.setButtonClickAble(CommentActivity.this, mBtConfirm, false);
                } else {
                    FormatUtils.setButtonClickAble(CommentActivity.this, mBtConfirm, true);
                }
            }

        };
    }



    @Override
    protected void clickLeft() {
        // Back is ignored while touches are disabled.
        if (isTouchEnable()) {
            if (commentSuccess) {
                setResult(RESULT_OK);
            }
            super.clickLeft();
        }
    }

    @Override
    public void onPhotoClick(int position) {
        if (isTouchEnable()) {
            // Only the last cell, the add-photo placeholder, opens the picker; taps on photo cells
            // do nothing here.
            if (position == photoUploadSelectAdapter.getList().size() - 1) {
                enableStorage();
            }
        }

    }

    private void enableStorage() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 调用相册界面
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // The picker limit is 6 minus the list size: with the placeholder plus two photos that
            // is 6 - 3 = 3.
            intent.putExtra("MaxNumber", 6 - photoUploadSelectAdapter.getList().size());
            this.startActivityForResult(intent, SELECT_PHOTO);
        } else {
            // Without storage permission, asks for it using SELECT_CAMERA as the request code
            // instead of opening the picker.
            PermissionUtils.requestPermission(this, SELECT_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * 删除图片
     */
    @Override
    public void onDelete(int position) {
        if (isTouchEnable()) {
            // Removes by adapter position; when only the placeholder is left, the upload hint is
            // shown again.
            photoUploadSelectAdapter.getList().remove(position);
            if (photoUploadSelectAdapter.getList().size() == 1) {
                upExplain.setVisibility(View.VISIBLE);
            }
            photoUploadSelectAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PHOTO) {
                // 获取返回的图片列表
                ArrayList<String> paths = data.getStringArrayListExtra("SelectList");
                // A missing or empty result list leaves the grid and the hint unchanged.
                if (paths != null && paths.size() > 0) {
                    photoUploadSelectAdapter.setData(paths);
                    if (paths.size() >= 1) {
                        upExplain.setVisibility(View.GONE);
                    } else {
                        upExplain.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Holds the distinct URLs returned during one submit; uploadNumber counts successful responses
     * toward the photo count.
     */
    private List<String> upLoadImages = new ArrayList<>();
    private int uploadNumber = 0;

    @Override
    public void commentSuccess() {
        mEtComment.setText("");
        setResult(RESULT_OK);
        finish();
    }

    private static boolean isEmojiCharacter(char input) {
        return input != 0x0 && input != 0x9 && input != 0xA && input != 0xD &&
                ((input < 0x20) || (input > 0xD7FF)) ||
                ((input >= 0xE000) && (input <= 0xFFFD)) ||
                ((input >= 0x10000) && (input <= 0x10FFFF));
    }

    // 上传图片成功
    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // A response without a data object is handed to the error listener, which dismisses
            // the progress dialog and shows no toast.
            BaseObjectBean  bean = new Gson().fromJson(response, BaseObjectBean.class);
            UrlContent urlContent = new UrlContent();
            if (bean.getData() == null) {
                errorUploadImage.onErrorResponse(null);
                return;
            }
            // Gson turns an untyped JSON object into a LinkedTreeMap, so the url is read from it
            // by key.
            urlContent.setUrl((String) ((LinkedTreeMap)bean.getData()).get("url"));
            // A duplicate URL is kept once, so the joined string can hold fewer URLs than there
            // were photos.
            if (!upLoadImages.contains(urlContent.getUrl())) {
                upLoadImages.add(urlContent.getUrl());
            }
            uploadNumber++;
            // The comment is sent only when the success count reaches the number of photos; if any
            // upload fails, this count is never reached.
            if (uploadNumber == (photoUploadSelectAdapter.getList().size() - 1)) {
                // The comment is sent 200 ms after the last upload succeeds.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String url = "";
                        for (int i = 0; i < upLoadImages.size(); i ++) {
                            url = url + upLoadImages.get(i) + ",";
                        }
                        // Drops the trailing comma: URLs u1 and u2 build "u1,u2," and become
                        // "u1,u2".
                        String newUrl = url.substring(0, url.length() - 1);
                        CommentBean commentBean = new CommentBean(mEtComment.getText().toString(), Integer.parseInt(id), newUrl);
                        mPresenter.comment(CommentActivity.this, commentBean);
                    }
                }, 200);
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            // A null or empty message shows no toast; the progress dialog is dismissed either way.
            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successUploadInquiry = new FirstCamproCoreRequest.SuccessResponseListener(){
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            BaseNewStatusObject newsStatus = new Gson().fromJson(response, BaseNewStatusObject.class);

            // Success is compared as the string "true", not as a boolean.
            if (newsStatus.getStatus().getSuccess().equals("true")) {
                showOneButtonDialog(newsStatus.getStatus().getMessage(), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        mEtComment.setText("");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                errorUploadInquiry.onErrorResponse(newsStatus.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadInquiry = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            // 反馈提交失败
            dismissProgressDialog();
            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };


    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorCode) {
            dismissProgressDialog();
            showTwoButtonDialog(getString(R.string.module_faq_comment_upload_error));
        }
    };


    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener(){
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();

            BaseNewStatusObject newsStatus = new Gson().fromJson(response, BaseNewStatusObject.class);

            if (newsStatus.getStatus().getSuccess().equals("true")) {
                // Set before the dialog opens, so clickLeft reports RESULT_OK even if the activity
                // is left before the dialog is dismissed.
                commentSuccess = true;
                showOneButtonDialog(newsStatus.getStatus().getMessage(), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        mEtComment.setText("");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                // The server message is passed along, but this handler ignores it and shows a
                // fixed two-button dialog.
                errorResponseCallback.onErrorResponse(newsStatus.getStatus().getMessage());
            }
        }
    };
}
