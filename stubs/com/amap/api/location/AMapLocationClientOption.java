// Stand-in for the AMap location SDK (com.amap.api.location), which works through its own service
// and network and cannot run on the JVM host.
package com.amap.api.location;

/**
 * The app asks for single high-accuracy fixes only, and that is what AMapLocationClient gives, so
 * the options change nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption() {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
