/*
 * Sets up the message screen for system messages as category 4 with its title, and reads the
 * reminder state from an optional NotReadMsg extra, though this category hides the toggle.
 */
package com.galmeto.firstcampro.china.notifications;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.NotReadMsg;

/**
 * 系统消息
 */
public class NocificationSystemActivity extends BaseMessageActivity {

    @Override
    void setTitle() {
        title = getResources().getString(R.string.module_notification_system);
    }

    @Override
    void setType() {
        messageType = 4;
        NotReadMsg msg = (NotReadMsg) getIntent().getSerializableExtra("NotReadMsg");
        if (msg == null) return;
        this.enable = msg.getEnable();
    }
}
