// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves. A share hands on to
// Android's ACTION_SEND chooser with the text, URL or image set in the ShareParams.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mob.MobSDK;

import java.io.File;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Opens the chooser with the context given to MobSDK.init. Nothing is shown, and the reason is
     * logged, when that was not called or no app can take the share.
     */
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        if (context == null || params == null) {
            Log.e("ShareSDK", "share to " + name + " not possible: "
                    + (context == null ? "MobSDK.init was not called" : "no share params"));
            return;
        }
        Intent chooser = Intent.createChooser(params.toIntent(), null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            // No app takes the share, or (Android 7 and newer) a file: image path is refused.
            Log.e("ShareSDK", "share to " + name + " failed", e);
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private int shareType;

        public ShareParams() {
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        /**
         * A local image goes as a stream; the text, the title link and an image URL go as text.
         */
        Intent toIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            StringBuilder body = new StringBuilder();
            append(body, text);
            append(body, titleUrl);
            append(body, imageUrl);
            if (title != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            if (imagePath != null && shareType != SHARE_TEXT) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            } else {
                intent.setType("text/plain");
            }
            if (body.length() > 0) {
                intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            }
            return intent;
        }

        private static void append(StringBuilder body, String part) {
            if (part == null || part.length() == 0 || body.indexOf(part) >= 0) {
                return;
            }
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part);
        }
    }
}
