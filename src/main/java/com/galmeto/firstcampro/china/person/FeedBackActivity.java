/*
 * Collects a feedback report (type, text, contact email and photos) and submits it through
 * AboutPresenter. The submit button stays disabled until checkSubmitClickalbe sees a chosen type,
 * non-empty text and a non-empty email; submit then checks the email format. With no photos the
 * report is sent at once. With photos, each one is uploaded first, and uploadSuccess counts the
 * callbacks. Once every photo has reported, it sends the report with the uploaded paths. The type
 * choice and the photo picking run in separate activities that report back through
 * onActivityResult, and the code treats the last photo-list entry as the add tile.
 */
package com.galmeto.firstcampro.china.person;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IQuestionView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.FaqBean;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseMvpActivity<AboutPresenter> implements IQuestionView, PhotoUploadSelectAdapter.OnPhotoClickListener {
    /**
     * Request codes that onActivityResult uses to tell a photo pick from a type pick.
     */
    private static final int SELECT_PHOTO = 1;
    private static final int SELECT_Type = 2;
    @BindView(R.id.type)
    TextView mtype;
    @BindView(R.id.headedit)
    Button msubmit;
    @BindView(R.id.question)
    ModifiedEditTextSingleView mquestion;
    @BindView(R.id.photos)
    RecyclerView mRySlectPhotos;
    @BindView(R.id.email)
    EditText memail;
    private PhotoUploadSelectAdapter photoUploadSelectAdapter;

    @Override
    public void initView() {
        setTitle(getString(R.string.module_about_feed_back));
        msubmit.setText(getString(R.string.module_about_btn_submit_text));
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        msubmit.setVisibility(View.VISIBLE);
        msubmit.setEnabled(false);
        // Makes the question field exactly eight lines tall.
        mquestion.editText.setLines(8);
        // Pre-fills the email from the saved Email setting.
        memail.setText(SharedPreferencUtils.getSetting("Email"));
        mquestion.editText.setHint(getString(R.string.module_about_comments_remind));
        mquestion.editText.setHintTextColor(getResources().getColor(R.color.logininputhintcolor));

        // Placeholder entry for the add-photo tile
        selectList.add("index");
        photoUploadSelectAdapter = new PhotoUploadSelectAdapter(this, selectList, 4);
        photoUploadSelectAdapter.setOnPhotoClickListener(this);
        // Four columns are used in both the layout manager and the spacing decoration, so the
        // spacing lines up with the grid.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutmanager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRySlectPhotos.setLayoutManager(layoutmanager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.codemargin);
        mRySlectPhotos.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        mRySlectPhotos.setAdapter(photoUploadSelectAdapter);
        mRySlectPhotos.setHasFixedSize(true);
        mRySlectPhotos.setItemAnimator(new DefaultItemAnimator());
        // The watchers are attached after the email pre-fill, so the pre-fill triggers no check.
        // Submit stays disabled until the user edits a field or picks a type.
        initListener();
    }

    @OnClick(R.id.questiontype)
    public void questionType(View view) {
        // Passes the option list and the current positiontype (-1 when none is chosen); the choice
        // comes back under SELECT_Type.
        SingleSelectActivity.openActivityForResult(this, getString(R.string.module_about_feedback_type), getQuestionType(), positiontype, SELECT_Type);
    }

    /**
     * Copies the Feed_Back_Type string array into a list in the same order, so a position returned
     * by the picker indexes both the list and the array.
     */
    private ArrayList<String> getQuestionType() {
        String[] clothes = getResources().getStringArray(R.array.Feed_Back_Type);
        ArrayList<String> typeArr = new ArrayList<>();
        int j = 0;
        for (; ; ) {
            typeArr.add(clothes[j]);
            j++;
            if (j >= clothes.length) {
                break;
            }
        }
        return typeArr;
    }

    private void initListener() {
        // Only afterTextChanged acts. One watcher is shared by the question field and the email
        // field.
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
        mquestion.editText.addTextChangedListener(mTextWatcher);
        memail.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher;

    private void checkSubmitClickalbe() {
        // All three must hold to enable submit: a type has been picked (positiontype stays -1
        // until then), the question text is not empty and the email is not empty. The email format
        // is checked only in submit.
        if (positiontype == -1 || TextUtils.isEmpty(mquestion.editText.getText().toString())
                || memail.getText().toString().isEmpty()
        ) {
            msubmit.setEnabled(false);
        } else {
            msubmit.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @OnClick(R.id.headedit)
    public void submit(View view) {
        // A badly formed address still enables the button but is stopped here with a toast.
        if (!FormatUtils.isEmail(memail.getText().toString())) {
            showToast(getString(R.string.error_email));
            return;
        }
        // More than one entry means at least one photo besides the trailing add-tile entry.
        if (photoUploadSelectAdapter.getList().size() > 1) {
            int allUpload = photoUploadSelectAdapter.getList().size();
            // Resets the counters shared with uploadSuccess before a new batch starts.
            uploadNumber = 0;
            upLoadImages.clear();
            showProgressDialog();
            // Stops before the last index, which skips the add tile. For example, 3 photos plus
            // the tile give a size of 4, so indices 0 to 2 are uploaded. Each upload reports back
            // through uploadSuccess.
            for (int i = 0; i < allUpload - 1; i++) {
                String item = (String) photoUploadSelectAdapter.getList().get(i);
                mPresenter.uploadFile(this, item);
            }
        } else {
            // With no photos, the report goes out at once with a null image array.
            FaqBean query = new FaqBean(mquestion.getValue(), memail.getText().toString(), positiontype, null);
            mPresenter.addQuestion(this,query);
        }
    }



    @Override
    public void addQuestionSuccess() {
        // The screen closes only after the user confirms the success tip.
        PopupWindowUtil.createTipWindow(this, getString(R.string.module_about_comment_success), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                FeedBackActivity.this.finish();
            }
        });
    }

    @Override
    public void addQuestionFailure() {
        // On failure the screen stays open with its input, so the user can submit again.
        PopupWindowUtil.createTipWindow(this, getString(R.string.module_about_comment_error));
    }

    /**
     * Number of upload callbacks in the current batch. It is reset in submit and again just before
     * the report is sent.
     */
    private int uploadNumber = 0;
    /**
     * Distinct uploaded paths in callback order; they become the report's image array.
     */
    private List<String> upLoadImages = new ArrayList<>();
    /**
     * Created along with the activity, so its delayed runnables run on the thread that built it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void uploadSuccess(String path) {
        // A repeated path is stored once but still counted below, so the count tracks callbacks,
        // not distinct paths.
        if (!upLoadImages.contains(path)) {
            upLoadImages.add(path);
        }
        uploadNumber = uploadNumber + 1;
        // Fires when the callback count equals the number of photos (list size minus the add
        // tile). For example, it fires at 3 for 3 photos plus the tile.
        if (uploadNumber == (photoUploadSelectAdapter.getList().size() - 1)) {
            // The report is sent 200 ms later through mHandler instead of directly inside this
            // callback.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // The array is sized to the uploaded paths, so every slot is filled.
                    String[] images = new String[upLoadImages.size()];
                    for (int i = 0; i < upLoadImages.size(); i++) {
                        images[i] = upLoadImages.get(i);
                    }
                    // Cleared before sending, so a later batch starts from zero.
                    uploadNumber = 0;
                    upLoadImages.clear();
                    FaqBean query = new FaqBean(mquestion.getValue(), memail.getText().toString(), positiontype, images);
                    mPresenter.addQuestion(FeedBackActivity.this, query);
                }
            }, 200);

        }
    }

    /**
     * Photo paths shown by the adapter; initView adds the add-tile entry.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Index into the Feed_Back_Type list. -1 means no type has been picked yet, which keeps submit
     * disabled.
     */
    private int positiontype = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PHOTO) {
                // An empty or missing result leaves the current photos untouched.
                ArrayList<String> imagePath = intent.getStringArrayListExtra("SelectList");
                if (imagePath != null && imagePath.size() > 0) {
                    photoUploadSelectAdapter.setData(imagePath);
                }
            } else if (requestCode == SELECT_Type) {
                // Defaults to 0 when the extra is absent. Only a non-negative index updates the
                // label and re-checks the button.
                positiontype = intent.getIntExtra("Position", 0);
                if (positiontype >= 0) {
                    mtype.setText(getQuestionType().get(positiontype));
                    checkSubmitClickalbe();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts on the current grant state, not on requestCode or grantResults, so the picker opens
        // whenever storage access is now granted.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent mIntent = new Intent(this, MultiImageSelectorActivity.class);
            // The limit is 5 minus the list size, which counts the photos plus the add tile. With
            // no photos the size is 1, so up to 4 may be picked; with 2 photos, up to 2.
            mIntent.putExtra("MaxNumber", 5 - photoUploadSelectAdapter.getList().size());
            this.startActivityForResult(mIntent, SELECT_PHOTO);
        }
    }

    @Override
    public void onPhotoClick(int position) {
        // Only a tap on the last entry, the add tile, does anything.
        if (position == (photoUploadSelectAdapter.getList().size() - 1)) {
            if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent mIntent = new Intent(this, MultiImageSelectorActivity.class);
                mIntent.putExtra("MaxNumber", 5 - photoUploadSelectAdapter.getList().size());
                this.startActivityForResult(mIntent, SELECT_PHOTO);
            } else {
                // If a request time was saved and getTimeCha gives at most 48 * 60 for it, the
                // system is not asked again. Instead, a tip offers to open the app's permission
                // settings.
                if (!SharedPreferencUtils.getSetting("requestPermission").equals("") && DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission")) <= 48 * 60) {
                    PopupWindowUtil.createTipCancelWindow(FeedBackActivity.this, getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            // When MapHelper.isMiui() is true, this tries the MIUI permission
                            // editor for this package. If that launch throws, the activity closes.
                            if (MapHelper.isMiui()) {
                                try {
                                    Intent localIntent = new Intent();
                                    localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                    localIntent.addCategory("android.intent.category.DEFAULT");
                                    localIntent.putExtra("extra_pkgname", FeedBackActivity.this.getPackageName());
                                    FeedBackActivity.this.startActivity(localIntent);
                                } catch (Exception e) {
                                    FeedBackActivity.this.finish();
                                }
                            } else {
                                // Otherwise it opens the standard app-details settings page for
                                // this package.
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", FeedBackActivity.this.getPackageName(), null));
                                FeedBackActivity.this.startActivity(localIntent);
                            }
                        }
                    });
                } else {
                    // Records the request time that gates the branch above, then asks for the
                    // permission. The answer arrives in onRequestPermissionsResult.
                    SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
                    PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
    }

    @Override
    public void onDelete(int position) {
        // After the removal, an add-tile entry is appended if the list has none. This makes the
        // last entry the tile again, which onPhotoClick and submit expect.
        photoUploadSelectAdapter.getList().remove(position);
        if (!photoUploadSelectAdapter.getList().contains("index")) {
            photoUploadSelectAdapter.getList().add("index");
        }
        photoUploadSelectAdapter.notifyDataSetChanged();
    }
}
