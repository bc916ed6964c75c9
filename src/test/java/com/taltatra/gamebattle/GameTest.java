/*
 * Robolectric tests that drive the real activities and the UtilOfSystem helpers against shadowed
 * system services. Each test gets a freshly built AppActivity, so AppActivity.getInstance() points
 * at it. Each test first sets a shadow's state, such as the active network, a sticky battery
 * broadcast or clipboard contents, and then checks what the helpers return.
 */
package com.taltatra.gamebattle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldador.fbzy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The shadow's Wi‑Fi percent is static and outlives a test, so it is put back to full strength
     * to keep later tests independent.
     */
    @After
    public void resetWifiLevel() {
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    @Test
    public void launcherShowsWhiteSplashThatGivesWayToAppActivity() {
        // Application is this package's own class, not android.app.Application, which is not
        // imported.
        assertTrue(game.getApplication() instanceof Application);
        Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Five idle seconds let the splash's delayed stop callback run before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenRunsLoadingFrames() {
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) game.findViewById(R.id.qk_img_loading)).getDrawable();
        assertEquals(8, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        assertSame(game, AppActivity.getInstance());
    }

    @Test
    public void clipboardReadsBackPlainTextOnly() {
        UtilOfSystem.setClicpBoardTxt("first");
        assertEquals("first", UtilOfSystem.getClipboardContent());
        UtilOfSystem.setClicpBoardTxt("second");
        assertEquals("second", UtilOfSystem.getClipboardContent());
        // A clip holding only a URI must read back as an empty string, not as the URI text.
        game.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://x/1")));
        assertEquals("", UtilOfSystem.getClipboardContent());
    }

    @Test
    public void deviceFacts() {
        ShadowBuild.setModel("Test Phone");
        assertEquals("Test Phone", UtilOfSystem.getMyMobileType());
        assertEquals("com.meldador.fbzy", UtilOfSystem.getPackageName());
        // The device id is expected as six upper-case hex pairs joined by colons.
        assertTrue(UtilOfSystem.getMyDeviceId().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    @Test
    public void netInfoGivesTypeAndLevelOfActiveNetwork() {
        ShadowConnectivityManager connectivity = shadowOf(game.GetConnectivityManager());
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        connectivity.setActiveNetworkInfo(wifi);
        // The shadow scales this percent to the bucket count, so 0.75 × (5 − 1) gives level 3;
        // with Wi‑Fi active the result is {1, 3}, type 1 first, then level.
        ShadowWifiManager.setSignalLevelInPercent(0.75f);
        assertArrayEquals(new int[] {1, 3}, UtilOfSystem.getNetInfo());
        assertTrue(UtilOfSystem.isNetworkConnected() && UtilOfSystem.isWifiConnected() && UtilOfSystem.isMobileConnected());

        connectivity.setActiveNetworkInfo(mobile);
        // An LTE RSRP of −100 dBm falls at signal level 2, so with mobile active the expected pair
        // is {2, 2}.
        shadowOf(game.getSystemService(TelephonyManager.class)).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build())).build());
        assertArrayEquals(new int[] {2, 2}, UtilOfSystem.getNetInfo());

        // Both networks are marked disconnected while the mobile object stays registered as
        // active, so the per-type checks must report false.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(mobile).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertFalse(UtilOfSystem.isWifiConnected() || UtilOfSystem.isMobileConnected());

        // With no active network the expected pair is {-1, 0}, and isNetworkConnected must be
        // false.
        connectivity.setActiveNetworkInfo(null);
        assertArrayEquals(new int[] {-1, 0}, UtilOfSystem.getNetInfo());
        assertFalse(UtilOfSystem.isNetworkConnected());
    }

    private static NetworkInfo network(int type) {
        // Builds a connected, available NetworkInfo of the given type with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void batteryFollowsDeviceState() {
        battery(45, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(45, UtilOfSystem.getMyBatteryLevel());
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, UtilOfSystem.getMyBatteryStatus());
        // 30 on a 200 scale must read as 15 percent, which proves the level is divided by the
        // scale.
        battery(30, 200, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(15, UtilOfSystem.getMyBatteryLevel());
        assertEquals(BatteryManager.BATTERY_STATUS_DISCHARGING, UtilOfSystem.getMyBatteryStatus());
    }

    private void battery(int level, int scale, int status) {
        // A sticky broadcast is what AppActivity's null-receiver registration reads back, so each
        // call replaces the battery state the helpers see.
        game.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryStoresImageAndAsksScanner() throws Exception {
        File image = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(UtilOfSystem.saveImgToSystemGallery(image.getPath(), "shot"));
        assertEquals("shot", shadowOf(game.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        List<Intent> sent = shadowOf(game.getApplication()).getBroadcastIntents();
        // The newest broadcast must carry the saved file's URI.
        assertEquals(Uri.fromFile(image), sent.get(sent.size() - 1).getData());

        // A path with no file behind it must make the save return false.
        assertFalse(UtilOfSystem.saveImgToSystemGallery(new File(game.getCacheDir(), "none.png").getPath(), "none"));
    }
}
