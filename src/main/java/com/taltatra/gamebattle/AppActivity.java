/*
 * Shows a looping loading animation as the game screen and answers device-state queries: Wi‑Fi and
 * cell signal levels, battery percent and charging status, and the connectivity service. onCreate
 * stores the running activity in a static field, and the static signal getters read that field, so
 * they must not be called before an instance has been created.
 */
package com.taltatra.gamebattle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.meldador.fbzy.R;

public class AppActivity extends Activity {
    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.qk_game_view_loading);
        // The cast requires the layout's image to be an AnimationDrawable; a different drawable
        // type throws ClassCastException here.
        ImageView loading = findViewById(R.id.qk_img_loading);
        ((AnimationDrawable) loading.getDrawable()).start();
    }

    public ConnectivityManager GetConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static int getWifiLevel() {
        WifiManager wifi = (WifiManager) instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Maps the current RSSI onto five buckets, so the result is 0 through 4.
        return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
    }

    public static int getSingnalLevel() {
        TelephonyManager phone = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength strength = phone.getSignalStrength();
        // A null signal strength counts as level 0 rather than failing.
        return strength == null ? 0 : strength.getLevel();
    }

    public int getBatteryLevel() {
        Intent battery = batteryState();
        // Integer math truncates the percent; for example, level 30 on scale 200 gives 3000 / 200
        // = 15.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public int getBatteryStatus() {
        return batteryState().getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    private Intent batteryState() {
        // Registering a null receiver only returns the last sticky battery broadcast and
        // subscribes to nothing, so each call reads the current state.
        return registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
