/*
 * A message screen that sets messageType to 1 and its title to the set-message notification
 * string.
 */
package com.galmeto.firstcampro.china.message;

import com.galmeto.firstcampro.china.R;

public class SetMessageActivity extends BaseMessageActivity {


    @Override
    void setType() {
        messageType = 1;
    }

    @Override
    void setSetTitle() {
        title = getResources().getString(R.string.module_notification_set_message);
    }

}
