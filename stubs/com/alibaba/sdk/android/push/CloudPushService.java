// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The push channel of this install, obtained from PushServiceFactory.getCloudPushService().
 */
public interface CloudPushService {

    /**
     * Registers this install with the channel. onSuccess gets the device id.
     */
    void register(Context context, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    /**
     * The id made for this install at its first registration and kept across restarts; null
     * before PushServiceFactory.init.
     */
    String getDeviceId();

    /**
     * Removes every notification this app has posted.
     */
    void clearNotifications();
}
