package com.ixretor.whosfan.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents to other apps: the store page, e-mail and the app's system settings.
 */
public class IntentUtils {

    /**
     * Opens the store page of packageName, in the store app when one is installed, else on the web.
     * The campaign is passed on as the referrer.
     */
    public static void openStorePage(Context context, String packageName, String campaign) {
        String query = "?id=" + packageName + "&referrer=utm_source%3D" + campaign;
        try {
            AppUtils.openUri(context, Uri.parse("market://details" + query));
        } catch (Exception e) {
            AppUtils.openUri(context, Uri.parse("https://play.google.com/store/apps/details" + query));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens an e-mail app with the subject and body filled in.
     */
    public static void sendEmail(Context context, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * The app's versionName, or "" if the package can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens this app's page in the system settings; the result comes back to requestCode.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
