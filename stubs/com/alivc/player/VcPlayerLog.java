// Stand-in for the AliVc player SDK's logger (com.alivc.player), which no registry serves; it hands
// on to android.util.Log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
