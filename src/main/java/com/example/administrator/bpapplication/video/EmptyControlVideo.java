package com.example.administrator.bpapplication.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The welcome screen's video player without controls: it only plays the advert video, full
 * size, with nothing to tap.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context) {
        super(context);
    }

    /**
     * Used when the player is inflated from a layout, which passes the XML attributes.
     */
    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
