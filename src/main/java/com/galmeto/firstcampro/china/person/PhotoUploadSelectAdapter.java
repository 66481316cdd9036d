/*
 * Backs a grid of chosen photo paths in which each cell shows either a loaded image with a delete
 * button or, for the placeholder entry "index", an add-photo cell. setData merges new paths into
 * the backing list and keeps the placeholder at the end unless the list holds exactly four items,
 * then refreshes the whole grid. Binding picks each cell's look from its position and from whether
 * the placeholder is present. Clicks report the holder's current adapter position through
 * OnPhotoClickListener: onDelete for the delete button and onPhotoClick for the add cell.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.base.image.ImageOptions;

import java.util.ArrayList;

public class PhotoUploadSelectAdapter extends RecyclerView.Adapter {
    public static final int ITEM_TYPE_PHOTO = 101;
    ImageOptions options;
    private LayoutInflater inflater;
    /**
     * Backs every cell. setData may replace it with the caller's own list and later mutates it in
     * place, and getList hands out this same reference.
     */
    ArrayList<String> list;
    private Context mContext;
    private int imageSize;
    private OnPhotoClickListener onPhotoClickListener;

    public PhotoUploadSelectAdapter(Context context, ArrayList<String> list, int columnCount) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // Integer division: a 1080 px wide screen with 4 columns gives 270 px cells, and a
        // columnCount of zero throws ArithmeticException.
        imageSize = width / columnCount;
        createOptions();
    }
    /**
     * Must run after imageSize is set, because the options carry the cell size. The loading and
     * failure drawables are both the add-photo icon.
     */
    private void createOptions() {
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.mipmap.account_icon_addphoto_n)
                .setFailureDrawableId(R.mipmap.account_icon_addphoto_n).setConfig(Bitmap.Config.RGB_565)
                .setSize(imageSize, imageSize).setCrop(false)
                .setUseMemCache(false).build();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // getItemViewType always answers ITEM_TYPE_PHOTO, so every holder created here is a
        // PhotoViewHolder.
        if (viewType == ITEM_TYPE_PHOTO) {

            View attachmentView = inflater.inflate(R.layout.photopicker_grid_item_image2, parent, false);
            PhotoViewHolder attachmentViewHolder = new PhotoViewHolder(attachmentView);
            vh = (RecyclerView.ViewHolder) attachmentViewHolder;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int vt = getItemViewType(position);
        if (vt == PhotoUploadSelectAdapter.ITEM_TYPE_PHOTO) {
            // Cells before the last always show a photo. The last cell shows a photo only when the
            // list holds no "index" placeholder; otherwise it becomes the add cell.
            PhotoViewHolder attachHolder = (PhotoViewHolder) holder;

            // 不是最后一个格子时显示图片
            if (position != list.size() - 1) {
                attachHolder.delete.setVisibility(View.VISIBLE);
                attachHolder.addpic.setVisibility(View.GONE);
                attachHolder.gridItemView.setVisibility(View.VISIBLE);
                attachHolder.gridItemView.setScaleType(options.getPlaceholderScaleType());
                // Only the scale type comes from options; the Glide load itself is given just the
                // path and the target ImageView.
                Glide.with(((PhotoViewHolder) holder).gridItemView).load(list.get(position)).into(attachHolder.gridItemView);
            } else {
                // 如果最后一个格子已经有照片了，那么刷新图片，否则设置为选择器格子
                if (!list.contains("index")) {
                    // Reached when no placeholder is in the list, as after setData leaves four
                    // real paths.
                    attachHolder.gridItemView.setVisibility(View.VISIBLE);
                    attachHolder.addpic.setVisibility(View.GONE);
                    attachHolder.delete.setVisibility(View.VISIBLE);
                    attachHolder.gridItemView.setScaleType(options.getPlaceholderScaleType());
                    Glide.with(((PhotoViewHolder) holder).gridItemView).load(list.get(position)).into(attachHolder.gridItemView);
                } else {
                    attachHolder.gridItemView.setVisibility(View.GONE);
                    attachHolder.addpic.setVisibility(View.VISIBLE);
                    attachHolder.delete.setVisibility(View.GONE);
                }
            }
            // Listeners are reassigned on every bind. Reading getAdapterPosition at click time
            // gives the cell's current position rather than the one from bind, which can be
            // RecyclerView.NO_POSITION if the item is gone.
            attachHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onDelete(position);
                    }
                }
            });
            attachHolder.addpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Example: on an empty list, setData with two paths adopts that list and appends "index",
     * giving three cells. A second call with two more paths removes "index" and adds them, giving
     * four, so no placeholder is added. A null or empty argument clears the list, leaving only the
     * placeholder.
     */
    public void setData(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            if (list != null && list.size() > 0) {
                list.remove("index");
                list.addAll(images);
            } else {
                list = images;
            }
        } else {
            list.clear();
        }
        // The placeholder goes in whenever the size is anything but four, so four real paths fill
        // the grid with no add cell.
        if (list.size() != 4) {
            list.add("index");//末尾加一个占位项，表示添加图片的格子
        }

        notifyDataSetChanged();
    }

    public ArrayList<String> getList() {
        return list;
    }

    public static class CaremaViewHolder extends RecyclerView.ViewHolder {
        public CaremaViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView gridItemView;
        ImageButton delete;
        RelativeLayout addpic;

        public PhotoViewHolder(View view) {
            super(view);
            delete = (ImageButton) view.findViewById(R.id.v_delete);
            gridItemView = view.findViewById(R.id.v_picture);
            addpic = view.findViewById(R.id.addpic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_PHOTO;
    }

    // 回调接口
    public interface OnPhotoClickListener {
        void onDelete(int position);

        void onPhotoClick(int position);
    }
}
