package com.bytedance.bdtracker;

import android.widget.ImageView;

/**
 * Loads the images of ads.
 */
public interface ImageLoader {
    void preLoad(String... urls);

    void load(ImageView targetImageView, String url);
}
