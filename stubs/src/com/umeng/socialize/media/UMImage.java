// Stand-in for the Umeng share SDK (service, not rebuilt): a share thumbnail; ignored.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
