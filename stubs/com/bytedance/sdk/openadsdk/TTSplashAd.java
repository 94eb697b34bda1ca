// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): a splash ad that is a plain view
// with a word on it. Tapping it reports a click, its skip button reports a skip, and three seconds
// after it is shown it times over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private static final long SHOW_TIME = 3000;
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final FrameLayout splashView;
    private AdInteractionListener listener;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        TextView adText = new TextView(context);
        adText.setText("广告");
        adText.setTextSize(32);
        adText.setGravity(Gravity.CENTER);
        adText.setTextColor(Color.WHITE);
        adText.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        adText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(splashView, INTERACTION_TYPE_BROWSER);
                }
            }
        });
        splashView.addView(adText);

        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashView.removeCallbacks(timeOver);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Posted before the view is attached, the delay counts from when it is shown.
        splashView.postDelayed(timeOver, SHOW_TIME);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
