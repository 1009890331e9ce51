/*
 * Runs a self-refreshing banner slot. On each timer tick, AdIdTask fetches the advertising id off
 * the main thread. AdListTask then requests and parses a JSON list of ad entries, keeps the
 * supported and available ones, sorts them, and passes the entry at adIndex to dispatchAd. The
 * loader that dispatchAd picks reports back through onAdLoaded, handleNoFill, onAdClicked and
 * wrapAdView. handleNoFill walks adList through adIndex and, once the list is used up, shows a
 * house image or tells the listener. setAdInfo must run before the first tick, because the tasks
 * read and write currentAd; preloadBannerLoadTime is static and so shared by every instance.
 */
package ad.sdk.core.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

import com.prilatec.sdk.arpm.LabelInfoManager;
import com.prilatec.sdk.arpm.entry.ArpmEntry;
import consent.AdNetworkNames;
import device.info.AdTypeChecker;
import device.info.DeviceInfoCollector;
import ad.banner.*;
import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;
import ad.mediation.sdk.BaseAd;

public class AdContainer extends BaseAd {
    /**
     * Time in epoch milliseconds when a pre-banner was last dispatched, shared across all
     * containers; 0 means none has been dispatched yet in this process.
     */
    private static long preloadBannerLoadTime = 0;

    public LabelInfoManager labelInfoManager;
    protected ArpmEntry labelConfig;

    /**
     * Sorted entries from the latest successful response; only replaced on the UI thread in
     * AdListTask.onPostExecute, and indexed by adIndex.
     */
    protected List<AdConfig> adList;
    /**
     * Starts as the entry parsed by setAdInfo, then is replaced by each entry chosen for display,
     * so the next AdIdTask builds its request from the last shown entry and the private setters
     * act on whichever entry is current.
     */
    protected AdConfig currentAd;

    public AdOptions childDirectedConfig = new AdOptions();

    /**
     * Task and timer are created once by startRefreshTimer and both cleared by stopRefreshTimer,
     * so a later start builds fresh ones.
     */
    TimerTask refreshTask;
    Timer refreshTimer;
    AdListTask adListTask;

    private Activity activity;

    private boolean preloadHouseImg;
    private View previousView;
    private RelativeLayout previousLayout;
    private ImageView houseImageView;

    private RelativeLayout houseLayout;
    private BannerListener adViewListener = null;
    private DeviceInfoCollector deviceInfo;

    private AdMobBanner adMobHandler = null;
    private AdManagerBannerLoader adManagerHandler = null;
    private CaulyBannerLoader caulyHandler = null;
    private FacebookBannerLoader facebookHandler = null;
    private HtmlBannerLoader htmlHandler = null;
    private AdpieBannerLoader adpieHandler = null;
    private MoPubBanner moPubHandler = null;
    private MobonBanner mobonHandler = null;
    private KakaoBannerLoader kakaoHandler = null;

    /**
     * Position in adList of the entry being tried; reset to 0 on a load, when the list is used up,
     * or when fill rate is off, so each refresh starts from the top.
     */
    private int adIndex = 0;
    /**
     * Milliseconds between refreshes; only read when the timer is first scheduled, so setInterval
     * must come before startRefreshTimer to take effect.
     */
    private long refreshInterval = 60000;

    private boolean houseAdEnabled = true;
    private boolean fillRateEnabled = true;

    /**
     * Two house image sources; once the byte setter runs, useByteHouseImg stays true and the
     * bitmap is used in place of the resource.
     */
    private byte[] houseImgBytes;
    private int houseImgResId;
    private boolean useByteHouseImg = false;
    /**
     * Entry whose banner type is "prebanner", set while parsing; it is not cleared between
     * responses, so a later response without one keeps the earlier entry.
     */
    private AdConfig preBannerAd = null;
    private int preloadHours = 3;

    /**
     * Age check by wall clock, strictly greater: with validHours 3 the expiry is 10,800,000 ms, so
     * a load 4 h ago (14,400,000 ms) is expired while exactly 3 h is not.
     */
    private boolean isExpired(long validHours, long lastLoadedTime) {

        long nowTime = new Date().getTime();
        long timeDiffMillis = nowTime - lastLoadedTime;

        long expiry = validHours * 3600 * 1000;
        return timeDiffMillis > expiry;
    }

    /**
     * True when no pre-banner has been dispatched yet, or the last one was more than preloadHours
     * ago.
     */
    private boolean needsPreload() {
        AdLogger.log("", "mPreloadBannerLoadTime : " + preloadBannerLoadTime);

        if (preloadBannerLoadTime == 0) {
            return true;
        } else {
            return isExpired(preloadHours, preloadBannerLoadTime);
        }

    }

