// Stand-in for the AMap location SDK (com.amap.api.location), which works through its own service
// and network and cannot run on the JVM host.
package com.amap.api.location;

import android.location.Location;

/**
 * A position fix: the device's location as Android reported it.
 */
public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    /** 0: the stand-in reports only fixes that a provider made. */
    public int getErrorCode() {
        return 0;
    }
}
