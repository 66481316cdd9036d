package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.IQuickSetupView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.AddQuickUpBean;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a camera's quick setups, each with a delete button that asks for confirmation before
 * calling the presenter.
 */
public class DeleteQuickUpActivity extends BaseMvpActivity<CameraSettingPresenter> implements IQuickSetupView {
    private int cameraId;
    private List<QuickSetUp> mList = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;

    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.quicksetupList)
    RecyclerView mquicksetupList;
    private QuickSetupList mQuickList;

    @Override
    public void back(View v) {
        // Always reports RESULT_OK, whether or not anything was deleted.
        setResult(RESULT_OK,new Intent());
        super.back(v);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.delete));
        // Must run before the adapter is built. It may replace mList with the passed-in content,
        // and the adapter keeps the list it is given.
        getIntentValue();
        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
        adapter = new CommonAdapter(this, R.layout.tag_item, mList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.name, mList.get(position).getTitle());
                holder.setVisible(R.id.showdelete, true);
                holder.setOnClickListener(R.id.showdelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bound row; the item is read from mList again when the
                        // dialog is confirmed.
                        PopupWindowUtil.createTipCancelWindow(DeleteQuickUpActivity.this, getString(R.string.module_account_quick_setup_delete,
                                mList.get(position).getTitle()), new PopupWindowUtil.IOKClick() {
                            @Override
                            public void okClick() {
                                // The id is sent as a string.
                                mPresenter.delQuickSetup(DeleteQuickUpActivity.this, mList.get(position).getOrderParameterId() + "");
                            }
                        });
                    }
                });
            }
        };
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.noquicksetview);
        mquicksetupList.setLayoutManager(new LinearLayoutManager(this));
        mquicksetupList.setAdapter(emptyWrapper);
    }

    private void getIntentValue() {
        mQuickList = (QuickSetupList) getIntent().getSerializableExtra("QuickSetups");
        cameraId = getIntent().getIntExtra("cameraId", 0);
        if (mQuickList == null) { // 没有传入快速设置列表，从服务端获取
            String modelname = getIntent().getStringExtra("ModelName");
            mTvModel.setText(modelname);
            mPresenter.getQuickSetups(this, cameraId);
        } else {// 使用传入的快速设置列表
            String modelname = getIntent().getStringExtra("ModelName");
            mTvModel.setText(modelname);
            mList = mQuickList.getContent();
            // A passed-in list whose content is null closes the screen.
            if (mList == null) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_quick_up;
    }

    @Override
    public void getQuickUps(QuickSetupList quickSetupList) {
        // Refills the same list instance the adapter holds rather than replacing it. Null or empty
        // content leaves it empty, and the wrapper then shows noquicksetview.
        mList.clear();
        if (quickSetupList.getContent() != null && quickSetupList.getContent().size() > 0) {
            mList.addAll(quickSetupList.getContent());
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void addSuccess(AddQuickUpBean addQuickUpBean) {

    }

    @Override
    public void delSuccess() {
        // After a delete the list is reloaded from the server, not trimmed locally.
        mPresenter.getQuickSetups(this, cameraId);
    }
}
