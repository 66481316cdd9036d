package com.galmeto.firstcampro.china.util;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;

/**
 * Network check for code that has no Context at hand.
 */
public class NetworkUtil {

    public static boolean isNetOk() {
        return FirstCamproUtils.isNetworkConnected(NewUlianCloudApplication.getContext());
    }
}
