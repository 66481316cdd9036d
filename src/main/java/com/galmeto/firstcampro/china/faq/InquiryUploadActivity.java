/*
 * Collects a support inquiry: the user picks one of their cameras, types a subject and details,
 * may attach photos, and the confirm button submits it. The camera list comes back through
 * getCamList, which fills two lists in step that the camera picker and onActivityResult index by
 * the same position. Photos live in the adapter's list, whose last entry is treated as the add
 * tile seeded as "index" in onCreate, so the number of real photos is the list size minus one. On
 * confirm each photo is uploaded separately, and successUploadImage counts the replies; once all
 * have arrived it joins the returned URLs and hands the inquiry to FaqPresenter.
 */
package com.galmeto.firstcampro.china.faq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseObjectBean;
import com.galmeto.firstcampro.china.bean.BaseNewStatusObject;
import com.galmeto.firstcampro.china.model.FaqProblemBean;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.UrlContent;
import com.galmeto.firstcampro.china.person.GridSpacingItemDecoration;
import com.galmeto.firstcampro.china.person.MultiImageSelectorActivity;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;
import com.galmeto.firstcampro.china.person.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈页面
 */

public class InquiryUploadActivity extends BaseMvpActivity<FaqPresenter> implements PhotoUploadSelectAdapter.OnPhotoClickListener, IFaqView {

    /**
     * Used only to delay the final submission after the last image upload; it is bound to the
     * thread that creates the activity.
     */
    private Handler mHandler = new Handler();
    private CameraSettingPresenter cameraSettingPresenter;
    /**
     * Server URLs of uploaded photos in reply order, without duplicates; cleared at the start of
     * each submission.
     */
    private List<String> upLoadImages = new ArrayList<>();
    /**
     * Id of the chosen camera as a string; it is set together with mTvCamera's text when a camera
     * is picked and parsed to an int on submit.
     */
    private String cameraid = "";

    /**
     * Request codes that let onActivityResult tell the camera picker's result from the photo
     * picker's result.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int SELECT_PHOTO = 1;
    //已经上传成功的图片个数
    private int uploadNumber = 0;
    /**
     * Index of the chosen camera in mCameras and mCameraName, or -1 before any choice; it is sent
     * to the picker so the picker can mark the current choice.
     */
    private int seleck_camera_position = -1;
    @ViewInject(R.id.rl_select_camera)
    private RelativeLayout mRlSelectCamera;
    @ViewInject(R.id.tv_camera)
    private TextView mTvCamera;
    @ViewInject(R.id.et_subject)
    private EditText mEtSubject;
    @ViewInject(R.id.et_details)
    private EditText mEtDetails;
    @ViewInject(R.id.rv_select_photos)
    private RecyclerView mRySlectPhotos;
    @ViewInject(R.id.tv_upload_explain)
    private TextView mTvUploadExplain;

    @ViewInject(R.id.tv_text_two)
    private TextView tv_two;

    private PhotoUploadSelectAdapter photoUploadSelectAdapter;
    /**
     * Backing list handed to the adapter; it starts with only the "index" placeholder for the add
     * tile.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Display names built in the same order as mCameras, so one position selects both.
     */
    private ArrayList<String> mCameraName;
    private List<SettingCamera> mCameras;

