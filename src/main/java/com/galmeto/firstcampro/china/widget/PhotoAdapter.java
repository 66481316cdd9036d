/*
 * Feeds a photo grid from a list of HomePagePhoto, loading each url with Glide and showing a
 * favourite mark and a corner badge for videos and HQ photos. getView builds or reuses a holder,
 * then sets the image and the favourite mark. It picks the badge from the item's type, original
 * url, hq and product id strings, and binds a click that reports the position to the
 * ItemClickListener. changePhoto replaces the list contents in place and tells the view to
 * rebuild.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;

import java.util.List;

/**
 * 网络图片加载
 */
public class PhotoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageOptions options;
    private Context mContext;
    private ItemClickListener clickListener;
    DisplayImageOptions imageOptions;

    /**
     * Shared by every Glide load in getView. createOptions gives it img_no_img as both the
     * placeholder and the error image.
     */
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * This is the caller's list object, not a copy. getList and changePhoto both act on this same
     * list.
     */
    private List<HomePagePhoto> mList;

    public PhotoAdapter(Context context, List<HomePagePhoto> pathList) {
        mContext = context;
        this.mList = pathList;
        inflater = LayoutInflater.from(context);
        createOptions();
    }

    private void createOptions() {
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();

        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_no_img)
                .showImageOnLoading(R.drawable.img_no_img)
                .showImageForEmptyUri(R.drawable.img_no_img)
                .showImageOnFail(R.drawable.img_no_img)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        requestOptions
                .placeholder(R.drawable.img_no_img)
                .error(R.drawable.img_no_img)
        ;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, so edits by the caller change what the grid shows after the next
     * refresh.
     */
    public List<HomePagePhoto> getList() {
        return mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder1 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_grid_item_one, parent, false);
            holder = new viewHolder1();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.mVFavourite = (View) convertView.findViewById(R.id.v_favourite);
            holder.mVideoSign = (View) convertView.findViewById(R.id.v_video_sign);
            holder.mRlGrid = (RelativeLayout) convertView.findViewById(R.id.rl_grid);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder1) convertView.getTag();
        }

        // Loading with the application instance ties the request to the app rather than to the
        // grid's Activity.
        Glide.with(NewUlianCloudApplication.getInstance()).load(mList.get(position).getUrl()).apply(requestOptions).into(holder.mImageView);

        // getLike1 and every field compared below must be non-null, since equals is called on
        // them. A value of "1" shows the favourite mark.
        if (mList.get(position).getLike1().equals("1")) {
            holder.mVFavourite.setVisibility(View.VISIBLE);
        } else {
            holder.mVFavourite.setVisibility(View.GONE);
        }
        //target	int //影像种类 ( 0 : 视频（type=2）, 1 : HQ照片, 2 : ST照片 ) > 替换为 type 1 : HQ , 2 : video , 3 : ST
        //hq	String	//HQ照片数( 0 : HQ照片存在, 1 : HQ照片缺失 ) > 0,1分别对Q,R档
        if (mList.get(position).getType().equals("2")) {
            // Visibility is set again because a recycled cell may still carry GONE from its
            // previous item.
            holder.mVideoSign.setVisibility(View.VISIBLE);
            if (!mList.get(position).getOriginalurl().isEmpty()) {//S档，视频
                holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video);
            } else {
                if (mList.get(position).getHq().equals("0")) {// “0” 即为Q档；1，R档
                    holder.mVideoSign.setVisibility(View.GONE);
                } else {// “0” 即为Q档；1，R档
                    holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video_no_video);
                }
            }
        } else if (mList.get(position).getType().equals("1")) {//照片
            holder.mVideoSign.setVisibility(View.VISIBLE);
            if (!mList.get(position).getOriginalurl().isEmpty()) {
                if (mList.get(position).getProductid().equals("302")) {
                    holder.mVideoSign.setBackgroundResource(0);
                } else if (mList.get(position).getProductid().equals("101") || mList.get(position).getProductid().equals("104")) {
                    holder.mVideoSign.setBackgroundResource(0);
                } else {
                    holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_hq);
                }
            } else {
                holder.mVideoSign.setVisibility(View.GONE);
            }
        } else {
            holder.mVideoSign.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so the captured position matches the item now shown.
        // Clicks do nothing while no ItemClickListener is set.
        holder.mRlGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickItem(position);
                }
            }
        });
        return convertView;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        public void onClickItem(int position);
    }

    /**
     * Clears mList and then copies into it, so the caller's original list changes too. Passing
     * getList() itself would leave it empty, since clear runs before addAll.
     */
    public void changePhoto(List<HomePagePhoto> pathList) {
        this.mList.clear();
        this.mList.addAll(pathList);
        notifyDataSetInvalidated();
    }

    class viewHolder1 {
        ImageView mImageView;
        View mVFavourite;
        RelativeLayout mRlGrid;
        View mVideoSign;
    }

}
