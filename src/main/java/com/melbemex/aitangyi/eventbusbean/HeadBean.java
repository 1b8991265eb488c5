/*
 * Immutable event carrying the new head image URL given to the constructor.
 */
package com.melbemex.aitangyi.eventbusbean;

/**
 * 头像更新事件
 */
public class HeadBean {
    private String headurl;

    public HeadBean(String headurl) {
        this.headurl = headurl;
    }

    public String getHeadurl() {
        return headurl;
    }
}
