/*
 * Extends FragmentActivity and only forwards onCreate to the superclass, adding no behavior of its
 * own.
 */
package com.mellenor.snakemerge.lifecycle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
