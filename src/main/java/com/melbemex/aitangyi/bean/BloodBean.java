/*
 * Holds three strings: id, blood and created_at. All are kept as text, so any numeric use needs
 * parsing.
 */
package com.melbemex.aitangyi.bean;

public class BloodBean {
    private String id;
    private String blood;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getBlood() {
        return blood;
    }

    public String getCreated_at() {
        return created_at;
    }
}
