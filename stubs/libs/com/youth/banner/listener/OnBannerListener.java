/*
 * Stand-in for OnBannerListener of youth banner 1.x (com.youth.banner.listener), which no Maven
 * registry serves (the served 2.x is AndroidX with another API): the welcome screen sets one on
 * its placeholder banner.
 */
package com.youth.banner.listener;

/** Told which page (0-based) of the banner was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
