/*
 * Gives an SDK part every lifecycle callback as an empty default, so a subclass overrides only
 * those it needs and must supply initSDK. onCreate stores the activity, which getActivity hands
 * back later.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mellenor.snakemerge.lifecycle.LifeCycleListener;

/**
 * Base of an SDK part that follows the game screen: it keeps the activity from onCreate, and its
 * other lifecycle methods do nothing.
 */
public abstract class BaseSdk implements LifeCycleListener {
    private Activity activity;

    public abstract void initSDK(Application application);

    public Activity getActivity() {
        // Null until onCreate has run.
        return activity;
    }

    @Override
    public void onCreate(Activity activity) {
        // Each onCreate replaces the kept activity, so a recreated screen's activity takes over.
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onBackPressed() {
        // A subclass that does not override this answers false.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
