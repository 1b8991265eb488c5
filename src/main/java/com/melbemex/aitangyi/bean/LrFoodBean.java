/*
 * Holds name, calorie and lfbIv strings. Only lfbIv can be set after creation.
 */
package com.melbemex.aitangyi.bean;

public class LrFoodBean {
    private String name;
    private String calorie;
    private String lfbIv;

    public String getName() {
        return name;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getLfbIv() {
        return lfbIv;
    }

    public void setLfbIv(String lfbIv) {
        this.lfbIv = lfbIv;
    }
}
