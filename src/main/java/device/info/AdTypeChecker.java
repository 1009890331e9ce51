package device.info;

import android.content.Context;

import com.ixretor.whosfan.common.util.NetworkUtils;

import ad.mediation.sdk.AdLogger;

/**
 * Checks the mediation makes before it asks a network: is the network's SDK in the app, is the
 * device online, and has the user refused GDPR consent.
 */
public class AdTypeChecker {

    public static class NetworkChecker {
        /** True when the SDK of the network with this id (consent/AdNetworkNames) is linked into the app. */
        public static boolean isAvailable(Context context, String adType) {
            String sdkClass;
            switch (adType) {
                case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                case "41350b05-4415-44b2-8e17-b5fe52d1bd6e": sdkClass = "com.google.android.gms.ads.MobileAds"; break;
                case "9868ea6b-5afd-11e7-8214-02c31b446301": sdkClass = "com.facebook.ads.AudienceNetworkAds"; break;
                case "3419a3a1-4bc1-11ea-a87c-02c31b446301": sdkClass = "com.mopub.common.MoPub"; break;
                case "c7923801-a94e-11ea-8e02-021baddf8c08": sdkClass = "com.gomfactory.adpie.sdk.AdPieSDK"; break;
                case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63": sdkClass = "com.fsn.cauly.CaulyAdView"; break;
                case "259737b6-b23d-11e7-8214-02c31b446301": sdkClass = "com.mobon.sdk.MobonSDK"; break;
                case "5e0ce4ec-57ec-4dbd-9703-dc330d027c40": sdkClass = "com.kakao.adfit.ads.ba.BannerAdView"; break;
                // the mediation's own HTML and reward ads need no SDK
                case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                case "143e7311-4538-11e9-9e1d-02c31b446301": return true;
                default: return false;
            }
            try {
                Class.forName(sdkClass);
                return true;
            } catch (ClassNotFoundException e) {
                AdLogger.log(adType, "SDK not found : " + sdkClass);
                return false;
            }
        }

        /** True when the device has a network. */
        public static boolean check(Context context) {
            return NetworkUtils.isNetworkAvailable(context);
        }

        public static boolean checkNetwork(Context context) {
            return check(context);
        }
    }

    /** The user's GDPR answer, kept in the mediation's preferences (unknown until given). */
    public static class ConsentChecker {
        public enum Status { UNKNOWN, YES, NO }

        private final PrefsStore prefs;

        public ConsentChecker(Context context) {
            prefs = new PrefsStore(context);
        }

        public Status getStatus() {
            return Status.values()[prefs.getInt("gdprConsent", Status.UNKNOWN.ordinal())];
        }

        /** False only when the user refused. */
        public boolean getConsent() {
            return getStatus() != Status.NO;
        }

        public boolean getConsentState() {
            return getConsent();
        }
    }
}
