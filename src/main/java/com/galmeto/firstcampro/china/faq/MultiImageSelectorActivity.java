/*
 * Lets the user pick up to a set number of device images and returns their file paths. A loader
 * supplies a cursor of images, and onLoadFinished keeps those whose file exists and whose name is
 * non-empty. It shows them in a three-column grid and groups them by parent directory into
 * mResultFolder. Taps toggle paths in resultList, capped by the MaxNumber extra, and the finish
 * button returns the list under "SelectList" with RESULT_OK. The title's left button opens a
 * folder list built from mResultFolder; choosing a folder swaps the grid contents and clears the
 * selection.
 */
package com.galmeto.firstcampro.china.faq;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Folder;
import com.galmeto.firstcampro.china.model.Image;
import com.galmeto.firstcampro.china.person.GridSpacingItemDecoration;
import com.galmeto.firstcampro.china.person.OnPhotoGridClickListener;
import com.galmeto.firstcampro.china.person.PhotoDirectoryLoader;
import com.galmeto.firstcampro.china.person.PhotoGridAdapter;
import com.galmeto.firstcampro.china.util.InquiryUploadActivityManager;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display albums and images in the albums.
 */
public class MultiImageSelectorActivity extends BaseActivity implements OnPhotoGridClickListener {

    @ViewInject(R.id.rv_photos)
    private RecyclerView mRyPhotos;
    @ViewInject(R.id.rl_select_number)
    private RelativeLayout mRlSelectNumber;
    @ViewInject(R.id.tv_photo_number)
    private TextView mTvPhotoNumber;

    /**
     * Folders found in the last load, each holding its images and using the first image seen as
     * its cover; passed to the folder list.
     */
    private ArrayList<Folder> mResultFolder = new ArrayList<Folder>();
    PhotoGridAdapter photoGridAdapter;
    /**
     * Paths of the selected images in tap order; this list is what selectDone returns.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * 最大照片数量
     */
    private int maxNumber;


    //照片选择完成
    @Event(value = {R.id.tv_finish})
    private void selectDone(View view) {
        // With nothing selected the tap is ignored and the page stays open.
        if (resultList != null && resultList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("SelectList", resultList);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity_main);
        InquiryUploadActivityManager.getAppManager().addActivity(this);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_photo_selection_title_all_photos), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.title_bar_btn_cancel_text));
        // Three columns, matching the layout manager span and the spacing decoration.
        photoGridAdapter = new PhotoGridAdapter(this, 3);
        photoGridAdapter.setOnPhotoGridClickListener(this);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRyPhotos.setLayoutManager(gridLayoutManager);
        int spaceingheight = getResources().getDimensionPixelSize(R.dimen.px_10);
        mRyPhotos.addItemDecoration(new GridSpacingItemDecoration(3, spaceingheight, false));
        mRyPhotos.setAdapter(photoGridAdapter);
        mRyPhotos.setHasFixedSize(true);
        mRyPhotos.setItemAnimator(new DefaultItemAnimator());

        // The caller passes how many more photos may be chosen; 5 is used when the extra is
        // absent.
        maxNumber = getIntent().getIntExtra("MaxNumber", 5);
        initLoader();
    }

    private void initLoader() {
        // Loader id 0 is also the id that is restarted when the user goes back to all photos.
        getLoaderManager().initLoader(0, null, mLoaderCallback);

    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(MultiImageSelectorActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // A null cursor leaves the grid and folders as they were; an empty cursor clears the
            // folders but keeps the old grid data.
            if (cursor != null) {
                mResultFolder.clear();
                if (cursor.getCount() > 0) {
                    List<Image> images = new ArrayList<>();
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));

                        // Entries whose file is missing or whose name is empty are skipped
                        // entirely. An image whose parent directory cannot be found is still shown
                        // but joins no folder.
                        if (fileExist(path) && !TextUtils.isEmpty(name)) {
                            Image image = new Image(path, name, dateTime);
                            images.add(image);
                            File file = new File(path).getParentFile();
                            if (file == null || !file.exists()) {
                                continue;
                            } else {
                                String folderPath = file.getAbsolutePath();
                                // Linear search of the folders found so far; the first image seen
                                // in a directory becomes that folder's cover.
                                Folder folder = getFolderByPath(folderPath);
                                if (folder == null) {
                                    Folder folder1 = new Folder();
                                    folder1.name = file.getName();
                                    folder1.path = folderPath;
                                    folder1.cover = image;
                                    List<Image> imageList = new ArrayList<>();
                                    imageList.add(image);
                                    folder1.images = imageList;
                                    mResultFolder.add(folder1);
                                } else {
                                    folder.images.add(image);
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                    photoGridAdapter.setData(images);
                    // Reapplies any existing selection to the freshly loaded grid.
                    if (resultList != null && resultList.size() > 0) {
                        photoGridAdapter.setDefaultSelected(resultList);
                    }

                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    private boolean fileExist(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    private Folder getFolderByPath(String path) {
        if (mResultFolder != null) {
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

    /**
     * 选择或取消选择
     *
     * @param image
     */
    private void selectImageFromGrid(Image image, int position) {
        if (image != null) {
            // A selected path can always be unselected. A new path is refused with a dialog when
            // resultList already holds maxNumber entries, for example on a sixth pick with a cap
            // of 5.
            if (resultList.contains(image.path)) {
                resultList.remove(image.path);
            } else {
                if (maxNumber == resultList.size()) {

                    showOneButtonDialog(String.format(getString(R.string.module_photo_selection_max_photo), maxNumber));
                    return;
                }
                resultList.add(image.path);
            }
            // The adapter updates its own selected state only after resultList has changed.
            photoGridAdapter.select(image, position);
            refreshSelectText();
        }
    }

    private void refreshSelectText() {
        if (resultList != null && resultList.size() > 0) {
            mRlSelectNumber.setVisibility(View.VISIBLE);
            mTvPhotoNumber.setText("" + resultList.size());
        } else {
            // INVISIBLE rather than GONE keeps the counter's space in the layout.
            mRlSelectNumber.setVisibility(View.INVISIBLE);
            mTvPhotoNumber.setText("");
        }

    }

    @Override
    protected void clickLeft() {
        // The left title button opens the folder list, and its choice returns to onActivityResult
        // with request code 0.
        Intent intent = new Intent(this, PhotoFloderActivity.class);
        intent.putExtra("FolderList", mResultFolder);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page without setting a result, so the caller sees the selection as
        // cancelled.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                int position = data.getIntExtra("Position", 0);
                // Switching folders drops every selected path before the grid changes.
                resultList.clear();
                // Position 0 stands for all photos and reloads from the cursor; any other position
                // uses the Folder sent back in the result.
                if (position == 0) {
                    mTvTitle.setText(R.string.module_photo_selection_title_all_photos);
                    getLoaderManager().restartLoader(0, null, mLoaderCallback);
                } else {
                    Folder folder = (Folder) data.getSerializableExtra("Folder");
                    if (folder != null) {
                        photoGridAdapter.setData(folder.images);
                        mTvTitle.setText(folder.name);
                        if (resultList != null && resultList.size() > 0) {
                            photoGridAdapter.setDefaultSelected(resultList);
                        }
                    }
                }
                refreshSelectText();
                // Scrolls the new contents back to the top.
                mRyPhotos.smoothScrollToPosition(0);
            }

        }

    }

    @Override
    protected void clickRight() {
        // The right title button is cancel and, like back, returns no result.
        finish();
    }


}
