/*
 * Lists one camera's saved quick setups and lets the user select at most one, add a new one by
 * name, or open a delete screen. The entries come either from a serialized QuickSetupList extra or
 * from the presenter, whose getQuickSetups callback refills mList and resets the selection. New
 * entries are named in a popup that is created once and reused, then passed to the presenter. The
 * add button is hidden once three or more entries exist. back returns the selected entry's
 * orderParameterId and a refresh flag, and returning from the delete screen reloads the list.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveQuickUpActivity extends BaseMvpActivity<CameraSettingPresenter> implements ICameraSettingView {

    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.addquickup)
    Button maddquickup;
    @BindView(R.id.lineadd)
    View mlineadd;
    @BindView(R.id.headedit)
    Button mheadedit;
    @BindView(R.id.quicksetupList)
    RecyclerView mquicksetupList;
    private QuickSetupList mQuickList;

    @OnClick(R.id.addquickup)
    public void addQuickup(View view) {
        // The popup is built on the first open and reused after that; each open resets its title,
        // text, hint and tip.
        if (mtagWindow == null) {
            mtagWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.edit_group_dialog_layout);
            mtagWindow.setFocusable(true);
            mtagWindow.setOutsideTouchable(true);
        }
        TextView title = (TextView) mtagWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.addquickupset));

        EditText name = (EditText) mtagWindow.getContentView().findViewById(R.id.name);
        name.setText("");
        name.setHint(getString(R.string.quicksetupname));
        ImageButton clear = (ImageButton) mtagWindow.getContentView().findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name.setText("");
            }
        });
        // Removing the previous watcher stops reopened popups from stacking listeners on the same
        // EditText.
        if (mNameWatcher != null) name.removeTextChangedListener(mNameWatcher);
        name.addTextChangedListener(mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
                if (name.getText().toString().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Button mbtn_cancel = (Button) mtagWindow.getContentView().findViewById(R.id.bt_cancel);
        Button mbtn_confirm = (Button) mtagWindow.getContentView().findViewById(R.id.bt_confirm);
        mtip = (TextView) mtagWindow.getContentView().findViewById(R.id.tip);
        mtip.setText(getString(R.string.addquickuptip));
        // Clears any error icon left over from an earlier failed attempt on the reused popup.
        mtip.setCompoundDrawables(null, null, null, null);
        mbtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mtagWindow.dismiss();
            }
        });
        mbtn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected, showing an error tip with an icon; a
                // name of spaces is sent as typed.
                if (name.getText().toString().equals("")) {
                    mtip.setText(getString(R.string.quicksetupnull));
                    mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n), null, null, null);
                } else {
                    // The popup is passed to the presenter together with the name and is not
                    // dismissed here.
                    mPresenter.addQuickSetup(SaveQuickUpActivity.this, cameraId, name.getText().toString(), mtagWindow);
                }
            }
        });
        mtagWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.headedit)
    public void delete(View view) {
        Intent intent = new Intent(SaveQuickUpActivity.this, DeleteQuickUpActivity.class);
        intent.putExtra("QuickSetups", mQuickList);
        intent.putExtra("cameraId", cameraId);
        intent.putExtra("ModelName", mTvModel.getText().toString());
        // Request code 1 is what onActivityResult matches to trigger a reload.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever resultCode the delete screen returns.
        if (requestCode == 1) {
            mPresenter.getQuickSetups(this, cameraId);
        }
    }

    @Override
    public void back(View view) {
        Intent intent = new Intent();
        // selectTags holds at most one id, so the first element is the selection; for example id
        // 12 is sent as "12" with IsNeedFresh true.
        if (selectTags.size() > 0) {
            intent.putExtra("TitleId", selectTags.get(0) + "");
            intent.putExtra("IsNeedFresh", true);
        } else {
            intent.putExtra("IsNeedFresh", false);
        }
        setResult(RESULT_OK, intent);
        // The result is set before delegating to the base back handler.
        super.back(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_quick_up;
    }

    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;
    private int productId;
    private List<QuickSetUp> mList = new ArrayList<>();
    private int cameraId;
    private PopupWindow mtagWindow;
    private TextView mtip;
    private TextWatcher mNameWatcher;
    /**
     * Holds orderParameterIds rather than positions; the click handler keeps it to zero or one id,
     * and every reload clears it.
     */
    private List<Integer> selectTags = new ArrayList<>();

    @Override
    public void initView() {
        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
        mheadedit.setText(getString(R.string.delete));
        mheadedit.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.module_settings_device_save_to_quick_setup));
        // Runs before the adapter is built, so when it replaces mList with the extra's content,
        // the adapter receives that list; later updates must change mList in place to stay
        // visible.
        getIntentValue();
        adapter = new CommonAdapter(this, R.layout.tag_item, mList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.name, mList.get(position).getTitle());
                // Selection is drawn from membership in selectTags, not from the model's select
                // flag.
                if (selectTags.contains(mList.get(position).getOrderParameterId())) {
                    holder.getConvertView().setSelected(true);
                    holder.setVisible(R.id.select, true);
                } else {
                    holder.getConvertView().setSelected(false);
                    holder.setVisible(R.id.select, false);
                }
            }
        };
        // The wrapper shows noquicksetview when the list is empty, and it is the adapter attached
        // to the RecyclerView, so changes are notified through it.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.noquicksetview);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // single selection: tapping the selected item deselects it
                if (selectTags.contains(mList.get(position).getOrderParameterId())) {
                    // Deselecting clears all ids; selecting another row first clears the previous
                    // id, so only one id is ever held.
                    mList.get(position).setSelect(false);
                    selectTags.clear();
                } else {
                    selectTags.clear();
                    mList.get(position).setSelect(true);
                    selectTags.add(mList.get(position).getOrderParameterId());
                }
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mquicksetupList.setLayoutManager(new LinearLayoutManager(this));
        mquicksetupList.setAdapter(emptyWrapper);
    }


    private void getIntentValue() {
        // Reads "CameraID" with a default of 0; the delete screen is sent the id under "cameraId".
        cameraId = getIntent().getIntExtra("CameraID", 0);
        mQuickList = (QuickSetupList) getIntent().getSerializableExtra("QuickSetups");
        productId = getIntent().getIntExtra("productId", 0);
        // Without a serialized list, the entries are fetched and arrive through getQuickSetups.
        if (mQuickList == null) {
            String model = getIntent().getStringExtra("ModelName");
            mTvModel.setText(model);
            mPresenter.getQuickSetups(this, cameraId);
        } else {
            String model = getIntent().getStringExtra("ModelName");
            mTvModel.setText(model);
            mList = mQuickList.getContent();
            // Content that is null ends the screen immediately, with an empty list left in place.
            if (mList == null) {
                mList = new ArrayList<>();
                finish();
                return;
            }
            // Three is the cap: with 3 entries the add button and its divider are hidden, and with
            // 2 they are shown.
            if (mList.size() >= 3) {
                maddquickup.setVisibility(View.GONE);
                mlineadd.setVisibility(View.GONE);
            } else {
                maddquickup.setVisibility(View.VISIBLE);
                mlineadd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getQuickSetups(QuickSetupList quickSetupList) {
        mQuickList = quickSetupList;
        // Clears and refills in place so the adapter, which holds this same list object, sees the
        // new entries.
        mList.clear();
        // The selection is dropped because previously selected ids may no longer exist after a
        // reload.
        selectTags.clear();
        // Null or empty content leaves mList empty, so the wrapper shows its empty view.
        if (quickSetupList.getContent() != null && quickSetupList.getContent().size() > 0) {
            mList.addAll(quickSetupList.getContent());
        }
        if (mList.size() >= 3) {
            maddquickup.setVisibility(View.GONE);
            mlineadd.setVisibility(View.GONE);
        } else {
            maddquickup.setVisibility(View.VISIBLE);
            mlineadd.setVisibility(View.VISIBLE);
        }
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * This callback and the three below are interface methods the screen does not act on.
     */
    @Override
    public void saveQuickSuccess() {

    }

    @Override
    public void saveSuccess(String message) {

    }

    @Override
    public void getCameraParams(CameraParameter_785 cameraParameter785) {

    }

    @Override
    public void getCamerarestore(CameraParameter_785 cameraParameter785) {

    }
}
