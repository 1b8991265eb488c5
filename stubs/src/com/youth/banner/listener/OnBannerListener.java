// Replacement for the youth banner library: the click callback with the tapped page's position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
