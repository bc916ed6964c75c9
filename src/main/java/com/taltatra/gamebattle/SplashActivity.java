package com.taltatra.gamebattle;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        // Opaque white in Android ARGB form.
        return 0xffffffff;
    }

    @Override
    public void onSplashStop() {
        // Opens the main game activity, then finish() removes the splash from the back stack.
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }
}
