/*
 * Instance-method wrapper over android.util.Base64; the output is a single padded line.
 */
package com.melbemex.aitangyi.util;

/**
 * 字节数组转 Base64 字符串（不换行）
 */
public class Base64 {

    public String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
