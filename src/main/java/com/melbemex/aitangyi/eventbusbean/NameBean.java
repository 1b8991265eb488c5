/*
 * Immutable event carrying the new nickname passed to the constructor.
 */
package com.melbemex.aitangyi.eventbusbean;

/**
 * 昵称修改事件
 */
public class NameBean {
    private String name;

    public NameBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
