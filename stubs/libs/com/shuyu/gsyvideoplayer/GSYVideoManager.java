/*
 * Stand-in for GSYVideoManager of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no Maven
 * registry serves: the welcome screen calls releaseAllVideos() when it is destroyed.
 */
package com.shuyu.gsyvideoplayer;

import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Knows the videos that players started, so that they can all be stopped at once. */
public class GSYVideoManager {
    private static final List<WeakReference<VideoView>> started = new ArrayList<>();

    /** Called by a player when it starts a video. */
    public static void addStarted(VideoView videoView) {
        started.add(new WeakReference<>(videoView));
    }

    /** Stops every started video and releases its media player. */
    public static void releaseAllVideos() {
        for (WeakReference<VideoView> ref : started) {
            VideoView videoView = ref.get();
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
        started.clear();
    }
}
