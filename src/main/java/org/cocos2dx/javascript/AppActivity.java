/*
 * Runs the game screen on top of Cocos2dxActivity and adds a FrameLayout of its own inside the
 * inherited mFrameLayout for views shown over the game. Each Activity callback it overrides is
 * forwarded to the LifeCycleManager singleton. Most overrides call super first and then the
 * manager. Back press asks the manager first, and stop also reschedules the exit notifications
 * through NotificationHandler.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellenor.snakemerge.bridge.handler.NotificationHandler;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. It hands every lifecycle event on to LifeCycleManager.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Created in onCreate, so getViewContainer returns null if it is called before that.
     */
    private FrameLayout viewContainer;

    /**
     * Casts the static context from getContext; if that context is not an AppActivity, the cast
     * throws ClassCastException.
     */
    public static AppActivity getActivity() {
        return (AppActivity) getContext();
    }

    /**
     * A container of its own over the game view, so a splash ad shown in it leaves the game view
     * in place.
     */
    public ViewGroup getViewContainer() {
        return viewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which builds mFrameLayout. Because it is added last, the
        // container lies above the views already there, and the game view stays at child 0, as the
        // splash test checks.
        viewContainer = new FrameLayout(this);
        mFrameLayout.addView(viewContainer);
        // The only forwarded call that hands LifeCycleManager the Activity itself.
        LifeCycleManager.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifeCycleManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifeCycleManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifeCycleManager.getInstance().onPause();
    }

    /**
     * The player has left the game: the comeback notifications are scheduled anew.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LifeCycleManager.getInstance().onStop();
        NotificationHandler.notifyExitGameAlarm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifeCycleManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifeCycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifeCycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The manager decides first, and the superclass's back handling runs only when the manager
        // returns false.
        if (!LifeCycleManager.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LifeCycleManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LifeCycleManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifeCycleManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifeCycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
