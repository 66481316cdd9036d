// Stand-in for the AMap location SDK (com.amap.api.location), which works through its own service
// and network and cannot run on the JVM host.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
