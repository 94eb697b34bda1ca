/*
 * Display listener that is also told when an ad actually starts showing, through onStartShow.
 */
package com.mellenor.snakemerge.advertise;

import com.bytedance.bdtracker.DisplayListener;

public interface AdStartCallback extends DisplayListener {
    void onStartShow();
}
