/*
 * Builds ViewPager pages of zoomable photos. For each position, instantiateItem inflates a page,
 * resolves which address to load and whether the play button shows through isVideo and imageUrl,
 * wires the taps to the listener, and adds the page to the container. The page view itself is the
 * key the pager keeps, which is what isViewFromObject compares and destroyItem removes. The
 * listener is read at tap time, so it can be set after pages exist.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 描述: 可缩放的大图翻页（照片详情）
 * Takes the photo list of either screen generation: bean.PhotoInfo (type "2" is a video) or
 * model.ResDetailedData (type 2 is a video). A photo shows its original file when there is one,
 * otherwise its preview; a video shows its preview with a play button. Taps on the picture, on
 * the space around it and on the play button go to the matching listener method. After
 * notifyDataSetChanged every page is built again, so removed photos disappear.
 */
public class GalleryAdapterForZoom extends PagerAdapter {

    private Context context;
    /**
     * Items must be PhotoInfo or ResDetailedData: imageUrl casts anything that is not a PhotoInfo
     * to ResDetailedData.
     */
    private List<?> mPhotos;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemIconClick(View view, int position);

        void onOutsideItemClick(View view, int position);
    }

    /**
     * @param photos a List of PhotoInfo or of ResDetailedData
     */
    public GalleryAdapterForZoom(Context context, List<?> photos) {
        this.context = context;
        this.mPhotos = photos;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view, so the key and the view are the same object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private boolean isVideo(Object item) {
        // The string compare treats a null type as not a video.
        if (item instanceof PhotoInfo) {
            return "2".equals(((PhotoInfo) item).getType());
        }
        // An item of neither class is never a video.
        return item instanceof ResDetailedData && ((ResDetailedData) item).getType() == 2;
    }

    private String imageUrl(Object item) {
        boolean video = isVideo(item);
        if (item instanceof PhotoInfo) {
            PhotoInfo photo = (PhotoInfo) item;
            // A photo with an empty original address, and any video, fall back to getUrl; a video
            // never loads its original even when one is set.
            return !video && !TextUtils.isEmpty(photo.getOriginalurl()) ? photo.getOriginalurl() : photo.getUrl();
        }
        ResDetailedData data = (ResDetailedData) item;
        return !video && !TextUtils.isEmpty(data.getOriginalUrl()) ? data.getOriginalUrl() : data.getThumbnailUrl();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.widget_item_zoom_page, container, false);
        PhotoView photoView = (PhotoView) page.findViewById(R.id.widget_pv_photo);
        ImageView playView = (ImageView) page.findViewById(R.id.widget_iv_play);
        // position is final so each listener below reports the page it was built for; since every
        // page is rebuilt on a data change, that number matches the current list.
        Object item = mPhotos.get(position);

        Glide.with(context).load(imageUrl(item)).into(photoView);
        playView.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Checked on each tap, so a listener set later still receives it.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(view, position);
                }
            }

            @Override
            public void onPhotoIconTap(ImageView imageView) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemIconClick(imageView, position);
                }
            }
        });
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onOutsideItemClick(imageView, position);
                }
            }
        });
        // The play button reports through onItemIconClick like a photo icon tap; only the passed
        // view tells the two apart.
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemIconClick(v, position);
                }
            }
        });

        // The page must be added here and returned, or the pager has nothing to show or to remove
        // later in destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
