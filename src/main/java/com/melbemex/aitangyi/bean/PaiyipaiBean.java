/*
 * Read-only status and data strings, null until filled by reflection such as Gson.
 */
package com.melbemex.aitangyi.bean;

public class PaiyipaiBean {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
