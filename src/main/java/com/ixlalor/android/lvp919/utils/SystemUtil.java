/*
 * Static helpers that read app and device information and switch the app's UI language. The
 * version helpers read this package's PackageInfo and return "" or 0 when it cannot be found. The
 * language helpers compare or change the Locale in the resource Configuration. setLanguage also
 * stores the chosen index under "language" in SharedPreferencesSetting.
 */
package com.ixlalor.android.lvp919.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

import org.xutils.x;

public class SystemUtil {

    /**
     * 获取local版本号
     *
     * @param context
     * @return current version name
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Returns "" when the package lookup fails or yields no info.
        String versionName = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packInfo != null) {
                versionName = packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取 #VersionCode
     *
     * @param context context
     */
    public static int getVersionCode(Context context) {
        PackageInfo thePack;
        PackageManager pM;
        String packName = context.getPackageName();
        // Stays 0 if the package name, PackageManager or PackageInfo is missing.
        int vCode = 0;
        if (packName != null) {
            pM = context.getPackageManager();
            if (pM != null) {
                try {
                    thePack = pM.getPackageInfo(packName, 0);
                    if (thePack != null) {
                        vCode = thePack.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return vCode;
    }


    /**
     * Device model (get device)
     *
     * @return
     */
    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * (get vendor)
     *
     * @return
     */
    public static String getVendor() {
        return Build.BRAND;
    }

    /**
     * (get manufacturer)
     *
     * @return
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * 获得操作系统version
     *
     * @return
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * get mobile brand
     *
     * @return mobilebrand
     */
    public static String getMobileBrand() {
        // Lowercases Build.MANUFACTURER, not Build.BRAND, so it reports the manufacturer in lower
        // case.
        return getManufacturer().toLowerCase();
    }

    public static boolean isChinaLocal(Context context) {
        Locale l = context.getResources().getConfiguration().locale;
        String lang = l.getLanguage();
        String country = l.getCountry();
        // Builds "language_country", for example "zh_CN" or "zh_TW". Only an exact "zh_CN" returns
        // true. The string always holds at least "_", so the empty check never rejects it.
        lang += "_" + country;
        if (!TextUtils.isEmpty(lang)) {
            if (lang.equals("zh_CN")) {
                return true;
            }
        }
        return false;
    }

    /**
     * An instance method, unlike the rest of the class. It returns true only for
     * ORIENTATION_LANDSCAPE; portrait and undefined orientations both give false.
     */
    public boolean isScreenLandscape(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE)
            return true;
        if (ori == Configuration.ORIENTATION_PORTRAIT)
            return false;
        return false;
    }


    public static Context getTopActivityContext(Context context) {
        Context newContext = null;
        // Asks ActivityManager for one running task and takes the top activity of the first entry.
        ComponentName cn = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
        if (cn != null) {
            try {
                // Creates a context for the top activity's package with code included. It returns
                // null if that package cannot be found.
                newContext = context.createPackageContext(cn.getPackageName(), Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return newContext;
    }

    /**
     * 更改应用语言
     */
    public static void setLanguage(int position){
        Log.e("info","setLanguage("+"int "+position+")，getDefault()="+Locale.getDefault().toString());
        // Index 0 selects English and 1 selects simplified Chinese. Any other index leaves the
        // locale unchanged but is still stored.
        switch (position) {
            case 0:
                switchLanguage(Locale.ENGLISH);
                break;
            case 1:
                switchLanguage(Locale.SIMPLIFIED_CHINESE);
                break;
        }
        SharedPreferencesSetting.set("language", position); //写入存储
    }


    private static void switchLanguage(Locale locale) {
        // Changes the locale on the application-wide Resources from xUtils' x.app(), so strings
        // loaded later use the new language.
        Resources resources = x.app().getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
}
