// Stand-in for the outside sign-in and payment SDK's splash screen, which no registry serves:
// it fills the screen with getBackgroundColor() and calls onSplashStop() after two seconds.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        splash.postDelayed(this::onSplashStop, 2000);
    }
}
