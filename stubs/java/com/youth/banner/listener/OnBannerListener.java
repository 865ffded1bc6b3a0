// Stand-in for youth Banner 1.4's click listener (not served): told the position of the clicked
// page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
