/*
 * Stand-in for Banner of youth banner 1.x (com.youth.banner), which no Maven registry serves (the
 * served 2.x is AndroidX with another API): the welcome screen shows its adverts in one.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images: start() makes one child ImageView per image through the ImageLoader and
 * shows the first; only the current page is visible (the others are GONE). While auto-play runs
 * the next page is shown every delay time. A click on the current page is reported, with its
 * 0-based position, to the click listener set last. No indicator is drawn.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showPage((current + 1) % getChildCount());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener bannerClickListener;
    private OnBannerListener bannerListener;
    private int delayTime = 2000;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Replaces any OnBannerListener: a click goes to one listener only. */
    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
        bannerListener = null;
        return this;
    }

    /** Replaces any OnBannerClickListener: a click goes to one listener only. */
    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        bannerClickListener = null;
        return this;
    }

    /** Milliseconds between two pages while auto-play runs. */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Style 0, the one the app sets, means no indicator, which is all this banner draws. */
    public void updateBannerStyle(int bannerStyle) {
    }

    /** Makes the pages of the images, shows the first and starts auto-play. */
    public Banner start() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            final int position = i;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    } else if (bannerClickListener != null) {
                        // Both listeners get 0-based positions in this stub. In youth banner 1.x,
                        // the deprecated OnBannerClickListener gets 1-based positions and only
                        // OnBannerListener gets 0-based ones.
                        bannerClickListener.OnBannerClick(position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(nextPage);
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }
}
