/*
 * Binds each InquiryReply of one consultation's conversation to a RecyclerView row holding sender,
 * date, text and a strip of thumbnails. The holder looks up its four views once per inflated row.
 * Holders are reused for other replies, so onBindViewHolder refills them and rebuilds the picture
 * strip each time. setData swaps in another list and refreshes, while clearData empties the
 * current list in place without notifying.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.InquiryReply;

import java.util.List;

/**
 * 描述: 咨询详情的对话记录
 * Each entry shows who wrote it (own "1" is the user, anything else customer service), the date,
 * the text and its pictures (imgurl holds comma-separated addresses).
 */
public class InquiryDetailAdapter extends RecyclerView.Adapter<InquiryDetailAdapter.ReplyHolder> {

    private Context context;
    private List<InquiryReply> list;

    public InquiryDetailAdapter(Context context, List<InquiryReply> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the given list from now on.
     */
    public void setData(List<InquiryReply> list) {
        // Only the reference is stored. Later changes to the caller's list appear here on the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the list shown; the caller refreshes.
     */
    public void clearData() {
        // This clears the same list object the caller passed in, so the caller's own list is
        // emptied too.
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.widget_item_inquiry_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        InquiryReply reply = list.get(position);
        holder.mTvSender.setText("1".equals(reply.getOwn()) ? R.string.widget_me : R.string.widget_customer_service);
        holder.mTvTime.setText(reply.getCreationdate());
        holder.mTvContent.setText(reply.getContent());
        // Thumbnails left from a reply previously bound to this recycled row must go before new
        // ones are added.
        holder.mLlImages.removeAllViews();
        if (!TextUtils.isEmpty(reply.getImgurl())) {
            // Each thumbnail is a square of the thumbnail dimension with a right gap of a tenth of
            // it; for example, 100 px gives a 10 px gap.
            int size = context.getResources().getDimensionPixelSize(R.dimen.widget_thumbnail_size);
            int margin = size / 10;
            // Blank pieces, such as those from "a.jpg,,b.jpg" or a trailing comma, are skipped.
            // Other pieces are trimmed before loading, so " b.jpg" loads as "b.jpg".
            for (String url : reply.getImgurl().split(",")) {
                if (TextUtils.isEmpty(url.trim())) {
                    continue;
                }
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                holder.mLlImages.addView(imageView, params);
                // Glide fetches and decodes the picture asynchronously and sets it on the
                // ImageView when ready.
                Glide.with(context).load(url.trim()).into(imageView);
            }
        }
        // The strip is hidden when nothing was added. That covers an empty imgurl and one made
        // only of commas and spaces.
        holder.mLlImages.setVisibility(holder.mLlImages.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        TextView mTvSender;
        TextView mTvTime;
        TextView mTvContent;
        LinearLayout mLlImages;

        ReplyHolder(View itemView) {
            super(itemView);
            mTvSender = (TextView) itemView.findViewById(R.id.widget_tv_sender);
            mTvTime = (TextView) itemView.findViewById(R.id.widget_tv_time);
            mTvContent = (TextView) itemView.findViewById(R.id.widget_tv_content);
            mLlImages = (LinearLayout) itemView.findViewById(R.id.widget_ll_images);
        }
    }
}
