/*
 * The focus value has no getter, so receivers cannot read it back.
 */
package com.melbemex.aitangyi.eventbusbean;

/**
 * 关注状态变化事件：1 关注，0 取消关注
 */
public class SugarDynamicBean {
    private int focus;

    public SugarDynamicBean(int focus) {
        this.focus = focus;
    }
}
