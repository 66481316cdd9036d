// Stand-in for the Aliyun push SDK's vendor channel registration
// (com.alibaba.sdk.android.push.register), which no registry serves.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

/**
 * The vendor channel exists only on that maker's phones. Here every message goes through the
 * main channel, so registering only records the call.
 */
public class HuaWeiRegister {

    public static void register(Context context) {
        Log.d("HuaWeiRegister", "vendor channel not present");
    }
}