    /**
     * Parses a camera list reply; a status other than "true" is routed to
     * errorGetCameraListListener along with the server message.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            SettingCameraList result = gson.fromJson(response, SettingCameraList.class);
            if (!result.getStatus().getSuccess().equals("true")) {
                errorGetCameraListListener.onErrorResponse(result.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            // A null or empty message only closes the progress dialog and shows no toast.
            if (errorMessage != null && !errorMessage.equals("")) {
                showToast(errorMessage);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            BaseObjectBean baseObjectBean = gson.fromJson(response, BaseObjectBean.class);
            UrlContent urlContent = new UrlContent();
            // The reply's data field is read as a Gson map; a missing data object counts as an
            // upload failure, and the counter is not advanced, so this attempt never reaches
            // submission.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) baseObjectBean.getData();
            if (linkedTreeMap == null) {
                errorUploadImage.onErrorResponse(null);
                return;
            }
            urlContent.setUrl((String) linkedTreeMap.get("url"));
            // A URL that was already collected is not stored twice, but the counter still
            // advances, so a duplicate reply still counts toward completion.
            if (!upLoadImages.contains(urlContent.getUrl())) {
                upLoadImages.add(urlContent.getUrl());
            }
            uploadNumber++;
            // The target is the size minus one because the last adapter entry is the add tile.
            // With three photos the list has four entries, so the third reply triggers submission.
            if (uploadNumber == photoUploadSelectAdapter.getList().size() - 1) {
                // Submission is posted 200 ms later on mHandler rather than run inside the reply
                // callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String listUrl = "";
                        for (int i = 0; i < upLoadImages.size(); i++) {
                            String url = upLoadImages.get(i) + ",";
                            listUrl = listUrl + url;

                        }
                        // Each URL was followed by a comma, so dropping the last character turns
                        // URLs a, b and c into "a,b,c".
                        String sub = listUrl.substring(0, listUrl.length()-1);
                        FaqProblemBean faqProblemBean = new FaqProblemBean(
                                Integer.parseInt(cameraid),
                                mEtDetails.getText().toString(),
                                mEtSubject.getText().toString(),
                                sub
                        );
                        mPresenter.add(InquiryUploadActivity.this, faqProblemBean);
                    }
                }, 200);
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMessage) {
            // A single failed photo shows this dialog and leaves uploadNumber short, so the
            // inquiry is not submitted. The dismiss callback leaves the form as filled in for
            // another try, while cancel closes the page.
            dismissProgressDialog();
            showTwoButtonDialog(getString(R.string.module_faq_inquiry_upload_error), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

                @Override
                public void onDismiss() {

                }
            }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {

                @Override
                public void onCancle() {
                    finish();
                }
            });
        }
    };

    /**
     * Parses an inquiry submission reply. On a "true" status the server message is shown, and
     * closing it finishes the page; otherwise the message is passed to errorUploadInquiry.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUploadInquiry = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            BaseNewStatusObject baseUserObject = gson.fromJson(response, BaseNewStatusObject.class);
            if (baseUserObject.getStatus().getSuccess().equals("true")) {
                showOneButtonDialog(baseUserObject.getStatus().getMessage(), new AlertDialog.IDialogDismiss() {

                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } else {
                errorUploadInquiry.onErrorResponse(baseUserObject.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorUploadInquiry = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMessage) {
            // Shows the same retry-or-leave dialog as a failed photo upload; the message passed in
            // is not displayed.
            dismissProgressDialog();
            showTwoButtonDialog(getString(R.string.module_faq_inquiry_upload_error), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

                @Override
                public void onDismiss() {

                }
            }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {

                @Override
                public void onCancle() {
                    finish();
                }
            });
        }
    };

    /**
     * Opens the single-choice list with the camera names and the current position; the chosen
     * index returns to onActivityResult under SELECT_CAMERA.
     */
    @Event(value = {R.id.rl_select_camera})
    private void selectCamera(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getString(R.string.module_faq_select_camera));
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_upload_layout);
        UovBaseUtils.inject(this);
        mPresenter = new FaqPresenter();
        // Both presenters are attached to this activity as their view; the camera list requested
        // in getCameraList comes back through getCamList.
        mPresenter.attachView(this);
        cameraSettingPresenter = new CameraSettingPresenter();
        cameraSettingPresenter.attachView(this);
        super.init(getResources().getString(R.string.module_faq_inquiry_upload), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.title_bar_btn_confirm_text));

        // Seeds the add tile; code throughout the class treats the last list entry as this tile,
        // not as a photo.
        selectList.add("index");
        // The 4 columns here match the grid layout manager and the spacing decoration below.
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRySlectPhotos.setLayoutManager(gridLayoutManager);
        int spaceingheight = getResources().getDimensionPixelSize(R.dimen.px_18);
        mRySlectPhotos.addItemDecoration(new GridSpacingItemDecoration(4, spaceingheight, false));
        mRySlectPhotos.setAdapter(photoUploadSelectAdapter);
        mRySlectPhotos.setHasFixedSize(true);
        mRySlectPhotos.setItemAnimator(new DefaultItemAnimator());
        getCameraList();
        mTvUploadExplain.setText(Html.fromHtml(getString(R.string.module_faq_upload_explain)));

        // The subject is limited to 256 characters. Each change updates the counter text, such as
        // "12/256", and emoji input raises a dialog.
        FormatUtils.addTextChangedListener(mEtSubject, 256, new FormatUtils.TextLimit() {
            @Override
            public void changetext(int current) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_two.setText(current + "/256");
                    }
                });
            }

            @Override
            public void textOver() {

            }

            @Override
            public void hasemoj() {
                showOneButtonDialog(getString(R.string.noemoji));
            }
        });

        // Details allow 2500 characters; exceeding the limit or typing emoji raises a dialog, and
        // no counter is shown.
        FormatUtils.addTextChangedListener(mEtDetails, 2500, new FormatUtils.TextLimit() {
            @Override
            public void changetext(int current) {

            }

            @Override
            public void textOver() {
                showOneButtonDialog(getString(R.string.textlimit));

            }

            @Override
            public void hasemoj() {
                showOneButtonDialog(getString(R.string.noemoji));
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Only the camera presenter is detached here.
        if (cameraSettingPresenter != null) {
            cameraSettingPresenter.detachView();
        }
        super.onDestroy();
    }

    private void getCameraList() {
        cameraSettingPresenter.getCamList(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current camera and photos untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CAMERA) {
                // The position indexes both mCameras and mCameraName, which getCamList builds in
                // step.
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    seleck_camera_position = position;
                    cameraid = mCameras.get(position).getId();
                    mTvCamera.setText(mCameraName.get(seleck_camera_position));
                }


            }
            if (requestCode == SELECT_PHOTO) {
                // This local shadows the field of the same name. The returned paths replace the
                // adapter data, and the explanation text is hidden once a photo is chosen; a
                // missing or empty list leaves the current photos as they are.
                ArrayList<String> selectList = data.getStringArrayListExtra("SelectList");
                if (selectList != null && selectList.size() > 0) {
                    photoUploadSelectAdapter.setData(selectList);
                    if (selectList.size() >= 1) {
                        mTvUploadExplain.setVisibility(View.GONE);
                    } else {
                        mTvUploadExplain.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void clickRight() {
        if (isTouchEnable()) {
            if (!checkUploadContent()) {
                return;
            }
            // More than one entry means at least one real photo beside the add tile; otherwise the
            // inquiry is sent at once with an empty image string.
            if (photoUploadSelectAdapter.getList().size() > 1) {
                int upLoadImageSize = photoUploadSelectAdapter.getList().size();
                showProgressDialog();
                // Resetting the counter and the URL list lets a retry after a failed upload start
                // again from zero.
                uploadNumber = 0;
                upLoadImages.clear();
                // The loop stops one short of the list size so the add tile is skipped.
                for (int i = 0; i < upLoadImageSize - 1; i++) {
                    FirstCamproRequest.uploadImage(this, photoUploadSelectAdapter.getList().get(i), successUploadImage, errorUploadImage);
                }
            } else {

                FaqProblemBean faqProblemBean = new FaqProblemBean(
                        Integer.parseInt(cameraid),
                        mEtDetails.getText().toString(),
                        mEtSubject.getText().toString(),
                        "");
                mPresenter.add(InquiryUploadActivity.this, faqProblemBean);
            }
        }
    }

    /**
     * 检查信息是否输入完整
     */
    private boolean checkUploadContent() {
        String errorMessage = "";
        // Checks run in the order camera, subject, details, and only the first problem is
        // reported. A subject made only of spaces gets a format error rather than the
        // empty-subject prompt.
        if (mTvCamera.getText().toString().equals("")) {
            errorMessage = getString(R.string.module_faq_please_select_device);
        } else if (mEtSubject.getText().toString().trim().equals("")) {
            if (mEtSubject.getText().toString().length() > 0) {
                errorMessage = getString(R.string.module_faq_subject_format_error);

            } else {
                errorMessage = getString(R.string.module_faq_please_fill_in_subject);
            }
        } else if (mEtDetails.getText().toString().trim().equals("")) {
            errorMessage = getString(R.string.module_faq_please_fill_in_detail);
        }
        if (!errorMessage.isEmpty()) {
            showOneButtonDialog(errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public void onPhotoClick(int position) {
        if (isTouchEnable()) {
            // Only the last cell, the add tile, opens the picker; taps on photos do nothing here.
            if (position == photoUploadSelectAdapter.getList().size() - 1) {
                enableStorage();
            }
        }
    }

    private void enableStorage() {
        // Without storage permission the permission is requested, and the picker opens from
        // onRequestPermissionsResult once it is granted.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // MaxNumber is 6 minus the list size, add tile included. With no photos the size is 1
            // and up to 5 may be picked; with two photos the size is 3 and 3 more may be picked.
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            //所能上传图片的最大个数
            intent.putExtra("MaxNumber", 6 - photoUploadSelectAdapter.getList().size());
            startActivityForResult(intent, SELECT_PHOTO);
        } else {
            PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in enableStorage; once permission is granted,
        // enableStorage runs again and now opens the picker.
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    enableStorage();
                }
            }
            default:
                break;
        }

    }

    @Override
    public void onDelete(int position) {
        // When only the add tile remains, the upload explanation is shown again.
        photoUploadSelectAdapter.getList().remove(position);
        if (photoUploadSelectAdapter.getList().size() == 1) {
            mTvUploadExplain.setVisibility(View.VISIBLE);
        }
        photoUploadSelectAdapter.notifyDataSetChanged();
    }

    /**
     * IFaqView requires these list and detail callbacks; this screen only submits, so they do
     * nothing.
     */
    @Override
    public void getMyProblems(InquiryList list) {

    }

    @Override
    public void getProblems(List<Problem> problems) {

    }

    @Override
    public void getInquiryProblem(InquiryContent detail) {

    }

    @Override
    public void addSuccess(String msg) {
        // After a successful submission, closing the message dialog also closes this page.
        showOneButtonDialog(msg, new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void getCamList(SettingCameraList paly) {
        // The same name list is reused so it stays in step with mCameras; null or empty content
        // leaves no names to pick.
        mCameras = paly.getContent();
        if (mCameraName == null) {
            mCameraName = new ArrayList<String>();
        } else {
            mCameraName.clear();
        }
        if (mCameras != null && mCameras.size() > 0) {
            for (int i = 0; i < mCameras.size(); i++) {
                mCameraName.add(mCameras.get(i).getCamera());

            }
        }
    }
}
