package com.ralbevik.balls.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SysUtils {

    /**
     * The app's versionName from the package manager, or "" when the package can't be found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
