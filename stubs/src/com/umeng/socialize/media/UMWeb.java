// Stand-in for the Umeng share SDK (service, not rebuilt): a shared web link; its settings are ignored.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
