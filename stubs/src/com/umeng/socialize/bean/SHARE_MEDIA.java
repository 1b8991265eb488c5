// Stand-in for the Umeng share SDK (service, not rebuilt): the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, WEIXIN, QQ, QZONE, SINA
}
