/*
 * Sets up the message screen for setting messages as category 1 with its title, and reads the
 * reminder state from an optional NotReadMsg extra, though this category hides the toggle.
 */
package com.galmeto.firstcampro.china.notifications;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.NotReadMsg;

/**
 * 设置消息
 */
public class SetMessageActivity extends BaseMessageActivity {

    @Override
    void setTitle() {
        title = getResources().getString(R.string.module_notification_set_message);
    }

    @Override
    void setType() {
        messageType = 1;
        NotReadMsg msg = (NotReadMsg) getIntent().getSerializableExtra("NotReadMsg");
        if (msg == null) return;
        this.enable = msg.getEnable();
    }
}
