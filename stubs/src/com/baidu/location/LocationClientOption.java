// Stand-in for the Baidu location SDK (device service, not rebuilt): the option setters the app calls, ignored.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setProdName(String prodName) {
    }

    public void disableCache(boolean disable) {
    }
}
