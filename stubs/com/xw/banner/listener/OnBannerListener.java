// Stands in for com.xw.banner.listener.OnBannerListener (an image carousel library, not served):
// told the position of the page tapped.
package com.xw.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
