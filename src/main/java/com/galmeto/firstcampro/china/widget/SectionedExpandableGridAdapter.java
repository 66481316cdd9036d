/*
 * Drives a RecyclerView grid that mixes Section headers and PhotoInfo cells from one list, with
 * each header filling a whole row. Each position's view type is the layout id it needs, so
 * onCreateViewHolder inflates it directly and the holder looks up only that layout's views.
 * Headers show a name and a select/cancel label whose state is kept in sestatus. Cells show the
 * image, the favourite and selection marks, and a badge. Clicks on cells and on header labels both
 * go to the ItemClickListener with the object and its position.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {
  /**
   * Layout ids double as view types, so the value from getItemViewType can be passed to inflate
   * unchanged.
   */
  private static final int VIEW_TYPE_SECTION = R.layout.layout_section;
  private static final int VIEW_TYPE_ITEM = R.layout.adapter_grid_choice_item;
  /**
   * Any element that is not a Section is cast to PhotoInfo when bound.
   */
  private ArrayList<Object> mDataArrayList;
  private final ItemClickListener mItemClickListener;
  private final SectionStateChangeListener mSectionStateChangeListener;
  private final Context mContext;

    /**
     * Header select state keyed by Section, so lookups depend on Section's equals and hashCode. A
     * header with no entry uses its own getSelectText.
     */
    public Map<Section, Boolean> sestatus = new HashMap<>();
  /**
   * After clearing, every header falls back to getSelectText on its next bind.
   */
  public void clearScetionMap(){
      if (sestatus!=null){
          sestatus.clear();
      }
  }
    private ImageOptions options;
    private RequestOptions requestOptions = new RequestOptions();


  public SectionedExpandableGridAdapter(final Context context,
                                        final ArrayList<Object> dataArrayList,
                                        final GridLayoutManager layoutManager,
                                        final ItemClickListener itemClickListener,
                                        final SectionStateChangeListener sectionStateChangeListener) {
    mContext = context;
    mItemClickListener = itemClickListener;
    mSectionStateChangeListener = sectionStateChangeListener;
    mDataArrayList = dataArrayList;

    // 分组标题占满一整行
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      // With span count 3, a header takes all 3 columns and each photo cell takes 1, so three
      // cells fit per row.
      @Override public int getSpanSize(int i) {
        return isSection(i) ? layoutManager.getSpanCount() : 1;
      }
    });
    createOptions();
  }
    private void createOptions(){

        // Sets the placeholder and error image used by each cell's Glide load.
        requestOptions
                .placeholder(R.drawable.img_no_img)
                .error(R.drawable.img_no_img)
        ;
    }

  private boolean isSection(final int position) {
    return mDataArrayList.get(position) instanceof Section;
  }

  @Override public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return new ViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
  }

  @Override public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
    switch (viewHolder.viewType) {
      case VIEW_TYPE_ITEM:
        final PhotoInfo item = (PhotoInfo) mDataArrayList.get(position);
          // getLike1, getType, getOriginalurl, getHq and getProductid must be non-null, since
          // methods are called on them.
          if (item.getLike1().equals("1")) {//是否为喜爱
              viewHolder.mVfavourite.setVisibility(View.VISIBLE);
          } else {
              viewHolder.mVfavourite.setVisibility(View.GONE);
          }
          // The item's own isSelect flag drives the check overlay. This adapter reads the flag but
          // never changes it.
          if (item.isSelect()) {
              viewHolder.mVchoice.setVisibility(View.VISIBLE);
          } else {
              viewHolder.mVchoice.setVisibility(View.GONE);
          }
          viewHolder.mImageView.setDrawingCacheEnabled(true);
          Glide.with(NewUlianCloudApplication.getInstance()).load(item.getUrl()).apply(requestOptions).into(viewHolder.mImageView);
        // For type "2", a nonempty original url shows the video icon; an empty one hides the badge
        // for hq "0" and shows the no-video icon otherwise. For type "1", ids 302, 101 and 104
        // clear the background, compared ignoring case.
        if (item.getType().equals("2")) {
            viewHolder.mVideoSign.setVisibility(View.VISIBLE);
            if (!item.getOriginalurl().isEmpty()) {//S档，视频
                viewHolder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video);
            } else {
                if (item.getHq().equals("0")) {// “0” 即为Q档；1，R档
                    viewHolder.mVideoSign.setVisibility(View.GONE);
                } else {// “0” 即为Q档；1，R档
                    viewHolder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video_no_video);
                }
            }
        } else if (item.getType().equals("1")) {//照片
            viewHolder.mVideoSign.setVisibility(View.VISIBLE);
            if (!item.getOriginalurl().isEmpty()) {
                if (item.getProductid().equalsIgnoreCase("302")) {
                    viewHolder.mVideoSign.setBackgroundResource(0);
                } else if (item.getProductid().equalsIgnoreCase("101") || item.getProductid().equalsIgnoreCase("104")) {
                    viewHolder.mVideoSign.setBackgroundResource(0);
                } else {
                    viewHolder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_hq);
                }
            } else {
                viewHolder.mVideoSign.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mVideoSign.setVisibility(View.GONE);
        }

        // mItemClickListener must be non-null, since a click calls it without a check. The
        // position passed is the one captured at this bind.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
            mItemClickListener.itemClicked(item, position);
          }
        });
        break;
      case VIEW_TYPE_SECTION:
        final Section section = (Section) mDataArrayList.get(position);

        viewHolder.sectionSelect.setVisibility(section.isShowSelectText() ? View.VISIBLE : View.GONE);

        // Until its label is clicked, a header shows getSelectText. Afterwards the stored flag
        // picks the cancel text for true and the select text for false, and is copied back into
        // the section.
        if (!sestatus.containsKey(section)) {
            viewHolder.sectionSelect.setText(section.getSelectText());
        } else {
            viewHolder.sectionSelect.setText(sestatus.get(section) ? mContext.getResources().getString(R.string.title_bar_btn_cancel_text)
                    : mContext.getResources().getString(R.string.select));
            section.setSelect(sestatus.get(section));
        }

        viewHolder.sectionSelect.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
              // Stores the inverse of the current select state before notifying the listener. The
              // label text changes only when the header is bound again.
              sestatus.put(section,!section.isSelect());
              mItemClickListener.itemClicked(section,position);
          }
        });
        viewHolder.sectionTextView.setText(section.getName());
        break;
    }
  }

  @Override public int getItemCount() {
    return mDataArrayList.size();
  }

  @Override public int getItemViewType(final int position) {
    return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
  }

  /**
   * Only the fields for the holder's own view type are looked up; the fields for the other type
   * stay null.
   */
  protected static class ViewHolder extends RecyclerView.ViewHolder {
      int viewType;
      TextView sectionTextView;
      TextView sectionSelect;
      ImageView mImageView;
      View mVchoice;
      View mVfavourite;
      View mVideoSign;
      View view;

      public ViewHolder(final View view, final int viewType) {
      super(view);
      this.viewType = viewType;
      this.view =view;
      if (viewType == VIEW_TYPE_ITEM) {
          mImageView = (ImageView) view.findViewById(R.id.iv_image);
          mVchoice = (View) view.findViewById(R.id.v_choice);
          mVfavourite = (View) view.findViewById(R.id.v_favourite);
          mVideoSign = (View) view.findViewById(R.id.v_video_sign);
      }
      if (viewType == VIEW_TYPE_SECTION) {
          sectionTextView = (TextView) view.findViewById(R.id.tv_title);
          sectionSelect = (TextView) view.findViewById(R.id.tv_select_or_cancle);
      }
    }
  }
}
