// Stand-in for the Baidu location SDK (device service, not rebuilt): a location result with the fields the app reads.
package com.baidu.location;

public class BDLocation {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
