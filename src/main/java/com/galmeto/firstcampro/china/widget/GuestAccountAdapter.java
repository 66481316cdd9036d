/*
 * Backs a list of guest accounts: each row shows the name and expiry and offers copy, modify and
 * delete actions. Row views are looked up once and kept in a ViewHolder tag. Every bind sets all
 * three click handlers again, so a recycled row reports its current position and account. setList
 * swaps the whole list and redraws, and the listener may be null, in which case only copy does
 * anything.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.GuestAccount;

import java.util.List;

/**
 * 描述: 访客账号列表
 * Copy puts the account name and password on the clipboard and then tells the listener; modify
 * and delete only tell the listener.
 */
public class GuestAccountAdapter extends BaseAdapter {

    private Context context;
    private List<GuestAccount> list;
    private LayoutInflater mInflater;
    /**
     * Optional; with none set, taps on modify and delete do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onCopy(int position);

        void onDelete(int position);

        void onModify(int position);
    }

    public GuestAccountAdapter(Context context, List<GuestAccount> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list and asks the list view to rebind every visible row.
     */
    public void setList(List<GuestAccount> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_guest_account, parent, false);
            mVH = new ViewHolder();
            mVH.mTvName = (TextView) convertView.findViewById(R.id.widget_tv_name);
            mVH.mTvExpiry = (TextView) convertView.findViewById(R.id.widget_tv_expiry);
            mVH.mTvCopy = (TextView) convertView.findViewById(R.id.widget_tv_copy);
            mVH.mTvModify = (TextView) convertView.findViewById(R.id.widget_tv_modify);
            mVH.mTvDelete = (TextView) convertView.findViewById(R.id.widget_tv_delete);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        // account is final so the copy handler reads this row's name and password when tapped.
        final GuestAccount account = list.get(position);
        mVH.mTvName.setText(account.getName());
        // With no expiry the text is cleared, so a recycled row does not keep an earlier account's
        // date.
        mVH.mTvExpiry.setText(account.getExpirytime() == null ? ""
                : context.getString(R.string.widget_guest_valid_until, account.getExpirytime()));
        mVH.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the name plus the password, formatted by a string resource; a
                // null password is copied as an empty string.
                String text = context.getString(R.string.widget_guest_copy_text, account.getName(),
                        account.getPwd() == null ? "" : account.getPwd());
                // The account name is the clip's label and the formatted text its content.
                clipboard.setPrimaryClip(ClipData.newPlainText(account.getName(), text));
                // Called only after the clipboard has been set, so the listener can report the
                // copy as done.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onCopy(position);
                }
            }
        });
        mVH.mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onModify(position);
                }
            }
        });
        mVH.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDelete(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvExpiry;
        TextView mTvCopy;
        TextView mTvModify;
        TextView mTvDelete;
    }
}
