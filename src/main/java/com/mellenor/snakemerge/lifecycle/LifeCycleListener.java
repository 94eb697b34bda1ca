/*
 * Gathers the game screen's Activity callbacks in one interface, so a single listener can follow
 * them all. AppActivity calls LifeCycleManager's method of the same name from each of its
 * overrides.
 */
package com.mellenor.snakemerge.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * The game screen's lifecycle, as LifeCycleManager hands it on.
 */
public interface LifeCycleListener {
    /**
     * Only onCreate carries the Activity; the other callbacks pass none, so a listener that needs
     * it later must keep it from here.
     */
    void onCreate(Activity activity);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    /**
     * @return true when the back press was handled
     */
    boolean onBackPressed();

    void onConfigurationChanged(Configuration config);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
