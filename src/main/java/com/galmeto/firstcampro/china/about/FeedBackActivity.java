/*
 * Feedback form screen: the user picks a feedback type from a list, types a comment and a contact
 * email, and may attach photos chosen through MultiImageSelectorActivity. The title-bar submit
 * button is enabled only once all three inputs are filled, and clickRight checks the email format
 * before anything is sent. With no photos, a FaqBean goes straight to AboutPresenter.addQuestion.
 * With photos, each one is uploaded first, and successUploadImage collects the returned URLs,
 * sending the question once the success count matches the photo count. The presenter reports the
 * outcome through the IQuestionView callbacks, where a success clears the form.
 */
package com.galmeto.firstcampro.china.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IQuestionView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseObjectBean;
import com.galmeto.firstcampro.china.bean.FaqBean;
import com.galmeto.firstcampro.china.bean.UrlContent;
import com.galmeto.firstcampro.china.person.GridSpacingItemDecoration;
import com.galmeto.firstcampro.china.faq.MultiImageSelectorActivity;
import com.galmeto.firstcampro.china.faq.PhotoUploadSelectAdapter;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;
import com.galmeto.firstcampro.china.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseMvpActivity<AboutPresenter> implements PhotoUploadSelectAdapter.OnPhotoClickListener, IQuestionView {
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int SELECT_PHOTO = 0X001;
    /**
     * Feedback type labels loaded from R.array.Feed_Back_Type in initValue; the row at position p
     * stands for type p + 1.
     */
    private List<String> list;
    @ViewInject(R.id.lv_feedback_type)
    private ListView mLvFeedBackType;
    @ViewInject(R.id.rv_select_photos)
    private RecyclerView mRySlectPhotos;
    @ViewInject(R.id.et_comment)
    private EditText mEtCommnet;
    @ViewInject(R.id.et_contact_email)
    private EditTextWithDel mEtContactEmail;

    private SelectAdapter mSelecAdapter;
    private TextView mTvRight;
    private TextWatcher mTextWatcher;
    private PhotoUploadSelectAdapter photoUploadSelectAdapter;
    /**
     * URLs returned by uploads for the current submission, without duplicates; cleared when a
     * submission starts and again after the joined string is built.
     */
    private List<String> upLoadImages = new ArrayList<>();
    /**
     * Number of successful upload responses in the current submission; compared with the number of
     * real photos to decide when to send the question.
     */
    private int uploadNumber = 0;
    /**
     * Used to delay the final send by 200 ms after the last upload response.
     */
    private Handler mHandler = new Handler();

    /**
     * 1-based feedback type sent in FaqBean; stays -1 until a row is tapped.
     */
    private int selectType = -1;
    /**
     * Set by a list tap and cleared after a successful send; one of the three conditions
     * checkSubmitClickalbe needs before it enables submit.
     */
    private boolean isSelectFeedbackType = false;
    private boolean isCommnetEmpty = true;
    private boolean isContackEamilEmpty = true;
    /**
     * Backing list handed to the photo adapter; the "index" entry added in initValue is the
     * trailing add-photo placeholder.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    /**
     * Handles each upload response: the body is parsed into BaseObjectBean, whose data Gson leaves
     * as a LinkedTreeMap, and its "url" value is kept.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUploadImage = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            BaseObjectBean baseObjectBean = new Gson().fromJson(response, BaseObjectBean.class);
            UrlContent urlContent = new UrlContent();
            LinkedTreeMap<String, String> data = (LinkedTreeMap<String, String>) baseObjectBean.getData();
            urlContent.setUrl(data.get("url"));

            // A URL that is already collected is not added again, but uploadNumber still counts
            // the response, so the final string can hold fewer URLs than there are photos.
            if (!upLoadImages.contains(urlContent.getUrl()))
                upLoadImages.add(urlContent.getUrl());
            uploadNumber++;

            // The last adapter item is the "add photo" placeholder, so all photos are uploaded at size - 1
            if (uploadNumber == photoUploadSelectAdapter.getList().size() - 1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each URL is appended with a trailing comma and the last comma is then
                        // cut off, e.g. ["a","b"] builds "a,b," and becomes "a,b". The list is not
                        // empty here, because the first response after the list is cleared always
                        // adds its URL.
                        String paramImage = "";
                        for (int i = 0; i < upLoadImages.size(); i++) {
                            paramImage += upLoadImages.get(i) + ",";
                        }

                        paramImage = paramImage.substring(0, paramImage.length() - 1);
                        // Reset so that the next submission counts from zero.
                        uploadNumber = 0;
                        upLoadImages.clear();
                        FaqBean faqBean = new FaqBean(mEtCommnet.getText().toString(), mEtContactEmail.getText().toString(), "android", selectType, paramImage);
                        mPresenter.addQuestion(FeedBackActivity.this,faqBean);
                    }
                }, 200);
            }

        }
    };

    /**
     * On any upload failure the progress dialog is dismissed and an error dialog shown.
     * uploadNumber then stays below the photo count, so no question is sent for this attempt.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorUploadImage = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showOneButtonDialog(getString(R.string.module_about_comment_error), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {

                }
            });
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showOneButtonDialog(getString(R.string.module_about_comment_error), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {

                }
            });
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            showOneButtonDialog(getString(R.string.module_about_comment_success), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    mEtCommnet.setText("");
                    mEtContactEmail.setText("");
                    mLvFeedBackType.setItemChecked(selectType - 1, false);
                    photoUploadSelectAdapter.setData(null);
                    isSelectFeedbackType = false;
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        // Injection runs after setContentView so that the annotated views exist in the layout.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_about_feed_back), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.module_about_btn_submit_text));
        mPresenter = new AboutPresenter();
        // The view is attached before initValue and initListener so that handlers calling
        // mPresenter find it ready.
        mPresenter.attachView(this);
        initValue();
        initListener();
    }

    private void initListener() {
        mLvFeedBackType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // List positions are 0-based while the type sent is 1-based, so tapping the third
                // row gives selectType 3.
                selectType = position + 1;
                isSelectFeedbackType = true;
                checkSubmitClickalbe();
            }
        });

        // One watcher is shared by both fields, and only afterTextChanged acts. It re-checks the
        // submit button on every edit, including the clears done after a successful send.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitClickalbe();
            }
        };

        mEtCommnet.addTextChangedListener(mTextWatcher);
        mEtContactEmail.addTextChangedListener(mTextWatcher);
    }


    /**
     * Submit is enabled only when a type is chosen and both fields are non-empty. The email is
     * checked only for emptiness here; its format is checked in clickRight. Nothing changes while
     * isTouchEnable() is false.
     */
    private void checkSubmitClickalbe() {
        if (isTouchEnable()) {
            if (!isSelectFeedbackType || TextUtils.isEmpty(mEtCommnet.getText().toString()) || (mEtContactEmail.getText().toString().isEmpty())) {
                mTvRight.setTextColor(getResources().getColor(R.color.bt_text_unclickable));
                mBtRight.setClickable(false);
            } else {
                mTvRight.setTextColor(getResources().getColor(R.color.black_tilte_text));
                mBtRight.setClickable(true);
            }
        }
    }


    @Override
    protected void clickRight() {
        // The format check runs before the isTouchEnable check, so an invalid address always shows
        // the toast and stops.
        if (!FormatUtils.isEmail(mEtContactEmail.getText().toString())) {
            showToast(getString(R.string.error_email));
            return;
        }

        if (isTouchEnable()) {
            // size includes the placeholder, so more than 1 means at least one photo. Uploads go
            // to indices 0 through size - 2, e.g. size 3 uploads two photos.
            if (photoUploadSelectAdapter.getList().size() > 1) {
                int size = photoUploadSelectAdapter.getList().size();
                // Counters are reset before uploading so that leftovers from an earlier failed
                // attempt cannot reach the target early.
                uploadNumber = 0;
                upLoadImages.clear();
                showProgressDialog();
                for (int i = 0; i < size - 1; i++) {
                    FirstCamproRequest.uploadImage(this, photoUploadSelectAdapter.getList().get(i), successUploadImage, errorUploadImage);
                }

            } else {
                // With no photos the image parameter is an empty string and nothing is uploaded.
                FaqBean faqBean = new FaqBean(mEtCommnet.getText().toString(), mEtContactEmail.getText().toString(), "android", selectType, "");
                mPresenter.addQuestion(this, faqBean);
            }
        }
    }

    private void initValue() {
        // Title text inside the right button; it starts grey and unclickable until
        // checkSubmitClickalbe enables it.
        mTvRight = (TextView) mBtRight.findViewById(R.id.tv_title);
        if (mTvRight != null) {
            mTvRight.setTextColor(getResources().getColor(R.color.bt_text_unclickable));
        }
        mBtRight.setClickable(false);

        list = FormatUtils.getNativeStringList(FeedBackActivity.this, R.array.Feed_Back_Type);
        mSelecAdapter = new SelectAdapter(this, R.layout.adapter_feedback_item, list);
        mLvFeedBackType.setAdapter(mSelecAdapter);

        selectList.add("index");
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(FeedBackActivity.this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        // Four vertical spans, matching the 4 passed to GridSpacingItemDecoration with px_18
        // spacing.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRySlectPhotos.setLayoutManager(staggeredGridLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px_18);
        mRySlectPhotos.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));

        mRySlectPhotos.setAdapter(photoUploadSelectAdapter);
        mRySlectPhotos.setHasFixedSize(true);
        mRySlectPhotos.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are used; a missing or empty list leaves the current
        // photos as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PHOTO) {
            ArrayList<String> imgList = data.getStringArrayListExtra("SelectList");
            if (imgList != null && imgList.size() > 0) {
                photoUploadSelectAdapter.setData(imgList);
            }
        }
    }

    @Override
    public void onPhotoClick(int position) {
        if (isTouchEnable()) {
            // Only the last item, the add-photo placeholder, opens the picker. MaxNumber is 5
            // minus the list size: size 1 (placeholder only) allows 4, and two photos (size 3)
            // allow 2.
            if (position == photoUploadSelectAdapter.getList().size() - 1) {
                Intent intent = new Intent(FeedBackActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("MaxNumber", 5 - photoUploadSelectAdapter.getList().size());
                startActivityForResult(intent, SELECT_PHOTO);
            }
        }
    }

    @Override
    public void onDelete(int position) {
        if (isTouchEnable()) {
            // The item is removed from the adapter's own list and every item is redrawn.
            photoUploadSelectAdapter.getList().remove(position);
            photoUploadSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addQuestionSuccess() {
        showOneButtonDialog(getString(R.string.module_about_comment_success), new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                mEtCommnet.setText("");
                mEtContactEmail.setText("");
                mLvFeedBackType.setItemChecked(selectType - 1, false);
                photoUploadSelectAdapter.setData(null);
                isSelectFeedbackType = false;
            }
        });
    }

    /**
     * This screen uploads its photos through FirstCamproRequest.uploadImage and collects the URLs
     * in successUploadImage; it never calls AboutPresenter.uploadFile, whose result arrives here.
     */
    @Override
    public void uploadSuccess(String result) {
    }

    /**
     * The dismiss action does nothing, so the user's input stays for another try.
     */
    @Override
    public void addQuestionFailure() {
        showOneButtonDialog(getString(R.string.module_about_comment_error), new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
