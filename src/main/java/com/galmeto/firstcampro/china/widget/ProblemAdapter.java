/*
 * Turns a list of Problem entries into single-line title rows. getView reuses the holder stored in
 * each view's tag and formats the title with FormatUtils.formatReceive. It shows the result with
 * every plus sign turned into a space.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Problem> messages;
    ViewHolder mVH;
    int checkPositon = -1;

    public ProblemAdapter( Context context, List<Problem> messages) {
        mInflater = LayoutInflater.from(context);
        this.messages = messages;
    }


    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView mTvTitle;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        mVH = new ViewHolder();
        if (view == null) {
            // Inflating with a null parent drops the layout_ parameters of the item layout's root.
            view = mInflater.inflate(R.layout.adapter_problem_item, null);
            mVH.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(mVH);
        } else {
            mVH = (ViewHolder) view.getTag();
        }
        Problem message = messages.get(i);
        // Each "+" left after formatting becomes a space, so a formatted "Reset+password" shows as
        // "Reset password".
        mVH.mTvTitle.setText(FormatUtils.formatReceive(message.getTitle()).replace("+", " "));
        return view;
    }
}
