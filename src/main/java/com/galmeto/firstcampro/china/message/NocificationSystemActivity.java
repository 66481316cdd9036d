/*
 * A message screen that sets messageType to 4 and its title to the notification title string.
 */
package com.galmeto.firstcampro.china.message;

import com.galmeto.firstcampro.china.R;

public class NocificationSystemActivity extends BaseMessageActivity {

    @Override
    void setType() {
        messageType = 4;
    }

    @Override
    void setSetTitle() {
        title = getResources().getString(R.string.module_notification_title);
    }

}
