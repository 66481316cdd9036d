/*
 * Shows a single-choice list of quick-setup titles supplied by the caller and returns the chosen
 * index as the activity result. openActivityForResult packs the camera name, the titles and a
 * preselected index into the intent, and initView rebuilds the model list from those extras and
 * binds it to the RecyclerView. Tapping an ordinary row moves the check mark and stores its index
 * in lastPosition, which back returns. Tapping the last row instead opens a confirmation popup,
 * and confirming returns that row's index at once and finishes. The extra keys written by the
 * opener and read in initView must stay identical.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.QuickSetUpModel;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickSetupActivity extends BaseMvpActivity<CameraSettingPresenter> {

    private String cameraName;
    @BindView(R.id.quicksetupList)
    RecyclerView mquicksetupList;
    CommonAdapter mquicksetupAdapter;
    /**
     * Index of the row last tapped in this session; -1 means no ordinary row was tapped, so back
     * returns -1 even when the intent preselected a row.
     */
    private int lastPosition = -1;
    /**
     * Backing list shared with the adapter; convert and the click handler both index into it by
     * adapter position.
     */
    List<QuickSetUpModel> mquickSetups = new ArrayList<>();

    /**
     * Opens the picker for a fragment, which gets the result. The titles are shown in order, and
     * the last one is the restore-factory entry; selectedPosition is the entry shown as chosen.
     */
    public static void openActivityForResult(Fragment from, String cameraName, ArrayList<String> quickSetupTitles, int selectedPosition, int requestCode) {
        Intent intent = new Intent(from.getActivity(), QuickSetupActivity.class);
        intent.putExtra("CameraName", cameraName);
        intent.putStringArrayListExtra("quicksetupname", quickSetupTitles);
        intent.putExtra("quicksetupposition", selectedPosition);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void back(View view) {
        Intent intent = new Intent();
        // Returns lastPosition rather than the preselected index, so only an actual tap changes
        // what the caller receives.
        intent.putExtra("quicksetupposition", lastPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.module_account_quick_setup));
        // The titles extra is required, because the loop below calls size() on it without a null
        // check.
        List<String> data = getIntent().getStringArrayListExtra("quicksetupname");
        // Defaults to 0, so the first row is checked when no index is passed; an index outside
        // 0..size-1 (for example -1) leaves every row unchecked.
        int position = getIntent().getIntExtra("quicksetupposition", 0);
        // Clearing first makes the list hold exactly the incoming titles, one model per title in
        // the same order.
        mquickSetups.clear();
        for (int i = 0; i < data.size(); i++) {
            QuickSetUpModel quickSetUp = new QuickSetUpModel();
            quickSetUp.setTitle(data.get(i));
            if (i == position) {
                quickSetUp.setSelect(true);
            } else {
                quickSetUp.setSelect(false);
            }
            mquickSetups.add(quickSetUp);
        }
        cameraName = getIntent().getStringExtra("CameraName");
        mquicksetupList.setLayoutManager(new LinearLayoutManager(getContext()));
        mquicksetupList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mquicksetupAdapter = new CommonAdapter(this, R.layout.quick_setup_list_item, mquickSetups) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Reads the row from mquickSetups by position and ignores the item argument, so
                // the model list and the adapter's data must stay the same list.
                holder.setText(R.id.name, mquickSetups.get(position).getTitle());
                if (mquickSetups.get(position).isSelect()) {
                    holder.setVisible(R.id.choose, true);
                } else {
                    holder.setVisible(R.id.choose, false);
                }
            }
        };
        mquicksetupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the last entry restores factory settings and needs confirmation
                if (position == mquickSetups.size() - 1) {
                    PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
                    TextView title = (TextView) mTipWindow.getContentView().findViewById(R.id.title);
                    // The confirmation text is a format string with the camera name inserted into
                    // it.
                    title.setText(String.format(getString(R.string.module_settings_device_quick_setup_restore_factory_confirm), cameraName));
                    Button mbtn_cancel = (Button) mTipWindow.getContentView().findViewById(R.id.bt_cancel);
                    Button mbtn_confirm = (Button) mTipWindow.getContentView().findViewById(R.id.bt_confirm);
                    mbtn_confirm.setText(getString(R.string.ok1));
                    mbtn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTipWindow.dismiss();
                        }
                    });
                    mbtn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTipWindow.dismiss();
                            Intent intent = new Intent();
                            // Returns the restore entry's index directly, without touching
                            // lastPosition or the check marks.
                            intent.putExtra("quicksetupposition", position);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    // The popup is shown centered over the whole window, using the decor view as
                    // its anchor.
                    mTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    // Keeps exactly one row selected: the tapped row is set and every other row is
                    // cleared.
                    for (int i = 0; i < mquickSetups.size(); i++) {
                        if (i == position) {
                            mquickSetups.get(i).setSelect(true);
                        } else {
                            mquickSetups.get(i).setSelect(false);
                        }
                    }
                    lastPosition = position;
                    // A full refresh is needed because two rows change, the newly checked one and
                    // the previously checked one.
                    mquicksetupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mquicksetupList.setAdapter(mquicksetupAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_setup;
    }

}
