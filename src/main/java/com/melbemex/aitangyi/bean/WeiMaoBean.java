/*
 * Read-only url string, null until filled by reflection.
 */
package com.melbemex.aitangyi.bean;

public class WeiMaoBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
