/*
 * Backs a horizontal RecyclerView with one page per PhotoInfo. Each bind loads that photo's getUrl
 * into the page's image view with Glide, and a null list shows no pages.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;

import java.util.List;

/**
 * 描述: 照片详情页横向大图列表，每页一张
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PageHolder> {

    private Context context;
    private List<PhotoInfo> mPhotos;

    public GalleryAdapter(Context context, List<PhotoInfo> photos) {
        this.context = context;
        this.mPhotos = photos;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.widget_item_gallery_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Glide replaces any earlier request on the same image view, so a recycled page shows only
        // the newly bound photo.
        Glide.with(context).load(mPhotos.get(position).getUrl()).into(holder.mIvPicture);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        ImageView mIvPicture;

        PageHolder(View itemView) {
            super(itemView);
            mIvPicture = (ImageView) itemView.findViewById(R.id.widget_iv_picture);
        }
    }
}
