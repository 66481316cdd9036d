/*
 * Lets the user pick one string from a list passed in the intent and returns that choice. initView
 * sets the title, builds the explanation text with three battery icons and then reads the extras.
 * The explanation shows only while the chosen index is between 0 and 2. back returns
 * RESULT_CANCELED when nothing was chosen; otherwise it returns RESULT_OK with a 1-based Position
 * and the chosen string.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

import java.util.ArrayList;

/**
 * 感应触发事件--命令反应
 */

public class CommandRespondActivity extends BaseMvpActivity {

    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.lv_select)
    ListView mLvSelectContent;

    private ArrayList<String> list;
    private SelectAdapter mSelecAdapter;
    /**
     * A 0-based index into list, where -1 means no choice. back adds 1 to it when returning.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_respond;
    }

    /**
     * 接收到的值
     */
    private void getIntentValue() {

        list = getIntent().getStringArrayListExtra("StringArrayList");
        // The incoming Position is used as a 0-based index. For example, a caller sending 1 gets
        // the second item checked, and leaving it unchanged returns Position 2.
        position = getIntent().getIntExtra("Position", -1);

        if (list != null) {
            mSelecAdapter = new SelectAdapter(this, list);
            mLvSelectContent.setAdapter(mSelecAdapter);
            if (position != -1) {
                mLvSelectContent.setItemChecked(position, true);
            }
            mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the tapped index so that back returns it.
                    CommandRespondActivity.this.position = position;
                    // Only the first three entries (index 0 to 2) show the explanation.
                    if (CommandRespondActivity.this.position >= 0 && CommandRespondActivity.this.position <= 2) {
                        mTvExplain.setVisibility(View.VISIBLE);
                    } else {
                        mTvExplain.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Sets the initial visibility from the incoming position, before any tap; with no extra,
        // -1 hides it.
        if (position >= 0 && position <= 2) {
            mTvExplain.setVisibility(View.VISIBLE);
        } else {
            mTvExplain.setVisibility(View.GONE);
        }
    }

    /**
     * 说明文字中的图片处理
     */
    private void initExplainText() {
        // The string resource must contain the tokens warn1, warn2 and warn3. Each token's last
        // occurrence is drawn as a battery icon, and a missing token gives -1, which setSpan
        // rejects.
        SpannableString ss = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable d = getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
        // Insets the icon by 5 px on each side. For example, a 40 px wide icon gets bounds 5 to
        // 35, so it is drawn 30 px wide.
        d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);

        Drawable d1 = getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
        d1.setBounds(5, 5, d1.getIntrinsicWidth() - 5, d1.getIntrinsicHeight() - 5);

        Drawable d2 = getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
        d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ImageSpan span1 = new ImageSpan(d1, ImageSpan.ALIGN_BASELINE);
        ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);

        int first = ss.toString().lastIndexOf("warn1");
        int second = ss.toString().lastIndexOf("warn2");
        int third = ss.toString().lastIndexOf("warn3");

        // Each image span covers its token's five characters, so the icon is drawn in place of the
        // token text.
        ss.setSpan(span, first, first + "warn1".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span1, second, second + "warn2".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, third, third + "warn3".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvExplain.setText(ss);
    }

    @Override
    public void back(View view) {
        // With no choice made, the caller gets RESULT_CANCELED and no data.
        if (position == -1) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        // The caller receives a 1-based position together with the chosen string.
        intent.putExtra("Position", position + 1);
        intent.putExtra("RemoteControl", list.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.module_settings_device_remote_control));
        initExplainText();
        getIntentValue();
    }
}
