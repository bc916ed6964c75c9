/*
 * Application entry class that only runs QuickSdkApplication's startup and adds nothing else.
 */
package com.taltatra.gamebattle;

import com.quicksdk.QuickSdkApplication;

public class Application extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
