/*
 * A single shared instance holds a list of LifeCycleListener objects and rebroadcasts every
 * callback it receives, logging the callback name first. Because it implements LifeCycleListener
 * itself, whatever drives one listener can drive all of them through it. onBackPressed is the only
 * callback that can stop part way through the list.
 */
package com.mellenor.snakemerge.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bytedance.bdtracker.LogUtil;

import java.util.ArrayList;

/**
 * Forwards each callback to every registered listener in registration order. Listeners must not
 * register or unregister during a dispatch, because the for-each loops would then throw
 * ConcurrentModificationException; onDestroy walks a copy, so a listener may unregister itself
 * there.
 */
public class LifeCycleManager implements LifeCycleListener {
    /**
     * This is a plain ArrayList with no synchronization, so nothing here guards against access
     * from several threads at once.
     */
    private ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    public void registerLifeCycle(LifeCycleListener listener) {
        // contains uses equals, so a duplicate registration is ignored and no listener receives a
        // callback twice; null is ignored too.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLifeCycle(LifeCycleListener listener) {
        if (listener != null) {
            // Removing a listener that was never registered leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    public static LifeCycleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once, even across threads.
     */
    private static class InstanceHolder {
        private static final LifeCycleManager INSTANCE = new LifeCycleManager();
    }


    @Override
    public void onResume() {
        LogUtil.i("LifeCycleManager","onResume");
        for (LifeCycleListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("LifeCycleManager","onPause");
        for (LifeCycleListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.i("LifeCycleManager","onDestroy");
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("LifeCycleManager","onActivityResult");
        for (LifeCycleListener listener : listeners) {
            listener.onActivityResult(requestCode,resultCode,data);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.i("LifeCycleManager","onNewIntent");
        for (LifeCycleListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onRestart() {
        LogUtil.i("LifeCycleManager","onRestart");
        for (LifeCycleListener listener : listeners) {
            listener.onRestart();
        }
    }

    @Override
    public void onStop() {
        LogUtil.i("LifeCycleManager","onStop");
        for (LifeCycleListener listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.i("LifeCycleManager","onBackPressed");
        for (LifeCycleListener listener : listeners) {
            // The first listener that returns true consumes the event. For example, with A
            // returning false, B true and C after them, A and B are called, C is not, and the
            // result is true.
            if (listener.onBackPressed()) {
                return true;
            }
        }
        // Also returned when the list is empty.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        LogUtil.i("LifeCycleManager","onConfigurationChanged");
        for (LifeCycleListener listener : listeners) {
            listener.onConfigurationChanged(config);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.i("LifeCycleManager","onRestoreInstanceState");
        for (LifeCycleListener listener : listeners) {
            listener.onRestoreInstanceState(savedInstanceState);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i("LifeCycleManager","onSaveInstanceState");
        for (LifeCycleListener listener : listeners) {
            // Every listener writes into the same Bundle, so a later listener that uses the same
            // key overwrites an earlier one's value.
            listener.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onStart() {
        LogUtil.i("LifeCycleManager","onStart");
        for (LifeCycleListener listener : listeners) {
            listener.onStart();
        }

    }

    @Override
    public void onCreate(Activity activity) {
        LogUtil.i("LifeCycleManager","onCreate");
        for (LifeCycleListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i("LifeCycleManager","onRequestPermissionsResult");
        // The same arrays are passed to every listener, so changes made by one listener are seen
        // by the ones after it.
        for (LifeCycleListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
}
