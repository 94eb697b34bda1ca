/*
 * Forwards Activity lifecycle callbacks to registered LifeCycle listeners in registration order
 * and remembers the last lifecycle stage it forwarded. getInstance returns a lazily created shared
 * dispatcher, though the public constructor also allows separate dispatchers with their own lists.
 * onActivityResult and onRequestPermissionsResult are forwarded without changing the recorded
 * stage.
 */
package com.talvavia.framework;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;

/**
 * event dispatcher
 */
public class LifeCycleDispatcher implements LifeCycle {
    /**
     * 生命周期监听器
     */
    private LinkedList<LifeCycle> listeners;

     /**
      * Starts at ON_NONE and is set before the listeners run, so a listener reading
      * getCurrentLifeCycle sees the stage being dispatched.
      */
     private LifeCycleEnum currentLifeCycle = LifeCycleEnum.ON_NONE;

    /**
     * The holder creates the instance on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class Holder {
        private static final LifeCycleDispatcher instance = new LifeCycleDispatcher();
    }


    public LifeCycleDispatcher() {
        listeners = new LinkedList<>();
    }

    public void registerLifeCycle(LifeCycle lifeCycle) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per event.
        if (lifeCycle != null && !listeners.contains(lifeCycle)) {
            listeners.add(lifeCycle);
        }
    }

    public void unregisterLifeCycle(LifeCycle lifeCycle) {
        if (lifeCycle != null && listeners.contains(lifeCycle)) {
            listeners.remove(lifeCycle);
        }
    }

    public static LifeCycleDispatcher getInstance() {
        return Holder.instance;
    }

    @Override
    public void onCreate(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_CREATE;
        // Registering or unregistering from inside a callback changes the LinkedList during this
        // loop and can make the iteration throw ConcurrentModificationException.
        for (LifeCycle l : listeners) {
            l.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_START;
        for (LifeCycle l : listeners) {
            l.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_RESTART;
        for (LifeCycle l : listeners) {
            l.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_RESUME;
        for (LifeCycle l : listeners) {
            l.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_PAUSE;
        for (LifeCycle l : listeners) {
            l.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_STOP;
        for (LifeCycle l : listeners) {
            l.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        currentLifeCycle = LifeCycleEnum.ON_DESTROY;
        for (LifeCycle l : listeners) {
            l.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (LifeCycle l : listeners) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (LifeCycle l : listeners) {
            l.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public LifeCycleEnum getCurrentLifeCycle() {
        return currentLifeCycle;
    }
}