    /**
     * The base view gets the application context while the activity itself is kept so
     * getCurrentActivity can hand it out.
     */
    public AdContainer(Activity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;

        initViews();
    }

    /**
     * Sends device info at construction and creates the single house ImageView that both house
     * display paths reuse; exceptions are only logged.
     */
    protected void initViews() {
        try {
            deviceInfo = new DeviceInfoCollector(getContext());
            deviceInfo.sendDeviceInfo();

            houseImageView = new ImageView(getContext());
            removeAllViews();


        } catch (Exception e) {

            AdLogger.log("", "Bidmad BaseAdView initUI error : " + e.toString());
        }
    }

    /**
     * Repeat calls while a timer exists do nothing; the delay of 0 makes the first request start
     * at once, and every tick begins a new AdIdTask.
     */
    public void startRefreshTimer() {
        try {
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        new AdIdTask().execute();
                    }
                };
            }

            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.scheduleAtFixedRate(refreshTask, 0, refreshInterval);
            }

        } catch (Exception e) {
            AdLogger.log("", "Bidmad BaseAdView load error : " + e.toString());
        }
    }

    /**
     * Tracks a banner CLICK for the clicked entry, then notifies the listener if one is set.
     */
    public void onAdClicked(AdConfig info) {
        AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_CLICK.getValue(),
                info);

        if (adViewListener != null) {
            adViewListener.onClickAd();
        }
    }


    /**
     * Must be called before the refresh timer starts, because AdIdTask.onPostExecute writes the
     * advertising id into currentAd.
     */
    public void setAdInfo(String configStr) {

        currentAd = new AdConfig(configStr);
    }


    public void setAdViewListener(BannerListener listener) {
        this.adViewListener = listener;
    }


    public void setChildDirected(boolean isChild) {
        childDirectedConfig.setChildDirected(isChild);
    }


    public void setHouseImg(int value) {
        this.houseImgResId = value;
    }


    /**
     * Shows the resource image right away only if setHouseImg(int) already gave a positive id;
     * onAdLoaded later removes it under the same two conditions.
     */
    public void setHouseImgPreload(boolean preload) {
        this.preloadHouseImg = preload;

        if (preloadHouseImg && houseImgResId > 0) {
            showHouseImage();
        }

    }


    /**
     * Takes seconds and clamps to 60–120 s: 90 gives 90000 ms, 30 gives 60000, 200 gives 120000.
     */
    public void setInterval(int second) {

        if (second > 120) {
            refreshInterval = 120000;
        } else if (second < 60) {
            refreshInterval = 60000;
        } else {
            refreshInterval = second * 1000;
        }
    }


    /**
     * Called when a loader gets no fill. With three entries, a failure at index 0 moves to 1 and
     * dispatches it, then to 2; a failure there makes adIndex 3, which is not less than the size,
     * so NOSHOW is tracked, the house fallback runs, and adIndex goes back to 0.
     */
    public void handleNoFill(String event, AdConfig info) {
        AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), event, info);

        // A pre-banner runs alongside the main entry, so its failure only tells the listener and
        // leaves adIndex untouched.
        if (info.isPreBanner()) {
            AdLogger.log("", "PreBanner PassBack Stop");
            if (adViewListener != null) {
                adViewListener.onFailedAd();
            }
            return;
        }


        // With fill rate off, the first failure skips the rest of the list and goes straight to
        // the house fallback.
        if (fillRateEnabled) {
            adIndex++;

            if (adIndex >= adList.size()) {
                AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_NOSHOW.getValue(),
                        info);

                // With no house image of either kind, only the listener is told. With one, HOUSE
                // is tracked and the listener gets onLoadAd.
                if (houseImgBytes == null && houseImgResId == 0) {
                    if (adViewListener != null) {
                        adViewListener.onFailedAd();
                    }
                } else {

                    // The byte image wins over a resource id whenever the byte setter has been
                    // used.
                    if (useByteHouseImg) {
                        showHouseBitmap();
                    } else {
                        showHouseImage();
                    }

                    AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_HOUSE.getValue(),
                            info);

                    if (adViewListener != null) {
                        adViewListener.onLoadAd();
                    }
                }

                adIndex = 0;
            } else {
                AdConfig currentInfo = adList.get(adIndex);
                final String adType = currentInfo.getAdType();

                dispatchAd(adType, currentInfo);

            }
        } else {

            // Same fallback as an exhausted list, but no NOSHOW event is tracked.
            if (houseImgBytes == null && houseImgResId == 0) {
                if (adViewListener != null) {
                    adViewListener.onFailedAd();
                }
            } else {

                if (useByteHouseImg) {
                    showHouseBitmap();
                } else {
                    showHouseImage();
                }

                AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_HOUSE.getValue(),
                        info);

                if (adViewListener != null) {
                    adViewListener.onLoadAd();
                }
            }

            adIndex = 0;
        }

    }


    /**
     * Resets adIndex so the next response is tried from its first entry, drops a preloaded house
     * image, tracks LOAD and notifies the listener.
     */
    public void onAdLoaded(AdConfig info) {
        adIndex = 0;


        if (houseImgResId > 0 && preloadHouseImg) {
            removeHouseViews();
        }

        AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_LOAD.getValue(),
                info);

        if (adViewListener != null) {
            adViewListener.onLoadAd();
        }


    }

    /**
     * These setters change currentAd, which onPostExecute replaces with each displayed entry, so
     * they affect only the entry current at call time.
     */
    private void setAge(int age) {
        currentAd.setAge(age);
    }


    /**
     * When false, handleNoFill skips the remaining entries and falls back at once.
     */
    private void setFillRate(boolean fill) {
        fillRateEnabled = fill;
    }


    private void setGender(String gender) {
        currentAd.setGender(gender);
    }


    /**
     * When false, both house display methods do nothing and wrapAdView leaves house views in
     * place.
     */
    private void setHouseAd(boolean house) {
        houseAdEnabled = house;
    }


    private void setHouseAdURL(String url) {
    }

    private void setKeyword(String keyword) {
        currentAd.setKeyword(keyword);
    }


    private void setRefresh(boolean refresh) {
    }


    public void cleanup() {

    }

    /**
     * Stops the refresh timer; the owning activity calls this from onDestroy.
     */
    public void stopRefreshTimer() {
        // A cancelled java.util.Timer cannot schedule again, so both references are nulled to let
        // startRefreshTimer build new ones.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * AD_ID 가져오기
     */
    private class AdIdTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // On any failure the empty string is kept and the request still goes ahead.
            String adId = "";

            try {
                // Getting the advertising id can block, which is why it runs in doInBackground.
                adId = AdIdProvider.getAdId(getContext());
            } catch (Exception e) {
                AdLogger.log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
            }

            return adId;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread; the id is stored in currentAd and the label manager before
            // currentAd is passed to buildAdUrl, with the device country upper-cased.
            currentAd.setAdId(result);

            LabelInfoManager.setAdId(result);

            adListTask = new AdListTask(AdApi.buildAdUrl(currentAd, deviceInfo.getCountry().toUpperCase()),
                    getContext(), currentAd);

            adListTask.execute();
        }

    }

    private class AdListTask extends AsyncTask<Void, Void, List<AdConfig>> {
        private String adUrl;
        private Context context;
        /**
         * Set before each cancel(true) so onCancelled can tell a failed request from any other
         * cancellation.
         */
        private boolean failed = false;
        private String refererName = "";
        private String areaIdx = "";
        private String adDomain = "";

        /**
         * Copies the referer and the just-set advertising id so every parsed entry carries them.
         */
        public AdListTask(String url, Context context, AdConfig info) {
            adUrl = url;
            this.context = context;
            refererName = info.getRefererName();
            adDomain = info.getAdId();
        }

        @Override
        protected List<AdConfig> doInBackground(Void... voids) {

            // Local list; the outer adList field is only swapped in on the UI thread in
            // onPostExecute.
            List<AdConfig> adList = new ArrayList<AdConfig>();

            try {
                JSONObject resultObject = AdApi.requestJson(adUrl);
                AdLogger.log("", "AD_URL : " + adUrl);

                // cancel(true) here makes AsyncTask call onCancelled instead of onPostExecute,
                // which is where the failure fallback runs.
                if (resultObject == null) {
                    failed = true;
                    cancel(true);
                }

                String command = resultObject.getString("command");

                // Any command value other than "ok" counts as a failed request.
                if (!command.equals("ok")) {
                    failed = true;
                    cancel(true);
                }

                if (!resultObject.isNull("label_service")) {
                    resultObject.getJSONObject("label_service");
                }

                // The parsed label config is handed to every loader by dispatchAd.
                labelInfoManager = new LabelInfoManager();
                labelConfig = labelInfoManager.parseLabelInfo(resultObject);

                JSONObject ads = resultObject.getJSONObject("ads");

                // One session id per response, shared by every entry built from it.
                String sessionId = UUID.randomUUID().toString();
                Iterator<String> iter = ads.keys();

                // area index of the ad ordered first
                while (iter.hasNext()) {
                    // If several entries have order 1, the one met last sets the first area index.
                    JSONObject currentAd = ads.getJSONObject(iter.next());

                    if (currentAd.has("areaidx") && currentAd.has("order") && (currentAd.getInt("order") == 1)) {
                        areaIdx = currentAd.getString("areaidx");
                    }
                }

                // Second pass builds one AdConfig per entry; missing keys leave empty strings and
                // order 0.
                Iterator<String> iterAd = ads.keys();

                while (iterAd.hasNext()) {
                    JSONObject currentAd = ads.getJSONObject(iterAd.next());
                    String adCode = "";
                    String pubId = "";
                    String passBack = "";
                    String adType = "";
                    String advIdx = "";
                    String areaIdx = "";
                    String width = "";
                    String height = "";
                    String advPrice = "";
                    String publisherCode = "";
                    String mediaCode = "";
                    String sectionCode = "";

                    int order = 0;

                    if (currentAd.has("adcode")) {
                        adCode = currentAd.getString("adcode");
                    }
                    if (currentAd.has("pubid")) {
                        pubId = currentAd.getString("pubid");
                    }
                    if (currentAd.has("passback")) {
                        passBack = currentAd.getString("passback");
                    }

                    if (currentAd.has("adtype")) {
                        adType = currentAd.getString("adtype");
                    }
                    if (currentAd.has("advidx")) {
                        advIdx = currentAd.getString("advidx");
                    }
                    if (currentAd.has("areaidx")) {
                        areaIdx = currentAd.getString("areaidx");
                    }
                    if (currentAd.has("adweight")) {
                        currentAd.getString("adweight");
                    }
                    if (currentAd.has("order")) {
                        order = currentAd.getInt("order");
                    }

                    if (currentAd.has("width")) {
                        width = currentAd.getString("width");
                    }
                    if (currentAd.has("height")) {
                        height = currentAd.getString("height");
                    }
                    if (currentAd.has("adv_price")) {
                        advPrice = currentAd.getString("adv_price");
                    }

                    if (currentAd.has("publisher_code")) {
                        publisherCode = currentAd.getString("publisher_code");
                    }

                    if (currentAd.has("media_code")) {
                        mediaCode = currentAd.getString("media_code");
                    }

                    if (currentAd.has("section_code")) {
                        sectionCode = currentAd.getString("section_code");
                    }

                    AdConfig info = new AdConfig("");
                    info.setAdId(adDomain);
                    info.setRefererName(refererName);
                    info.setSessionId(sessionId);
                    info.setWidth(width);
                    info.setHeight(height);
                    info.setAdCode(adCode);
                    info.setPubId(pubId);
                    info.setAdType(adType);
                    info.setAdvIdx(advIdx);
                    info.setAreaIdx(areaIdx);
                    info.setOrder(order);
                    // Size is "width x height", for example "320x50"; with both missing it is just
                    // "x".
                    info.setSize(width + "x" + height);
                    info.setAdvPrice(advPrice);
                    info.setPublisherCode(publisherCode);
                    info.setMediaCode(mediaCode);
                    info.setSectionCode(sectionCode);
                    info.setFirstAreaIdx(this.areaIdx);
                    info.setPassback(passBack);

                    // Only these type ids are kept, and only if the checker reports them
                    // available; they match the cases in dispatchAd, so each kept entry has a
                    // loader.
                    switch (adType) {
                        case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
                        case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                        case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                        case "9868ea6b-5afd-11e7-8214-02c31b446301":
                        case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                        case "c7923801-a94e-11ea-8e02-021baddf8c08":
                        case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                        case "259737b6-b23d-11e7-8214-02c31b446301":
                        case "5e0ce4ec-57ec-4dbd-9703-dc330d027c40":
                            if (AdTypeChecker.NetworkChecker.isAvailable(context, adType)) {
                                adList.add(info);

                                // Among available entries, one whose banner type lowercases to
                                // "prebanner" is also remembered; with several, the last one wins.
                                if ("prebanner".equals(info.getBannerType().toLowerCase())) {
                                    preBannerAd = info;
                                }
                            }
                            break;
                        default:
                            break;
                    }


                }

                // A response that yields no usable entries is treated as a failure.
                if (adList.size() < 1) {
                    AdLogger.log("", "adList null");
                    failed = true;
                    cancel(true);
                }

            } catch (Exception e) {
                // Any parse error, such as a missing "command" or "ads" key, is a failure.
                failed = true;
                cancel(true);
            }

            // Sorted with AdConfig.AdComparator, so index 0 is the entry tried first.
            Collections.sort(adList, new AdConfig.AdComparator());

            for (AdConfig info : adList) {
                if (!info.getAdType().equals("2d4833cf-330b-11e8-bbc3-02c31b446301"))
                    AdLogger.log("", "BaseAdView log : " + info.toString());
            }

            return adList;
        }

        @Override
        protected void onPostExecute(List<AdConfig> result) {
            super.onPostExecute(result);

            try {
                // adIndex is not reset here; it is normally 0 after a load or an exhausted list.
                adList = result;

                AdConfig info = adList.get(adIndex);
                currentAd = info;

                // Besides the main entry, the remembered pre-banner is also dispatched if it is a
                // different entry and needsPreload holds; the timestamp is taken at dispatch time,
                // not when it loads.
                if (preBannerAd != null && preBannerAd != info && needsPreload()) {
                    final String adType = preBannerAd.getAdType();
                    preBannerAd.setPreBanner(true);
                    dispatchAd(adType, preBannerAd);
                    preloadBannerLoadTime = new Date().getTime();
                }

                final String adType = info.getAdType();
                dispatchAd(adType, info);

            } catch (Exception e) {
                // Errors from picking or dispatching an entry are only logged; nothing is shown
                // and the listener is not told.
                AdLogger.log("", "AsyncTask onPostExecute Error : " + e.toString());
                e.printStackTrace();
            }

        }

        @Override
        protected void onCancelled() {
            // Only a cancellation marked as failed triggers the fallback: the listener's
            // onFailedAd with no house image, or the house image plus onLoadAd.
            if (failed) {
                try {
                    AdLogger.log("", "Fail Load AD");
                    if (houseImgBytes == null && houseImgResId == 0) {
                        if (adViewListener != null) {
                            adIndex = 0;
                            adViewListener.onFailedAd();
                        }
                    } else {
                        AdLogger.log("", "Fail Load AD");

                        if (useByteHouseImg) {
                            showHouseBitmap();
                        } else {
                            showHouseImage();
                        }

                        if (adViewListener != null) {
                            adIndex = 0;
                            adViewListener.onLoadAd();
                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tracks REQ for every call, creates each loader on first use and reuses it on later
     * refreshes, and passes this container so the loader can call back.
     */
    private void dispatchAd(String adType, AdConfig info) {

        AdApi.trackEvent(getContext(), AdNetworkNames.AdType.TYPE_BANNER.getValue(), AdNetworkNames.EventType.TYPE_REQ.getValue(), info);

        switch (adType) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                if (adMobHandler == null) {
                    adMobHandler = new AdMobBanner();
                }
                adMobHandler.load(this, info, labelConfig);
                break;


            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                if (adManagerHandler == null) {
                    adManagerHandler = new AdManagerBannerLoader();
                }
                adManagerHandler.load(this, info, labelConfig);
                break;

            case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
                if (caulyHandler == null) {
                    caulyHandler = new CaulyBannerLoader();
                }
                caulyHandler.load(this, info, labelConfig);
                break;

            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                if (facebookHandler == null) {
                    facebookHandler = new FacebookBannerLoader();
                }
                facebookHandler.load(this, info, labelConfig);
                break;

            case "2d4833cf-330b-11e8-bbc3-02c31b446301":
                if (htmlHandler == null) {
                    htmlHandler = new HtmlBannerLoader();
                }
                htmlHandler.load(this, info, labelConfig);
                break;

            case "c7923801-a94e-11ea-8e02-021baddf8c08":
                if (adpieHandler == null) {
                    adpieHandler = new AdpieBannerLoader();
                }
                adpieHandler.load(this, info, labelConfig);
                break;

            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
                if (moPubHandler == null) {
                    moPubHandler = new MoPubBanner();
                }
                moPubHandler.load(this, info, labelConfig);
                break;

            case "259737b6-b23d-11e7-8214-02c31b446301":
                if (mobonHandler == null) {
                    mobonHandler = new MobonBanner();
                }
                mobonHandler.load(this, info, labelConfig);
                break;

            case "5e0ce4ec-57ec-4dbd-9703-dc330d027c40":
                if (kakaoHandler == null) {
                    kakaoHandler = new KakaoBannerLoader();
                }
                kakaoHandler.load(this, info, labelConfig);
                break;

            default:
                // An unrecognised type only moves adIndex forward; no loader starts.
                adIndex++;
                break;
        }
    }

    /**
     * Using this setter switches house fallback to the bitmap path for the rest of the container's
     * life.
     */
    public void setHouseImg(byte[] houseImgBytes) {
        this.houseImgBytes = houseImgBytes;
        this.useByteHouseImg = true;
    }

    /**
     * Returns the activity given to the constructor.
     */
    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * Clears all children, then builds a centred full-width wrapper. If currentAd has a width, the
     * image is sized in dp times density: width "320" at density 2.0 gives 640 px. Without a
     * width, the view keeps its earlier layout params.
     */
    private void showHouseImage() {

        if (houseAdEnabled) {
            removeAllViews();

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(params);
            relativeLayout.setGravity(Gravity.CENTER);

            if(currentAd != null && !currentAd.getWidth().isEmpty()) {

                int width = (int)(Integer.parseInt(currentAd.getWidth()) * getContext().getResources().getDisplayMetrics().density);
                int height = (int)(Integer.parseInt(currentAd.getHeight()) * getContext().getResources().getDisplayMetrics().density);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
                houseImageView.setLayoutParams(params2);
                houseImageView.setAdjustViewBounds(true);
                houseImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
           }
          houseImageView.setImageResource(houseImgResId);

          if (getChildCount() == 0) {
              removeHouseViews();

              // Remembered so removeHouseViews can detach the wrapper later.
              houseLayout = relativeLayout;
              relativeLayout.addView(houseImageView);
              addView(relativeLayout);
          }
        }
    }

    /**
     * Unlike showHouseImage, this does not clear children, so the image is only attached when the
     * container is empty. The bytes are decoded and scaled to 320 by 50 dp converted through
     * dpToPx.
     */
    private void showHouseBitmap(){

        if (houseAdEnabled && getResources() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is the value of RelativeLayout.TRUE, which turns on the centring rule.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            houseImageView.setLayoutParams(params);

            houseImageView.setAdjustViewBounds(true);

            int width = (int) com.prilatec.sdk.arpm.LabelInfoManager.dpToPx(getResources(), 320);
            int height = (int) com.prilatec.sdk.arpm.LabelInfoManager.dpToPx(getResources(), 50);

            Bitmap decodebmp = BitmapFactory.decodeByteArray(houseImgBytes, 0, houseImgBytes.length);
            decodebmp = Bitmap.createScaledBitmap(decodebmp, width, height, true);

            houseImageView.setImageBitmap(decodebmp);

            if (getChildCount() == 0) {
                removeHouseViews();
                addView(houseImageView);
            }
        }
    }

    /**
     * Detaches the image view from whichever parent holds it, the wrapper or this container, and
     * then the wrapper; both steps are needed because the bitmap path adds the image directly.
     */
    private void removeHouseViews() {
        if (houseImageView != null && houseImageView.getParent() != null) {
            AdLogger.log("", "mHouseAd remove : ");
            ((ViewGroup) houseImageView.getParent()).removeView(houseImageView);
        }

        if (houseLayout != null && houseLayout.getParent() != null) {
            AdLogger.log("", "banner AD remove Layout : ");
            ((ViewGroup) houseLayout.getParent()).removeView(houseLayout);
        }
    }

    /**
     * Detaches the previous ad view and its wrapper, wraps the new view in a centred full-width
     * layout and remembers both for the next call. It returns the wrapper without adding it to
     * this container, so the caller must attach it.
     */
    public View wrapAdView(View view, AdConfig info) {

        if (houseAdEnabled) {
            removeHouseViews();
        }

        if (previousView != null) {
            ViewGroup parent = (ViewGroup) previousView.getParent();
            if (parent != null) {
                AdLogger.log("", "banner AD removeView.");
                parent.removeView(previousView);
            }
        }

        if (previousLayout != null) {
            ViewGroup parent = (ViewGroup) previousLayout.getParent();

            if (parent != null) {
                AdLogger.log("", "banner AD remove Layout.");
                parent.removeView(previousLayout);
            }
        }

        AdLogger.log("", "banner AD Layout = " + view.getWidth());
        AdLogger.log("", "banner AD Layout = " + view.getHeight());

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(view);

        previousView = view;
        previousLayout = relativeLayout;

        return relativeLayout;
    }

}
