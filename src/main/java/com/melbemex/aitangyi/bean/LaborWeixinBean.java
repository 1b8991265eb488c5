/*
 * Holds seven read-only strings: appid, partnerid, prepayid, noncestr, timestamp, pack_value and
 * sign. The timestamp is a String too, so a caller that needs a number must parse it.
 */
package com.melbemex.aitangyi.bean;

public class LaborWeixinBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String pack_value;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPack_value() {
        return pack_value;
    }

    public String getSign() {
        return sign;
    }
}
