/*
 * Lets the user pick up to a maximum number of images from the media store and returns their file
 * paths. One pass over the loader cursor builds the flat image list shown in a three-column grid.
 * The same pass builds a list of folders grouped by parent directory. Taps toggle paths in
 * resultList, which drives the counter bar and is sent back as the SelectList extra when that bar
 * is pressed. The back action opens PhotoFloderActivity with the folders, and its result either
 * reloads all photos or shows one folder's images, clearing the selection either way.
 */
package com.galmeto.firstcampro.china.person;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity;
import com.galmeto.firstcampro.china.model.Folder;
import com.galmeto.firstcampro.china.model.Image;
import com.galmeto.firstcampro.china.util.InquiryUploadActivityManager;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends BaseActivity implements OnPhotoGridClickListener {

    @BindView(R.id.rv_photos)
    RecyclerView mRyPhotos;

    @BindView(R.id.tv_photo_number)
    TextView mTvPhotoNumber;

    @BindView(R.id.rl_select_number)
    RelativeLayout mRlSelectNumber;

    @BindView(R.id.headedit)
    Button mheadedit;

    PhotoGridAdapter photoGridAdapter;
    private int maxNumber;   //图片选择的最多数量
    /**
     * Folders built from the last cursor pass, one per absolute parent path. The back action hands
     * them to the folder picker.
     */
    private ArrayList<Folder> mResultFolder = new ArrayList<>();
    /**
     * Absolute paths of the selected images, in tap order. Duplicates cannot occur because a
     * second tap on a path removes it.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    @OnClick(R.id.rl_select_number)
    void selectDone(View view) {
        // With an empty selection this does nothing, so the screen stays open and no result is
        // set.
        if (null != resultList && resultList.size() > 0) {
            Intent data = new Intent();
            data.putExtra("SelectList", resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.photopicker_activity_main;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_photo_selection_title_all_photos));
        InquiryUploadActivityManager.getAppManager().addActivity(this);
        mheadedit.setText(getString(R.string.cancel));
        mheadedit.setVisibility(View.VISIBLE);

        // The value 3 is passed to the adapter, the layout manager and the spacing decoration
        // alike, so change them together.
        photoGridAdapter = new PhotoGridAdapter(this, 3);
        photoGridAdapter.setOnPhotoGridClickListener(this);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRyPhotos.setLayoutManager(mLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.codemargin);
        mRyPhotos.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mRyPhotos.setAdapter(photoGridAdapter);
        mRyPhotos.setHasFixedSize(true);
        mRyPhotos.setItemAnimator(new DefaultItemAnimator());

        // Defaults to 5 when the caller passes no MaxNumber extra. selectImageFromGrid refuses
        // further additions once resultList reaches this size.
        maxNumber = getIntent().getIntExtra("MaxNumber", 5);
        // The loader starts only after the adapter is attached, because its results go straight
        // into photoGridAdapter.
        initLoader();
    }

    private void initLoader() {
        // Loader id 0 is reused by restartLoader in onActivityResult to reload all photos.
        getLoaderManager().initLoader(0, null, mLoaderCallback);
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(MultiImageSelectorActivity.this);
        }

        // Rejects null or empty paths before touching the file system.
        private boolean fileExist(String path) {
            if (!TextUtils.isEmpty(path)) {
                return new File(path).exists();
            }
            return false;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // An empty or missing cursor leaves the grid and the folder list as they were.
            if (data == null || data.getCount() <= 0) {
                return;
            }

            List<Image> mImages = new ArrayList<>();
            // Folders are rebuilt from scratch on each load, so a reload does not duplicate
            // entries.
            mResultFolder.clear();

            // The count is above zero here, so moveToFirst lands on a row. Inside this do-while,
            // continue jumps to moveToNext and skips the current row.
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                // Entries whose file no longer exists, or that lack a display name, are left out
                // of both the grid and the folders.
                if (!fileExist(path) || TextUtils.isEmpty(name)) {
                    continue;
                }

                Image image = new Image(path, name, dateTime);
                mImages.add(image);

                // An image with no existing parent directory still appears in the grid but joins
                // no folder.
                File parentFile = new File(path).getParentFile();
                if (parentFile == null || !parentFile.exists()) {
                    continue;
                }
                String parentPath = parentFile.getAbsolutePath();
                Folder folder = getFolderByPath(parentPath);
                // The first image seen in a directory becomes that folder's cover. For example,
                // three images in one directory give one folder whose cover is the earliest of
                // them in cursor order and whose images list holds all three.
                if (null == folder) {
                    folder = new Folder();
                    folder.name = parentFile.getName();
                    folder.path = parentPath;
                    folder.cover = image;
                    List<Image> imageList = new ArrayList<>();
                    imageList.add(image);
                    folder.images = imageList;
                    mResultFolder.add(folder);
                } else {
                    folder.images.add(image);
                }

            } while (data.moveToNext());

            photoGridAdapter.setData(mImages);

            // Reapplies any current selection to the newly loaded data.
            if (null != resultList && resultList.size() > 0) {
                photoGridAdapter.setDefaultSelected(resultList);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * 根据路径查找已收集的文件夹，没有则返回 null
     */
    private Folder getFolderByPath(String path) {
        // Linear search by exact path string, so each image costs one scan over the folders found
        // so far.
        if (null != mResultFolder) {
            for (Folder folder : mResultFolder) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    @Override
    public void onPhotoClick(Image image, int position) {
        selectImageFromGrid(image, position);
    }

    private void selectImageFromGrid(Image image, int position) {
        if (image != null) {

            if (resultList.contains(image.path)) {   //已选中的图片再次点击则取消选择
                resultList.remove(image.path);//删除图片
            } else {
                // Only adding is blocked at the limit; deselecting still works. With maxNumber 5
                // and five paths chosen, a new tap shows the tip and leaves both the list and the
                // grid unchanged.
                if (maxNumber == resultList.size()) {
                    PopupWindowUtil.createTipWindow(this, String.format(getString(R.string.module_photo_selection_max_photo), maxNumber));
                    return;
                }
                resultList.add(image.path);
            }

            // The adapter is told after resultList changes, so the grid state and the counter stay
            // in step.
            photoGridAdapter.select(image, position);
            refreshSelectText();
        }
    }

    private void refreshSelectText() {
        // The bar is hidden with INVISIBLE rather than GONE, so it keeps its layout space.
        if (null != resultList && resultList.size() > 0) {
            mRlSelectNumber.setVisibility(View.VISIBLE);
            mTvPhotoNumber.setText("" + resultList.size());
        } else {
            mRlSelectNumber.setVisibility(View.INVISIBLE);
            mTvPhotoNumber.setText("");
        }
    }

    @Override
    public void back(View view) {
        // Overrides the back action to open the folder chooser instead of leaving. Request code 0
        // is matched in onActivityResult.
        Intent intent = new Intent(this, PhotoFloderActivity.class);
        intent.putExtra("FolderList", mResultFolder);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.headedit)
    public void clickRight(View view) {
        // The cancel button ends the screen without setting a result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Position 0 means the all-photos entry. Any other position is read together with the
            // chosen Folder extra.
            int intExtra = data.getIntExtra("Position", 0);
            // The selection is dropped whenever a folder choice comes back.
            resultList.clear();

            if (intExtra == 0) {
                setTitle(getString(R.string.module_photo_selection_title_all_photos));
                // Restarting loader 0 reruns onLoadFinished, which rebuilds both the grid and the
                // folder list.
                getLoaderManager().restartLoader(0, null, mLoaderCallback);
            } else {
                Folder folder = (Folder) data.getSerializableExtra("Folder");
                if (null != folder) {
                    // A single folder is shown from the images already collected, without querying
                    // again.
                    photoGridAdapter.setData(folder.images);
                    setTitle(folder.name);

                    if (null != resultList && resultList.size() > 0) {
                        photoGridAdapter.setDefaultSelected(resultList);
                    }

                }

            }
            // After a folder is chosen, the counter shows the cleared selection and the grid
            // scrolls back to the top.
            refreshSelectText();
            mRyPhotos.smoothScrollToPosition(0);
        }
    }

}
