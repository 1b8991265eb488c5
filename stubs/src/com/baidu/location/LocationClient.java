// Stand-in for the Baidu location SDK (device service, not rebuilt): start/stop only record the state; no location
// is ever delivered to the registered listener.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
