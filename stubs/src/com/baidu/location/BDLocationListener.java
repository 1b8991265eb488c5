// Stand-in for the Baidu location SDK (device service, not rebuilt): the listener the app implements.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
