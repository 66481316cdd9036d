// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), which no registry serves. It
// hands on to Android's ACTION_SEND chooser with the text and image URL set.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    /** Action code reported to the callback, as Platform uses for a share. */
    private static final int ACTION_SHARE = 9;

    private String imageUrl;
    private String text;
    private PlatformActionListener callback;

    /**
     * The chooser signs in to nothing, so there is no single sign-on to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shows the chooser. The chooser does not say which app was picked, so the callback gets no
     * platform: onComplete once the chooser is shown, onError when it cannot be.
     */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (text != null && text.length() > 0) {
            body.append(text);
        }
        if (imageUrl != null && imageUrl.length() > 0) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(imageUrl);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.e("OnekeyShare", "no app can share", e);
            if (callback != null) {
                callback.onError(null, ACTION_SHARE, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(null, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
