// Stand-in for the Umeng share SDK (service, not rebuilt): the share targets the app names, with their board labels.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE("微信朋友圈"), WEIXIN("微信"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
