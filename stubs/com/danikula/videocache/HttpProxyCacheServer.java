// Stand-in for danikula's video cache (com.danikula.videocache), which no registry serves. Nothing
// is cached: the player is given the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
