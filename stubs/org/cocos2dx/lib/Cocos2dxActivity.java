// Stand-in for the Cocos engine's activity (the engine is not part of this project): a frame with a
// plain placeholder where the game would render, and a game thread for runOnGLThread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    /** Holds the game view; subclasses may add views over it. */
    protected FrameLayout mFrameLayout;

    private HandlerThread glThread;
    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());

        TextView gameView = new TextView(this);
        gameView.setText("Cocos game");
        gameView.setGravity(Gravity.CENTER);
        gameView.setTextColor(Color.WHITE);
        gameView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(gameView);
        setContentView(mFrameLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.quitSafely();
    }

    /** The engine's activity, once one has been created. */
    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
