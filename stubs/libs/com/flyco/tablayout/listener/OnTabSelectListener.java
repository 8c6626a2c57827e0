/*
 * Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout.listener), which no
 * Maven registry serves: the self-pay screen listens to its pump tabs with it.
 */
package com.flyco.tablayout.listener;

/** Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
