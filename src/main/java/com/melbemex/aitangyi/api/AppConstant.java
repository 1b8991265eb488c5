package com.melbemex.aitangyi.api;

/**
 * A mutable static keeps its last value until it is reassigned or the process restarts.
 */
public class AppConstant {
    // 拍照类型：0 化验单，1 食物
    public static int isLaborFood = 0;
}
