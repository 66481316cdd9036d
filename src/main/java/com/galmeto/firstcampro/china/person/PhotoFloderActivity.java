/*
 * Lists the photo folders passed in by the caller and returns the tapped one as an activity
 * result. initView registers the page with InquiryUploadActivityManager, shows a Cancel button,
 * then loads the list. A folder tap finishes with RESULT_OK, while Cancel asks the manager to
 * finish every activity it tracks.
 */
package com.galmeto.firstcampro.china.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity;
import com.galmeto.firstcampro.china.model.Folder;
import com.galmeto.firstcampro.china.util.InquiryUploadActivityManager;

import java.util.ArrayList;

public class PhotoFloderActivity extends BaseActivity {
    /**
     * Replaced by the list read from the intent in getData.
     */
    private ArrayList<Folder> folders = new ArrayList<>();
    private FolderAdapter mFolderAdapter;
    @BindView(R.id.lv_photo_folder)
    ListView mLvPhotoFolder;
    @BindView(R.id.headedit)
    Button mheadedit;

    @OnClick(R.id.headedit)
    public void clickRight(View view) {
        InquiryUploadActivityManager.getAppManager().finishAllActivity();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.module_photo_selection_title_photo));
        // Registering here lets Cancel close this page together with the other pages the manager
        // holds.
        InquiryUploadActivityManager.getAppManager().addActivity(this);
        mheadedit.setText(getString(R.string.cancel));
        mheadedit.setVisibility(View.VISIBLE);
        getData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_folder_layout;
    }

    private void getData() {
        // The caller must put a Serializable ArrayList of Folder under FolderList.
        folders = (ArrayList<Folder>) getIntent().getSerializableExtra("FolderList");
        mFolderAdapter = new FolderAdapter(this, folders);
        mLvPhotoFolder.setAdapter(mFolderAdapter);
        mLvPhotoFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Both the index and the Folder itself are returned, under Position and Folder.
                intent.putExtra("Position", position);
                intent.putExtra("Folder", mFolderAdapter.getItem(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
