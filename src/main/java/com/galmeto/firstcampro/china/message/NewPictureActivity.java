/*
 * A message screen that sets messageType to 2 and its title to the new-picture notification
 * string.
 */
package com.galmeto.firstcampro.china.message;

import com.galmeto.firstcampro.china.R;

public class NewPictureActivity extends BaseMessageActivity {

    @Override
    void setType(){
        messageType = 2;
    }
    @Override
    void setSetTitle() {
        title = getResources().getString(R.string.module_notification_new_picture);
    }
}
