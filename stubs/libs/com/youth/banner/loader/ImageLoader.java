/*
 * Stand-in for ImageLoader of youth banner 1.x (com.youth.banner.loader), which no Maven registry
 * serves (the served 2.x is AndroidX with another API): the app's banner image loader extends it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the ImageView of a banner page and loads an image into it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
