/*
 * Collects string keys used across the app as constants, so that code writing a value and code
 * reading it back both refer to the same text.
 */
package com.melbemex.aitangyi.api;

public class KeyValue {

    /**
     * 保存推送的tag
     */
    public static final String TAG = "tag";
    /**
     * Key values follow two styles: short lowercase words such as page or push, and the constant's
     * own name in capitals. A new key must be checked against both styles to stay unique.
     */
    public static final String KEY_PAGE = "page";
    /**
     * 推送，从哪个页面进来时
     */
    public static final String KEY_PUSH = "push";
    /**
     * 推送的时候保存的页面和id
     */
    public static final String KEY_PUSH_SAVE_DATA = "KEY_PUSH_SAVE_DATA";
    /**
     * 保存在banner中的id
     */
    public static final String KEY_FRA_DATA = "fradata";

    public static final String KEY_DEVICE_TOKEN = "deviceToken";
    public static final String KEY_SAVE_ADDRESS = "address";
    public static final String KEY_SAVE_VOICE = "voice";
    public static final String KEY_SAVE_ROBOT = "KEY_SAVE_ROBOT";
    public static final String KEY_SAVE_TIME = "robotfragmenttime";
    /**
     * KEY_UPLOAD_TIME and KEY_UPLOAD_TIME_VALUE are different strings, so they name two separate
     * entries.
     */
    public static final String KEY_UPLOAD_TIME = "keyuploadtime";
    public static final String KEY_UPLOAD_TIME_VALUE = "keyuploadtimevalue";
    public static final String KEY_NFC_BLOOD = "KEY_NFC_BLOOD";
    public static final String KEY_NFC_HINT = "KEY_NFC_HINT";
    public static final String KEY_LOGIN_WEIXN_SUCCESS = "KEY_LOGIN_WEIXN_SUCCESS";
    public static final String KEY_HELP = "KEY_HELP";


    public static final String KEY_LAR_WEIXN_SUCCESS = "KEY_LAR_WEIXN_SUCCESS";
}
