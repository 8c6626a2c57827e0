/*
 * Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (com.shuyu.gsyvideoplayer.video), which
 * no Maven registry serves: the app's EmptyControlVideo extends it and the welcome screen plays
 * its advert video in it.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays one URL in a VideoView that fills it, looping if asked. There are no controls, no cache
 * and no callbacks.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private String url;
    private boolean looping;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(looping);
            }
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No callbacks are reported, so there is nothing to keep. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    /** Sets the URL to play; the video is not cached and the title not shown (no controls). */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The stand-in does not listen for audio focus, so playback never stops when it is lost: the
     * behaviour of false, which is what the app sets.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Starts playing the URL given to setUp. */
    public void startPlayLogic() {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        GSYVideoManager.addStarted(videoView);
    }
}
