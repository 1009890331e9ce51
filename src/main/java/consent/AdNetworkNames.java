/*
 * Shared string constants for the ad code: a lookup from network id strings to display names, and
 * enums whose getValue() gives the string used for zone type, error type, load state, event type,
 * ad type and full-screen activity class. Callers compare these strings with equals; for example,
 * RewardAd matches the server's "type" field against the ZoneType values.
 */
package consent;

public class AdNetworkNames {

    /**
     * A switch on a String compares the exact text, so any id not listed, even one that differs
     * only in case, returns "none". A null networkID throws NullPointerException before any case
     * is checked.
     */
    public static String getNetworkName(String networkID) {
        String nwName = "none";
        switch (networkID) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                nwName = "Google AdMob";
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                nwName = "Google Ad Manager";
                break;
            case "259737b6-b23d-11e7-8214-02c31b446301":
                nwName =  "Mobon";
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                nwName = "Facebook";
                break;
            case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                nwName =  "ADOP";
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301" :
                nwName =  "ADOP REWARD";
                break;
            case "c7923801-a94e-11ea-8e02-021baddf8c08" :
                nwName =  "Adpie";
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301" :
                nwName =  "Mopub";
                break;
            case "5e0ce4ec-57ec-4dbd-9703-dc330d027c40" :
                nwName =  "Adfit";
                break;
            case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63" :
                nwName =  "Cauly";
                break;
            default:
                nwName = "none";
                break;
        }

        return nwName;
    }

    /**
     * ZoneType - Warterfall 'v' , Bidding 'b'
     */
    public enum ZoneType {
        /**
         * Matching is exact and case-sensitive, so a server type of "B" selects neither zone type.
         */
        WARTERFALL("v"),
        BIDDING("b");

        /**
         * Set once by the constructor and only read afterwards through getValue.
         */
        private String value = null;

        ZoneType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 에러 종류 설정
     */
    public enum ErrorType {
        /**
         * Most values are exception class simple names, so a caught exception's class name can be
         * compared with them; GDPR is the odd one out and is not an exception name.
         */
        IO("IOException"),
        NOTAVAILABLE("GooglePlayServicesNotAvailableException"),
        REPAIRABLE("GooglePlayServicesRepairableException"),
        EXCEPTION("Exception"),
        GDPR("GDPRNOTCONSENT");

        private String value = null;

        ErrorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 광고 로드 상태
     */
    public enum LoadState {
        /**
         * These are the strings RewardAd keeps in loadState and compares with equals, not the enum
         * constants.
         */
        IDLE("idle"),
        LOADING("loading"),
        LOADED("loaded");

        private String value = null;

        LoadState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 광고 이벤트 종류 설정
     */
    public enum EventType {
        /* 광고 요청 */
        TYPE_REQ("req"),
        /* 광고 없음 */
        TYPE_NOFILL("nofill"),
        /* 광고 로딩 */
        TYPE_LOAD("load"),
        /* 광고 상태 - 노출 */
        TYPE_SHOW("show"),
        /* 광고 상태 - 클릭 */
        TYPE_CLICK("click"),
        /* 광고 상태 - 완료 */
        TYPE_COMPLETE("complete"),
        /* 광고 상태 - 스킵 */
        TYPE_SKIP("skip"),
        /* 광고 상태 - 실패 */
        TYPE_FAIL("fail"),
        /* 인하우스 광고 요청*/
        TYPE_HOUSE("house"),
        /* 광고 상태 - 노출 안됨*/
        TYPE_NOSHOW("noshow");


        /**
         * The string posted as the event type; for example, notifyClick sends "click" and a
         * whole-load failure passes "fail" as its error message.
         */
        private String value = null;

        EventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 광고 유형 설정
     */
    public enum AdType {
        /* Banner ad*/
        TYPE_BANNER("banner"),
        /* Interstitial ad*/
        TYPE_INTERSTITIAL("interstitial"),
        /* Reward ad*/
        TYPE_REWARD("reward"),
        /* crossmob ad*/
        TYPE_CROSSMOB("crossmob"),
        /* native ad*/
        TYPE_NATIVE("native"),
        /* appopen ad*/
        TYPE_APPOPEN("appopen"),
        /* offerwall ad*/
        TYPE_OFFERWALL("offerwall"),
        /* end */
        TYPE_END("end");

        /**
         * The string posted as the ad type; RewardAd always sends "reward".
         */
        private String value = null;

        AdType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 네트워크별 전면 광고 Activity 클래스명
     */
    public enum ActivityClass {
        /**
         * Fully qualified class names, so they can be compared with Class.getName() of a running
         * full-screen activity.
         */
        GOOGLE("com.google.android.gms.ads.AdActivity"),
        FACEBOOK("com.facebook.ads.AudienceNetworkActivity"),
        ADOP("com.prilatec.sdk.interstitial.InterstitialAdopActivity"),
        ADOPREWARD("com.prilatec.sdk.reward.atom.RewardAdopActivity"),
        ADPIE_I("com.gomfactory.adpie.sdk.InterstitialActivity"),
        ADPIE_R("com.gomfactory.adpie.sdk.videoads.VideoFullScreenActivity"),
        MOPUB_I("com.mopub.mobileads.MoPubActivity"),
        MOPUB_R("com.mopub.mobileads.MraidVideoPlayerActivity");


        private String value;

        ActivityClass(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
