/*
 * Feeds a RecyclerView grid of picked photo paths. The final entry is the literal string index,
 * which is drawn as an add button rather than loaded as an image. Cell size is the screen width
 * divided by the column count, and setData keeps that marker at the end while adding paths. Taps
 * on a cell or on its delete view are reported by adapter position through OnPhotoClickListener.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.R;

import java.util.ArrayList;

public class PhotoUploadSelectAdapter extends RecyclerView.Adapter {

	ArrayList<String> list;
	private Context mContext;
	private LayoutInflater inflater;
	private int imageSize;
	public static final int ITEM_TYPE_PHOTO = 0x0065;
	private OnPhotoClickListener onPhotoClickListener;
	ImageOptions options;

	public PhotoUploadSelectAdapter(Context context, ArrayList<String> paths, int columnNum) {
		list = paths;
		mContext = context;
		inflater = LayoutInflater.from(context);
		int screenWidth;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Display.getSize needs API 13, so older devices read getWidth instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			wm.getDefaultDisplay().getSize(size);
			screenWidth = size.x;
		} else {
			screenWidth = wm.getDefaultDisplay().getWidth();
		}
		// Example: a 1080-pixel-wide screen with 3 columns gives 360-pixel cells. columnNum must
		// not be 0.
		imageSize = screenWidth / columnNum;
		createOptions();
	}

	private void createOptions() {
		options = new ImageOptions.Builder().setLoadingDrawableId(R.mipmap.icon_add_img)
				.setFailureDrawableId(R.mipmap.icon_add_img).setConfig(Bitmap.Config.RGB_565)
				.setSize(imageSize, imageSize).setCrop(true).setUseMemCache(false).build();
	}

	public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
		this.onPhotoClickListener = onPhotoClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PhotoViewHolder photoViewHolder = null;
		if (viewType == ITEM_TYPE_PHOTO) {
			View localView = inflater.inflate(R.layout.photopicker_grid_item_image2, parent, false);
			return new PhotoViewHolder(localView);
		}
		return photoViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		if (type == ITEM_TYPE_PHOTO) {
			final PhotoViewHolder holder_photo = (PhotoViewHolder) holder;
			// Each position except the last is a real photo, loaded with Glide and given a visible
			// delete view.
			if (position != list.size() - 1) {
				holder_photo.delete.setVisibility(View.VISIBLE);
				holder_photo.gridItemView.setVisibility(View.VISIBLE);
				holder_photo.gridItemView.setScaleType(options.getPlaceholderScaleType());
				Glide.with(holder_photo.gridItemView)
						.load(list.get(position))
						.into(holder_photo.gridItemView);
			} else {
				// 已满6项时隐藏添加按钮
				if (list.size() == 6) {
					// Six entries means five photos plus the marker.
					holder_photo.gridItemView.setVisibility(View.GONE);
				} else {
					holder_photo.gridItemView.setVisibility(View.VISIBLE);
				}
				holder_photo.delete.setVisibility(View.GONE);
				holder_photo.gridItemView.setScaleType(options.getPlaceholderScaleType());
				// The add cell shows the options' loading drawable as its icon.
				holder_photo.gridItemView.setImageDrawable(options.getLoadingDrawable(holder_photo.gridItemView));
			}

			holder_photo.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time, so it stays correct after items are
					// inserted or removed.
					int position = holder_photo.getAdapterPosition();
					if (onPhotoClickListener != null) {
						onPhotoClickListener.onDelete(position);
					}
				}
			});

			holder_photo.gridItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = holder_photo.getAdapterPosition();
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

	public void setData(ArrayList<String> picList) {
		// If either list is null or empty, the contents are reset. An empty picList clears the
		// list down to just the marker. Otherwise list takes picList itself and the marker is
		// appended to it.
		if (picList == null || picList.size() <= 0 || list == null || list.size() <= 0) {
			if (picList == null || picList.size() <= 0) {
				list.clear();
			} else {
				list = picList;
			}
			list.add("index");
			notifyDataSetChanged();
			return;
		}
		// Otherwise the marker moves to the end. For example, [a, index] with picList [b] becomes
		// [a, b, index].
		list.remove("index");
		list.addAll(picList);
		list.add("index");
		notifyDataSetChanged();
	}

	public ArrayList<String> getList() {
		return list;
	}


	/**
	 * Every position has the same type, so onCreateViewHolder inflates a PhotoViewHolder for each
	 * item.
	 */
	@Override
	public int getItemViewType(int position) {
		return ITEM_TYPE_PHOTO;
	}


	public static class PhotoViewHolder extends RecyclerView.ViewHolder {

		ImageView gridItemView;
		View delete;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			delete = itemView.findViewById(R.id.v_delete);
			gridItemView = (ImageView) itemView.findViewById(R.id.v_picture);
		}
	}

	public static class CaremaViewHolder extends RecyclerView.ViewHolder {

		public CaremaViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnPhotoClickListener {
		void onDelete(int index);

		void onPhotoClick(int index);
	}

}
