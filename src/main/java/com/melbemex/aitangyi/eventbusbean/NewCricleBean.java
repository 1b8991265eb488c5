/*
 * Event whose msg cannot be read back; only its arrival carries meaning.
 */
package com.melbemex.aitangyi.eventbusbean;

/**
 * 新建圈子事件
 */
public class NewCricleBean {
    private String msg;

    public NewCricleBean(String msg) {
        this.msg = msg;
    }
}
