// Stand-in for the Umeng share SDK (service, not rebuilt): open() shows no board and reports nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public void open(ShareBoardConfig config) {
    }
}
