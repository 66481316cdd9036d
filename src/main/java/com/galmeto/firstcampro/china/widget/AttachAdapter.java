/*
 * Backs a grid of attachment paths held as plain strings, one row per path. Each row's image view
 * and name label are looked up once, kept in a ViewHolder set as the row's tag, and reused when
 * the list recycles the row. getView then decides for each path whether the row shows a file name
 * or a picture loaded by Glide.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;

import java.util.ArrayList;

/**
 * 描述: 附件网格
 * Pictures show as thumbnails; a ".txt" attachment shows its file name instead.
 */
public class AttachAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> paths;
    private LayoutInflater mInflater;

    public AttachAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_attach, parent, false);
            mVH = new ViewHolder();
            mVH.mIvPicture = (ImageView) convertView.findViewById(R.id.widget_iv_picture);
            mVH.mTvName = (TextView) convertView.findViewById(R.id.widget_tv_name);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous path's state, so both branches below reset every
        // view they use.
        String path = paths.get(position);
        // Same test as the attachment screen: any ".txt" in the path marks a text file.
        if (path.lastIndexOf(".txt") != -1) {
            // Clears any picture a recycled row still shows, so a text row is left without an
            // image.
            mVH.mIvPicture.setImageDrawable(null);
            // Keeps the text after the last '/', so "/sdcard/a/note.txt" shows "note.txt"; a path
            // without '/' gives index -1 + 1 = 0 and shows whole.
            mVH.mTvName.setText(path.substring(path.lastIndexOf('/') + 1));
            mVH.mTvName.setVisibility(View.VISIBLE);
        } else {
            // Hides a name label that a recycled text row left visible.
            mVH.mTvName.setVisibility(View.GONE);
            Glide.with(context).load(path).into(mVH.mIvPicture);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvPicture;
        TextView mTvName;
    }
}
