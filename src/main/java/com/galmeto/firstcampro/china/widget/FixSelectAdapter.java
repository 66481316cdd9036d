/*
 * Backs a list of FixRemind entries, one row per entry, with the row views kept in a ViewHolder
 * tag for reuse. Each bind sets the text, its colour and the tick, so a recycled row keeps nothing
 * from its earlier entry. isFix decides only the colour and isCheck only the tick. The adapter
 * only shows entries; it does not change them on a tap.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.BatteryReminderActivity;

import java.util.List;

/**
 * 描述: 可勾选的选项列表，固定项以灰色显示
 * Checked entries show a tick. Fixed entries cannot be changed by the user, so their text is grey.
 */
public class FixSelectAdapter extends BaseAdapter {

    private Context context;
    private List<BatteryReminderActivity.FixRemind> list;
    private LayoutInflater mInflater;

    public FixSelectAdapter(Context context, List<BatteryReminderActivity.FixRemind> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_fix_select, parent, false);
            mVH = new ViewHolder();
            mVH.mTvContent = (TextView) convertView.findViewById(R.id.widget_tv_content);
            mVH.mIvCheck = (ImageView) convertView.findViewById(R.id.widget_iv_check);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        BatteryReminderActivity.FixRemind remind = list.get(position);
        mVH.mTvContent.setText(remind.getContent());
        // Fixed entries take the secondary text colour, others the primary.
        mVH.mTvContent.setTextColor(context.getResources().getColor(
                remind.isFix() ? R.color.widget_text_secondary : R.color.widget_text_primary));
        // INVISIBLE rather than GONE keeps the tick's space, so the text lines up whether checked
        // or not.
        mVH.mIvCheck.setVisibility(remind.isCheck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView mTvContent;
        ImageView mIvCheck;
    }
}
