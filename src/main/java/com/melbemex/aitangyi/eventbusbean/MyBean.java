/*
 * Event whose msg cannot be read back; only its arrival carries meaning.
 */
package com.melbemex.aitangyi.eventbusbean;

/**
 * 登录成功事件
 */
public class MyBean {
    private String msg;

    public MyBean(String msg) {
        this.msg = msg;
    }
}
