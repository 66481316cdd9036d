/*
 * Shows local Image files in a grid, loading each cell with Glide from its file path, and keeps a
 * multi-selection that callers read through the Selectable methods. Data arrives through setData,
 * and a preset selection through setDefaultSelected after that. Taps go out to the listener, and
 * only the listener's call to select() changes the selection and redraws that one cell. Photos are
 * matched by path, so two Image objects with equal paths count as the same photo.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 相册图片网格（多选）
 * Square cells, columnCount per screen width. A tap is passed to the OnPhotoGridClickListener,
 * which decides and then calls select() to flip the cell. Selection is kept by file path.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> implements Selectable {

    private Context context;
    private int cellSize;
    private List<Image> images = new ArrayList<>();
    private final List<Image> selectedPhotos = new ArrayList<>();
    private OnPhotoGridClickListener onPhotoGridClickListener;

    public PhotoGridAdapter(Context context, int columnCount) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cell height is the screen width divided by the column count, with at least one
        // column so the division cannot fail. For example, 1080 px over 3 columns gives 360 px
        // cells.
        cellSize = metrics.widthPixels / Math.max(1, columnCount);
    }

    public void setOnPhotoGridClickListener(OnPhotoGridClickListener onPhotoGridClickListener) {
        this.onPhotoGridClickListener = onPhotoGridClickListener;
    }

    /**
     * Shows these images; the selection is cleared.
     */
    public void setData(List<Image> images) {
        // Null becomes an empty list, so getItemCount never fails; the list passed in is stored by
        // reference.
        this.images = images == null ? new ArrayList<Image>() : images;
        selectedPhotos.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks the shown images whose path is in the list as selected.
     */
    public void setDefaultSelected(ArrayList<String> paths) {
        // Only the current images are checked, so this must follow setData, which would otherwise
        // clear the result. Paths not among the shown images are ignored.
        selectedPhotos.clear();
        if (paths != null) {
            for (Image image : images) {
                if (paths.contains(image.path)) {
                    selectedPhotos.add(image);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void select(Image image, int position) {
        // Only this cell is redrawn, so the position must be the cell's current adapter position,
        // as the click listener passes it.
        toggleSelection(image);
        notifyItemChanged(position);
    }

    @Override
    public boolean isSelected(Image photo) {
        return indexOf(photo) >= 0;
    }

    /**
     * This is a linear search by path; an entry whose path is null never matches.
     */
    private int indexOf(Image photo) {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            String path = selectedPhotos.get(i).path;
            if (path != null && path.equals(photo.path)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clearSelection() {
        // Nothing is redrawn here; the caller must notify the adapter for the marks to disappear.
        selectedPhotos.clear();
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public List<Image> getSelectedPhotos() {
        // This is the live list, so a caller that changes it changes the adapter's selection.
        return selectedPhotos;
    }

    @Override
    public void toggleSelection(Image photo) {
        int index = indexOf(photo);
        if (index >= 0) {
            selectedPhotos.remove(index);
        } else {
            selectedPhotos.add(photo);
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_item_photo_grid, parent, false);
        // Setting the height on the inflated layout makes every row as tall as a cell is wide.
        view.getLayoutParams().height = cellSize;
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final Image image = images.get(position);
        Glide.with(context).load(new File(image.path)).into(holder.mIvPhoto);
        boolean selected = isSelected(image);
        // The mask and check icon are recomputed on every bind, so recycled cells never keep
        // another photo's state.
        holder.mVMask.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.mIvCheck.setImageResource(selected ? R.drawable.widget_ic_check : R.drawable.widget_ic_uncheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoGridClickListener != null) {
                    // The holder's current position is read at tap time, because the bound
                    // position can be stale after inserts or removes; it is -1 (NO_POSITION) if
                    // the item has gone.
                    onPhotoGridClickListener.onPhotoClick(image, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;
        View mVMask;
        ImageView mIvCheck;

        PhotoHolder(View itemView) {
            super(itemView);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.widget_iv_photo);
            mVMask = itemView.findViewById(R.id.widget_v_mask);
            mIvCheck = (ImageView) itemView.findViewById(R.id.widget_iv_check);
        }
    }
}
