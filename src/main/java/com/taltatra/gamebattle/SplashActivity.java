/*
 * Splash screen built on QuickSdk's splash activity: it paints a white background, and when the
 * splash ends it opens AppActivity and closes itself.
 */
package com.taltatra.gamebattle;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in AppActivity does
        // not return here.
        finish();
    }
}
