/*
 * Stand-in for VideoAllCallBack of GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener), which no
 * Maven registry serves: the welcome screen only clears its player's callback (passes null), so
 * the interface has no members.
 */
package com.shuyu.gsyvideoplayer.listener;

/** Player events; none are reported by the stand-in player. */
public interface VideoAllCallBack {
}
