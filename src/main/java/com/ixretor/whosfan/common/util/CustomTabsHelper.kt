package com.ixretor.whosfan.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsHelper {

    companion object {
        /**
         * @param context
         * @return true if Custom Tabs are supported on this device
         */
        fun isCustomTabsSupported(context: Context): Boolean {
            // Custom Tabs count as supported when at least one enabled app handles http VIEW
            // intents and also exposes the Custom Tabs service.
            val pm = context.packageManager
            // The URL is only used to find browser activities and is never opened.
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val pkgInfoList = ArrayList<PackageInfo>()
            val resolveList = pm.queryIntentActivities(viewIntent, 0)

            for (info in resolveList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    // A disabled package may still resolve, so it is checked explicitly and
                    // skipped.
                    val appInfo = pm.getApplicationInfo(info.activityInfo.packageName, 0)
                    if (appInfo.enabled) {
                        val pkgInfo = pm.getPackageInfo(info.activityInfo.packageName, 0)
                        pkgInfoList.add(pkgInfo)
                    }

                }
            }

            // An empty resolve list gives false, which sends openUrl to the AppUtils.openUri
            // fallback.
            return pkgInfoList.size > 0
        }

        /**
         * Open the url using a Custom Tab if Custom Tabs are supported on the device.
         * Otherwise open the url with AppUtils.openUri.
         * @param context
         * @param url the url to open
         */
        fun openUrl(context: Context, url: String) {

            // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
            // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
            // and launch the desired Url with CustomTabsIntent.launchUrl()
            if (isCustomTabsSupported(context)) {

                val builder = CustomTabsIntent.Builder()
                // Shows the page title instead of the URL in the toolbar.
                builder.setShowTitle(true)

                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } else {
                // Custom Tabs are not supported, so fall back to AppUtils.openUri.
                AppUtils.openUri(context, Uri.parse(url))
            }
        }
    }
}
