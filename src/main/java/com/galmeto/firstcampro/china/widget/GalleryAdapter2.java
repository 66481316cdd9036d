/*
 * Backs a horizontal RecyclerView with one page per image path or address string. Each bind hands
 * the string to Glide, which loads it into the page's image view, and a null list shows no pages.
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

import java.util.ArrayList;

/**
 * 描述: 附件大图横向列表，每页一张（图片地址）
 */
public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.PageHolder> {

    private Context context;
    private ArrayList<String> paths;

    public GalleryAdapter2(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.widget_item_gallery_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Glide replaces any earlier load on this recycled view with this path.
        Glide.with(context).load(paths.get(position)).into(holder.mIvPicture);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty.
        return paths == null ? 0 : paths.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        ImageView mIvPicture;

        PageHolder(View itemView) {
            super(itemView);
            mIvPicture = (ImageView) itemView.findViewById(R.id.widget_iv_picture);
        }
    }
}
