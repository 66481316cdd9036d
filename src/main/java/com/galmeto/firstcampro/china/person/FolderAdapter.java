/*
 * List adapter for a photo-folder picker that puts a synthetic "all photos" row before the real
 * folders. Positions are shifted by one. Row 0 shows the total image count across all folders with
 * the first folder's cover, and row i shows folder i - 1 with its own count and cover. Covers load
 * through Glide with the placeholder and error options set in createOptions.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Folder;
import com.galmeto.base.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;
    private List<Folder> mFolders = new ArrayList<>();

    /**
     * Shared across getView calls; each call reassigns it before use.
     */
    ViewHolder holder;

    private RequestOptions requestOptions = new RequestOptions();
    private ImageOptions options;

    private void createOptions() {
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .build();
        // Glide shows img_no_img while an image loads and when loading fails.
        requestOptions.placeholder(R.drawable.img_no_img)
                .error(R.drawable.img_no_img);


    }

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        mContext = context;
        // Keeps the caller's list rather than copying it.
        mFolders = (List<Folder>) folders;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createOptions();
    }

    public void setData(List<Folder> folders) {
        // A null or empty argument clears the held list instead of replacing it.
        if (folders != null && folders.size() > 0) {
            mFolders = folders;
        } else {
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-photos entry; for example, 3 folders give a count of 4.
        return mFolders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Row 0 has no folder behind it. Other rows map back by one, so getItem(2) returns
        // mFolders.get(1).
        if (i == 0) return null;
        return mFolders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = new ViewHolder();
        // A row is inflated once and then reused through the tag that holds its views.
        if (view == null) {
            view = mInflater.inflate(R.layout.photopicker_list_item_folder, viewGroup, false);
            holder.thumbView = (ImageView) view.findViewById(R.id.photo_first);
            holder.folderName = (TextView) view.findViewById(R.id.photo_name);
            holder.photoNumber = (TextView) view.findViewById(R.id.photo_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.folderName.setText(R.string.module_photo_selection_title_all_photos);
                // Fills folderNumber with the sum from getTotalImageSize.
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), getTotalImageSize()));
                // With no folders, the thumbnail is left as it is.
                if (mFolders.size() > 0) {
                    Folder f = mFolders.get(0);
                    if (f != null) {
                        Glide.with(holder.thumbView).load(f.cover.path).apply(requestOptions).into(holder.thumbView);
                    }
                }
            } else {
                Folder folder = getItem(i);
                holder.folderName.setText(folder.name);
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), folder.images.size()));
                // If reading the cover path throws, for example because the cover is null, the
                // placeholder drawable is loaded instead.
                try {
                    Glide.with(holder.thumbView).load(folder.cover.path).apply(requestOptions).into(holder.thumbView);
                } catch (Exception ex) {
                    Glide.with(holder.thumbView).load(R.drawable.img_no_img).apply(requestOptions).into(holder.thumbView);
                }
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView thumbView;
        TextView folderName;
        TextView photoNumber;
    }

    /**
     * Sums the images across all folders. For example, folders of 2 and 5 images give 7, and the
     * result is 0 when there are no folders.
     */
    private int getTotalImageSize() {
        int result = 0;
        if (mFolders != null && mFolders.size() > 0) {
            for (Folder f : mFolders) {
                result += f.images.size();
            }
        }
        return result;
    }
}
