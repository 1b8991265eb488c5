// Stand-in for the Umeng share SDK (service, not rebuilt): open() shows a plain board of the platforms asked for;
// choosing one reports to the listener that sharing is not available on this host.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] list = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The content is dropped, whereas Umeng's ShareAction keeps it to share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.list = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].label;
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onError(list[which], new UnsupportedOperationException("分享服务不可用"));
            }
        }).show();
    }
}
