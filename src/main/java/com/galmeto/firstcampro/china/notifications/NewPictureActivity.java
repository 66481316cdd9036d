/*
 * Sets up the message screen for new pictures as category 2 with its title, taking the initial
 * reminder state from an optional NotReadMsg intent extra when one is present.
 */
package com.galmeto.firstcampro.china.notifications;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.NotReadMsg;

/**
 * 最新图片
 */
public class NewPictureActivity extends BaseMessageActivity {

    @Override
    void setTitle() {
        title = getResources().getString(R.string.module_notification_new_picture);
    }

    @Override
    void setType() {
        messageType = 2;
        NotReadMsg msg = (NotReadMsg) getIntent().getSerializableExtra("NotReadMsg");
        if (msg == null) return;
        this.enable = msg.getEnable();
    }
}
