/*
 * Adapter for a photo folder picker list whose first row is a synthetic "all photos" entry, so
 * every adapter position is one ahead of its index in the folder list. getItem and getCount apply
 * that offset, and getView fills row 0 from aggregate data: the sum of all folder image counts and
 * the cover of the first folder. Glide loads each cover using shared placeholder and error
 * drawables set up once in the constructor.
 */
package com.galmeto.firstcampro.china.faq;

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
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表，第一项为全部图片
 */
public class FolderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list directly after construction or setData, so later changes to that
     * list show up here.
     */
    private List<Folder> mFolders = new ArrayList<>();
    private RequestOptions requestOptions=new RequestOptions();

    private ImageOptions options;
    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        mContext = context;
        mFolders = folders;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createOptions();
    }
    private  void createOptions(){
        options=new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img).setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565).setCrop(true).setUseMemCache(true).build();
        // The same drawable is used for both loading and failure, so a missing cover looks the
        // same as one still loading.
        requestOptions
                .placeholder(R.drawable.img_no_img)
                .error(R.drawable.img_no_img);
    }
    public void setData(List<Folder> folders) {
        if (null != folders && folders.size() > 0) {
            mFolders = folders;
        }
        else {
            // Empty or null input clears the list currently held, which is the list object last
            // passed in, not a copy.
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for "all photos"; with 3 folders this returns 4.
        return mFolders.size()+1;
    }

    @Override
    public Folder getItem(int i) {
        if (i == 0)
            return null;
        // Position 2 maps to folder index 1 because row 0 is the aggregate entry.
        return mFolders.get(i-1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    ViewHolder holder;
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new holder is created on every call, but it is replaced by the tagged one when a
        // recycled view is passed in.
        holder = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.photopicker_list_item_folder, viewGroup,false);
            holder.thumbView = view.findViewById(R.id.photo_first);
            holder.folderName = view.findViewById(R.id.photo_name);
            holder.photoNumber = view.findViewById(R.id.photo_number);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }

        if (holder != null) {

            if (i == 0) {
                holder.folderName.setText(R.string.module_photo_selection_title_all_photos);
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), getTotalImageSize()));
                // With no folders, the "all photos" row shows a count of 0 and no cover is loaded.
                if (mFolders.size() > 0) {
                    Folder f = mFolders.get(0);
                    if (f != null) {
                        Glide.with(holder.thumbView).load(f.cover.path).apply(requestOptions).into(holder.thumbView);
                    }
                }
            }
            else {
                Folder folder = getItem(i);
                holder.folderName.setText(folder.name);
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), folder.images.size()));
                // If a folder has no cover, reading cover.path throws, and the catch loads the
                // placeholder drawable instead.
                try {
                    Glide.with(holder.thumbView).load(folder.cover.path).apply(requestOptions).into(holder.thumbView);
                } catch (Exception e) {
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
     * Sums image counts over all folders; folders of 5 and 7 images give 12 for the "all photos"
     * row.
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
