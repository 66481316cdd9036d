// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.noonesdk), which no
// registry serves. The channel lives in this process: the host or a test delivers a message with
// deliverMessage, and it reaches the app's receiver as a broadcast.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    /**
     * Action of the broadcast that deliverMessage sends to the app's own package. The app's push
     * receiver is declared in the manifest for this action.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    private static final String PREFS = "alicloud_push";
    private static final String KEY_DEVICE_ID = "device_id";

    private static Context appContext;
    private static final PushService service = new PushService();

    /**
     * Starts the channel for this process; the install registers again with register.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        service.registered = false;
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    /**
     * Delivers one push message to this install, as the push server would. It reaches the app
     * only after register succeeded; returns whether it was sent.
     */
    public static boolean deliverMessage(String title, String content) {
        if (appContext == null || !service.registered) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        appContext.sendBroadcast(intent);
        return true;
    }

    private static class PushService implements CloudPushService {

        private volatile boolean registered;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            String deviceId = getDeviceId();
            registered = true;
            succeed(callback, deviceId);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            // No account is ever bound, so there is nothing to undo.
            if (!registered) {
                fail(callback, "not_registered", "register has not succeeded");
                return;
            }
            succeed(callback, "");
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            // No alias is ever added, so there is none to remove.
            if (!registered) {
                fail(callback, "not_registered", "register has not succeeded");
                return;
            }
            succeed(callback, "");
        }

        @Override
        public synchronized String getDeviceId() {
            if (appContext == null) {
                return null;
            }
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            return id;
        }

        @Override
        public void clearNotifications() {
            if (appContext == null) {
                return;
            }
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }

        private void succeed(final CommonCallback callback, final String response) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }

        private void fail(final CommonCallback callback, final String code, final String message) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(code, message);
                }
            });
        }
    }
}
