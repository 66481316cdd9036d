/*
 * Lists the photo folders passed in by the caller. Tapping one returns that folder and its
 * position as a RESULT_OK result and finishes the screen. Cancel on the right title button closes
 * every activity held by InquiryUploadActivityManager, including this one, because onCreate adds
 * it there.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Folder;
import com.galmeto.firstcampro.china.util.InquiryUploadActivityManager;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * 选择相册界面
 */
public class PhotoFloderActivity extends BaseActivity{

	@ViewInject(R.id.lv_photo_folder)
	private ListView mLvPhotoFolder;
	private FolderAdapter mFolderAdapter;
	private ArrayList<Folder> folders = new ArrayList<Folder>();

	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_photo_folder)
	private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("Position", position);
		// The folder is read from the adapter at the tapped position, so the returned object
		// matches the row.
		intent.putExtra("Folder", mFolderAdapter.getItem(position));
		setResult(RESULT_OK, intent);
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_folder_layout);
		//将此activity加入栈中，方便关闭Activity
		InquiryUploadActivityManager.getAppManager().addActivity(this);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.module_photo_selection_title_photo), 0, R.layout.layout_right_button_with_text,
                getString(R.string.title_bar_btn_cancel_text));
		getData();
	}
	
	private void getData() {
		// The caller must put an ArrayList of Folder under FolderList, because the cast fails on
		// any other type.
		folders = (ArrayList<Folder>) getIntent().getSerializableExtra("FolderList");
		mFolderAdapter = new FolderAdapter(this, folders);
		mLvPhotoFolder.setAdapter(mFolderAdapter);
	}

	@Override
	protected void clickRight() {
		// Closes the whole upload flow, not just this screen.
		InquiryUploadActivityManager.getAppManager().finishAllActivity();
	}

}
