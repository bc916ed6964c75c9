/*
 * Static device helpers for clipboard text, the wlan0 hardware address, phone model, network type
 * and strength, battery state, package name and saving images to the gallery. Most of them reach
 * the system through the AppActivity.getInstance() context. The clipboard, address, model and
 * package helpers catch failures and return a fallback value instead. The network and battery
 * queries call the instance without a catch, so the activity must exist before they run.
 * getNetInfo fills one shared static array rather than a new one.
 */
package com.taltatra.gamebattle;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileNotFoundException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class UtilOfSystem {
    final static String TAG = "UtilOfSys";
    /**
     * Shared result buffer for getNetInfo. Every call overwrites and returns this same array, so a
     * caller that keeps the reference sees later results.
     */
    static int[] netInfo = new int[2];

    //复制do内容到剪切板
    public static void setClicpBoardTxt(final String sTxt) {
        Log.d(TAG, sTxt);
        // Any failure, including a missing activity instance, is swallowed, so the copy silently
        // does nothing.
        try {
            ClipboardManager clipboard = (ClipboardManager) AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("CopyTxt", sTxt));
        } catch (Exception e) {
        }
    }

    //获取剪切板上的内容
    public static String getClipboardContent() {
        String sTxt = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // Only plain-text clips are read, and only their first item. In any other case, or on
            // any exception, the initial empty string is returned.
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if (item.getText() != null) {
                    sTxt = item.getText().toString();
                }
            }
        } catch (Exception e) {
        }
        return sTxt;
    }

    //获取设备wlan0网卡的mac地址
    public static String getMyDeviceId() {
        final String sMac = "02:00:00:00:00:00";

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered, matched case-insensitively, and
                // all others are skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // Leaving the loop falls through to return the fixed fallback address.
                if (macBytes == null) {
                    break; //该手机没有网卡，则是sMac
                }

                StringBuilder macText = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon; for example, bytes
                    // 0x1A, 0x2B give "1A:2B:", and the trailing colon is cut just below.
                    macText.append(String.format("%02X:", b));
                }

                if (macText.length() > 0) {
                    macText.deleteCharAt(macText.length() - 1);
                }

                return macText.toString();
            }

            // Reached when no interface named wlan0 exists.
            return sMac;
        } catch (Exception ex) {
        }
        return sMac; //网卡信息有问题，也是sMac.
    }

    //获取当前手机型号
    public static String getMyMobileType() {
        String sType;
        try {
            sType = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback text returned if reading the model throws.
            sType = "MobileTypeEr";
        }
        return sType;
    }

    //判断当前网络是否连接上
    public static boolean isNetworkConnected() {
        ConnectivityManager vMng = AppActivity.getInstance().GetConnectivityManager();

        // Reports whether the active network is available rather than whether it is connected,
        // unlike the Wi-Fi and mobile checks below, which ask isConnected.
        NetworkInfo vNetInfo = vMng.getActiveNetworkInfo();
        if (vNetInfo != null) {
            return vNetInfo.isAvailable();
        }

        return false;
    }

    //是否连接了Wifi
    public static boolean isWifiConnected() {
        ConnectivityManager vMng = AppActivity.getInstance().GetConnectivityManager();

        // Looks up the Wi-Fi network by its legacy type, whether or not it is the active network.
        NetworkInfo vWifiNetInfo = vMng.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (vWifiNetInfo != null) {
            return vWifiNetInfo.isConnected();
        }

        return false;
    }

    //是否连接了手机数据
    public static boolean isMobileConnected() {
        ConnectivityManager vMng = AppActivity.getInstance().GetConnectivityManager();

        NetworkInfo vMobileNetInfo = vMng.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (vMobileNetInfo != null) {
            return vMobileNetInfo.isConnected();
        }

        return false;
    }

    //获取联网类型和强度，返回的是int数组，从左向右，0和1的位置
    public static int[] getNetInfo() {
        netInfo[0] = -1; //0:下标表示当前的连接类型， 2表示移动数据，1是wifi，-1是没有联网
        netInfo[1] = 0;  //1:下标表示当前连接强度

        ConnectivityManager vMng = AppActivity.getInstance().GetConnectivityManager();

        NetworkInfo networkInfo = vMng.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netInfo;
        }

        int nType = networkInfo.getType();
        // An active network of any other type, such as Ethernet, keeps type -1 and strength 0.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netInfo[0] = 2;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netInfo[0] = 1;
        }

        // With no default branch, strength stays 0 unless the type is Wi-Fi or mobile. The levels
        // come from static AppActivity helpers.
        switch (netInfo[0]) {
            case 1:
                netInfo[1] = AppActivity.getWifiLevel(); //wifi信号强度
                break;
            case 2:
                netInfo[1] = AppActivity.getSingnalLevel(); //移动数据信号强度
                break;
        }

        return netInfo;
    }

    //获取当前手机电量
    public static int getMyBatteryLevel() {
        return AppActivity.getInstance().getBatteryLevel();
    }

    //获取手机充电情况
    public static int getMyBatteryStatus() {
        return AppActivity.getInstance().getBatteryStatus();
    }

    //获取当前应用包名
    public static String getPackageName() {
        String packageName = "lostPackageName";

        try {
            AppActivity app = AppActivity.getInstance();
            PackageManager manager = app.getPackageManager();
            // Asks PackageManager about the activity's own package. On NameNotFoundException the
            // placeholder string is returned instead.
            PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageName;
    }

    //保存文件到手机相册（有图片和文件路径URI，然后更新系统的相册）
    public static boolean saveImgToSystemGallery(final String path, final String filename) {
        // False when the insert fails or on FileNotFoundException. Other exceptions reach the caller.
        boolean bRes = false;

        try {
            AppActivity app = AppActivity.getInstance();
            // Copies the image at path into MediaStore with filename as its title and no
            // description. A null URI means the insert failed.
            String uri = MediaStore.Images.Media.insertImage(app.getContentResolver(), path, filename, null);

            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));

            bRes = uri != null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bRes;
    }
}
