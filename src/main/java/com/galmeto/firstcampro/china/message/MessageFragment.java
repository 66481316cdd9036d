/*
 * Shows unread counts for three message types as badges and opens the matching list screen when a
 * row is tapped. initView wires the labels and rows, creates and attaches the presenter, and
 * registers a push receiver on the host activity. The presenter's summary call answers through
 * getUnreadMessageTotal, or through showNodata, which clears every badge. This summary runs on
 * each resume and on each matching broadcast. onDestroyView unregisters the receiver that initView
 * registered.
 */
package com.galmeto.firstcampro.china.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.INotificationView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.model.UnReadVO;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;

import java.util.List;

/**
 * Message tab of the home screen: one row per message type (settings messages, new pictures,
 * system notifications) with its unread count, and the entry to the message settings. A row
 * opens that type's message list. Counts are reloaded on resume and on every push broadcast.
 */
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements INotificationView {

    /**
     * Message types of the unread summary and of the message lists.
     */
    private static final int TYPE_SET = 1;
    /**
     * These values are compared with UnReadVO.getType, so they must equal the type codes in the
     * unread summary.
     */
    private static final int TYPE_PICTURE = 2;
    private static final int TYPE_SYSTEM = 4;

    private TextView msetNum;
    private TextView mpictureNum;
    private TextView msystemNum;
    private PushReceiver receiver;

    /**
     * A push message may carry new messages, so the counts are reloaded.
     */
    private class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, and the presenter must be attached, so a broadcast that
            // arrives while no view is attached starts no request.
            if ("com.galmeto.firstcampro.china.ali_push".equals(intent.getAction()) && mPresenter != null && mPresenter.isViewAttached()) {
                mPresenter.summary(MessageFragment.this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        TextView title = view.findViewById(R.id.tv_header_title);
        title.setText(getString(R.string.screens_message_title));
        ((TextView) view.findViewById(R.id.message_set_label)).setText(getString(R.string.module_notification_set_message));
        ((TextView) view.findViewById(R.id.message_picture_label)).setText(getString(R.string.module_notification_new_picture));
        ((TextView) view.findViewById(R.id.message_system_label)).setText(getString(R.string.module_notification_system));
        ((TextView) view.findViewById(R.id.message_setting_label)).setText(getString(R.string.messagesetting));
        msetNum = view.findViewById(R.id.message_set_num);
        mpictureNum = view.findViewById(R.id.message_picture_num);
        msystemNum = view.findViewById(R.id.message_system_num);
        view.findViewById(R.id.message_set_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(SetMessageActivity.class);
            }
        });
        view.findViewById(R.id.message_picture_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(NewPictureActivity.class);
            }
        });
        view.findViewById(R.id.message_system_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(NocificationSystemActivity.class);
            }
        });
        view.findViewById(R.id.message_setting_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(MessageSettingActivity.class);
            }
        });
        // onResume and the receiver both check for this presenter and skip the reload while it is
        // missing or detached.
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        receiver = new PushReceiver();
        // The receiver is bound to the activity, not the fragment. onDestroyView has to unregister
        // it, or the activity would keep delivering broadcasts to it.
        getActivity().registerReceiver(receiver, new IntentFilter("com.galmeto.firstcampro.china.ali_push"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so counts read on a message list disappear.
        if (mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.summary(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null && getActivity() != null) {
            // The field is nulled after unregistering, so a second onDestroyView does not
            // unregister it twice, which Android rejects with an exception.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void getUnreadMessageTotal(List<UnReadVO> list) {
        // Every total starts at zero, so a type with no entry, or a null list, hides its badge.
        int setTotal = 0;
        int pictureTotal = 0;
        int systemTotal = 0;
        if (list != null) {
            // Entries of the same type are summed and unknown types are ignored. For entries
            // (1,3), (1,2), (4,1) and (3,7), the set badge shows 5, the picture badge is hidden,
            // and the system badge shows 1.
            for (UnReadVO vo : list) {
                if (vo.getType() == TYPE_SET) {
                    setTotal += vo.getMsgTotal();
                } else if (vo.getType() == TYPE_PICTURE) {
                    pictureTotal += vo.getMsgTotal();
                } else if (vo.getType() == TYPE_SYSTEM) {
                    systemTotal += vo.getMsgTotal();
                }
            }
        }
        setNum(msetNum, setTotal);
        setNum(mpictureNum, pictureTotal);
        setNum(msystemNum, systemTotal);
    }

    /**
     * The badge is hidden for zero; above 999 it reads "999+".
     */
    private void setNum(TextView numView, int num) {
        // Skips a badge whose view was not found or has not been looked up yet.
        if (numView == null) {
            return;
        }
        if (num <= 0) {
            numView.setVisibility(View.GONE);
            // The hidden badge is reset to "0", so no old count is left in it.
            numView.setText("0");
        } else {
            numView.setVisibility(View.VISIBLE);
            // For 1200 this writes "999+"; for 999 it writes "999".
            numView.setText(num > 999 ? "999+" : String.valueOf(num));
        }
    }

    @Override
    public void showNodata() {
        // Passing null runs the zero path, which hides all three badges.
        getUnreadMessageTotal(null);
    }
}
