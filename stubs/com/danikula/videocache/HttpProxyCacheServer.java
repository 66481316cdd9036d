// Stand-in for danikula's video cache (com.danikula.videocache), which no registry serves. The app
// only builds the proxy; nothing is cached.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
