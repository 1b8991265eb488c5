/*
 * Read-only status, data and description strings; each stays null unless filled by reflection.
 */
package com.melbemex.aitangyi.bean;

public class SheetBean {
    private String status;
    private String data;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
