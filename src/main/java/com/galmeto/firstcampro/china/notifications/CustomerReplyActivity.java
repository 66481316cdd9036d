/*
 * Sets up the message screen for customer-service replies as category 3 with its title, taking the
 * initial reminder state from an optional NotReadMsg intent extra.
 */
package com.galmeto.firstcampro.china.notifications;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.NotReadMsg;

/**
 * 客服回复
 */
public class CustomerReplyActivity extends BaseMessageActivity {

    @Override
    void setTitle() {
        title = getResources().getString(R.string.module_notification_customer_reply);
    }

    @Override
    void setType() {
        messageType = 3;
        NotReadMsg msg = (NotReadMsg) getIntent().getSerializableExtra("NotReadMsg");
        if (msg == null) return;
        this.enable = msg.getEnable();
    }
}
