/*
 * Fetches bitmaps on a pool of two threads and keeps them in an LRU cache of 8 MiB, measured in
 * bitmap bytes. preload only fills the cache. loadNormalImage also sets the bitmap on an ImageView
 * on the main thread.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the main thread, and keeps them in memory.
 */
public class ImageUtil {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    /**
     * A 1080x1920 ARGB_8888 bitmap takes 8,294,400 of the 8,388,608 bytes, so about one such image
     * fits before the least recently used entries are evicted.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public static void preload(Context context, final String url) {
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        });
    }

    public static void loadNormalImage(final String url, final ImageView target) {
        // On a cache hit the image is set at once, on the caller's thread.
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            target.setImageBitmap(cached);
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    // Views may be touched only on the main thread. When the fetch fails, the view
                    // keeps its current image.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private static Bitmap fetch(String url) {
        // The cache is checked again because a preload may have filled the entry meanwhile. A null
        // decode is not cached, so a later call retries the download.
        Bitmap bitmap = CACHE.get(url);
        if (bitmap == null) {
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogUtil.i("ImageUtil", "load image failed: " + url);
            }
            if (bitmap != null) {
                CACHE.put(url, bitmap);
            }
        }
        return bitmap;
    }
}
