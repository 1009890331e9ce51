/*
 * A web-view fragment whose page calls native code through a JavaScript bridge named "whosfanJs"
 * to buy coin products with Google Play Billing or to watch reward ads from two ad SDKs. Results
 * go back to the page by loading javascript: URLs that call afterPurchaseCoin or giveRewards.
 * onCreate builds both ad objects, starts loading them, reads its arguments, connects billing and
 * calls restoreInappPurchases. onActivityCreated then attaches the bridge. A purchase request is
 * held in the purchase field while SKU details are queried, the billing flow runs and the bought
 * item is consumed. A reward request is held in pendingReward until an ad closes, and the reward
 * is sent only if the ad was rewarded or fully played.
 */
package com.ixretor.whosfan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation.sdk.AdIdProvider;
import ad.bidreward.RewardAd;
import ad.bidreward.RewardEventListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.data.advertise.WebRewardAdopObject;
import com.ixretor.whosfan.data.purchase.PurchaseObject;
import com.ixretor.whosfan.data.user.WFAccount;
import com.igaworks.ssp.IgawSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.IgawRewardVideoAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoinShopFragment extends IxretorWebViewFragment {
    /**
     * Set true only when billing setup finishes with OK; while it is false, startPurchase shows a
     * toast and does not query the store.
     */
    private boolean billingConnected = false;
    /**
     * Read from the call_js_ixretor argument; while false, sendRewards returns without calling the
     * page.
     */
    private boolean callJsIxretor = false;
    /**
     * The purchase request in progress. Each startPurchase replaces it, and the billing callbacks
     * attach the Purchase and BillingResult to it before it is reported to the page.
     */
    private PurchaseObject purchase = null;
    private boolean adRewarded = false;
    private boolean videoCompleted = false;
    /**
     * Shared by both ad paths: non-null means a reward request is waiting for an ad to close.
     * Every close and every load failure clears it.
     */
    private WebRewardAdopObject pendingReward = null;

    /**
     * Set after a video load fails, so the next showRewardsAdPopcorn reloads and
     * OnRewardVideoAdLoaded shows the ad at once, then clears it.
     */
    private boolean showAdWhenLoaded = false;
    private boolean adLoadFailed = false;

    /**
     * Becomes 1 after the first video load failure, which is silent; every later failure shows a
     * toast.
     */
    private int videoLoadFailures = 0;
    /**
     * Grows on each failed RewardAd load; the toast appears from the second failure on.
     */
    private int adLoadFailures = 0;

    WFAccount account;

    private RewardAd rewardAd;
    private IgawRewardVideoAd rewardVideoAd;
    private BillingClient billingClient;

    /**
     * Receives RewardAd events; it turns the onRewarded and onAdClosed pair into a single
     * sendRewards call.
     */
    private class AdRewardListener implements RewardEventListener {
        @Override
        public void onAdShowFailed(String s) {
            hideProgress();
            // A failed show triggers a fresh load, and loadRewardAd also clears adRewarded.
            loadRewardAd();
        }

        @Override
        public void onAdOpened(String s) {}

        @Override
        public void onAdLoaded(String s) {
            // adLoadFailed means a load failed earlier and showRewardsAd then called load again.
            // When that retry succeeds, the ad is requested at once, so the user does not have to
            // ask again.
            if (adLoadFailed) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardAd.requestAd();
                    }
                });
                adLoadFailed = false;
            }
            hideProgress();
        }

        @Override
        public void onAdClicked(String s) {}

        @Override
        public void onAdLoadFailed(String s) {
            adLoadFailed = true;
            hideProgress();
            // Dropping the waiting reward lets the next showRewardsAd call start a new request
            // instead of being blocked.
            pendingReward = null;

            if (adLoadFailures > 0) {
                AppUtils.showToast(getContext(), R.string.fail_to_load_video);
            }
            adLoadFailures++;
        }

        @Override
        public void onAdClosed(String s) {
            // Only a close that follows onRewarded sends the reward; closing early sends nothing
            // and still clears the request.
            if (adRewarded && pendingReward != null) {
                sendRewards(pendingReward);
            }
            pendingReward = null;
            adRewarded = false;
        }

        @Override
        public void onAdShown(String s) {
            hideProgress();
        }

        @Override
        public void onRewarded(String s) {
            adRewarded = true;
        }
    }

    private void addJsBridge(WebView wv) {
        if (wv == null)
            return;

        wv.addJavascriptInterface(
                new Object() {
                    @JavascriptInterface
                    public void closeActivity() {
                        onCloseClick();
                    }

                    @JavascriptInterface
                    public void showRewardsAd(String uuid, String productIdx, String hour, String count) {
                        if (pendingReward == null && rewardAd.isLoaded()) {
                            // The user number comes from the signed-in account, not from the
                            // page's arguments.
                            pendingReward = new WebRewardAdopObject(String.valueOf(account.info.userNum), productIdx, hour, count);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rewardAd.requestAd();
                                }
                            });
                        } else {
                            if (adLoadFailed) {
                                pendingReward = new WebRewardAdopObject(String.valueOf(account.info.userNum), productIdx, hour, count);
                                rewardAd.load();
                            } else {
                                Toast.makeText(getContext(), R.string.ad_not_loaded, Toast.LENGTH_SHORT).show();
                                pendingReward = null;
                            }
                        }
                    }

                    @JavascriptInterface
                    public void purchaseCoin(String userNum, String productIdx, String productOptionIdx, String creditType, String value, String description) {
                        // Packs the page's values into a PurchaseObject and hands it to
                        // startPurchase, which reports back through afterPurchaseCoin.
                        startPurchase(new PurchaseObject(null, null, description, userNum, productIdx, productOptionIdx, creditType, value));
                    }

                    @JavascriptInterface
                    public void showRewardsAdPopcorn(String productIdx, String hour, String count) {
                        // Stored before the readiness check, so any request waiting before is
                        // replaced.
                        pendingReward = new WebRewardAdopObject(String.valueOf(account.info.userNum), productIdx, hour, count);
                        if (rewardVideoAd.isReady()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rewardVideoAd.showAd();
                                }
                            });
                        } else {
                            // showAdWhenLoaded is set only after a video load failed. In that case
                            // the ad is reloaded here and shown by OnRewardVideoAdLoaded.
                            if (showAdWhenLoaded) {
                                rewardVideoAd.loadAd();
                            } else {
                                Toast.makeText(getContext(), R.string.ad_not_loaded, Toast.LENGTH_SHORT).show();
                                pendingReward = null;
                            }
                        }
                    }
                },
                "whosfanJs"
        );
    }

    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The returned code is not used; the outcome arrives later through purchaseListener.
        billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private void notifyPurchaseResult(final String str, final String data, PurchaseObject purchaseObject) {
        // Calls afterPurchaseCoin with eight string arguments. The status text (SUCCESS, PENDING,
        // CANCEL or FAIL) and the purchase token, or empty, come after the request's own values.
        String url = "javascript:afterPurchaseCoin('"
                + jsString(purchaseObject.getUserNum()) + "', '"
                + jsString(purchaseObject.getProductIdx()) + "', '"
                + jsString(purchaseObject.getProductOptionIdx()) + "', '"
                + jsString(purchaseObject.getCreditType()) + "', '"
                + jsString(purchaseObject.getValue()) + "', '"
                + jsString(str) + "', '"
                + jsString(data) + "', '"
                + jsString(purchaseObject.toString()) + "')";
        currentWebView.loadUrl(url);
    }

    private PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            // A successful update passes each purchase to handlePurchase with consume true. Cancel
            // and any other code report CANCEL or FAIL for the request in the purchase field.
            if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase, true);
                }
            } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                purchase.setBillingResult(billingResult);
                notifyPurchaseResult("CANCEL", "", purchase);
            } else{
                // Handle any other error codes.
                purchase.setBillingResult(billingResult);
                notifyPurchaseResult("FAIL", "", purchase);
            }
        }
    };

    private void restoreInappPurchases() {
        if (billingClient != null) {
            // Asks the billing client for the in-app purchases it holds and passes each to
            // handlePurchase with consume false. purchaseListener uses the same path with true.
            Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (queryPurchases.getPurchasesList() != null) {
                for (Purchase purchase : queryPurchases.getPurchasesList()) {
                    handlePurchase(purchase, false);
                }
            }
        }
    }

    /**
     * The values are stored in an argument Bundle so they survive fragment recreation; onCreate
     * reads call_js_ixretor back.
     */
    public static CoinShopFragment newInstance3(String url, boolean showControl, boolean callJsIxretor) {
        CoinShopFragment fragment = new CoinShopFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("show_control", showControl);
        args.putBoolean("call_js_ixretor", callJsIxretor);

        fragment.setArguments(args);
        return fragment;
    }

    private void handlePurchase(Purchase purchase, boolean consume) {
        if (consume) {
            // Attaches the Play purchase to the current request, then consumes it by token so the
            // same coin product can be bought again.
            this.purchase.setPurchase(purchase);

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    CoinShopFragment.this.purchase.setBillingResult(billingResult);
                    // OK reports SUCCESS with the token; any other consume result reports PENDING,
                    // also with the token.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        notifyPurchaseResult("SUCCESS", purchaseToken, CoinShopFragment.this.purchase);
                    } else {
                        notifyPurchaseResult("PENDING", purchaseToken, CoinShopFragment.this.purchase);
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void initRewardAd() {
        // Builds the ad only while the field is null. onDestroyView and onDetach null it, so
        // onActivityCreated can rebuild and reload it.
        if (rewardAd == null) {
            rewardAd = new RewardAd(this.getActivity());
            rewardAd.setAdInfo("YOUR_REWARD_AD_KEY");

            // 리워드 이벤트 처리를 위한 리스너
            rewardAd.setRewardListener(new AdRewardListener());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After the view was destroyed rewardAd is null again; it is rebuilt here before the
        // bridge uses it.
        if (rewardAd == null) {
            initRewardAd();
            loadRewardAd();
        }

        // The bridge is attached on every onActivityCreated, so a recreated webView gets it too.
        addJsBridge(webView);
    }

    private void loadRewardAd() {
        if (rewardAd != null) {
            rewardAd.load();
        }
        // Cleared on each load, so a reward flag from an earlier ad cannot send a reward for the
        // next one.
        adRewarded = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects registering the same subscriber twice, so a repeated onCreate checks
        // first.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AdIdProvider.setEnabled(true);

        // 광고 관련 초기화
        initRewardAd();
        loadRewardAd();

        initVideoAd();
        // Starts the first video load, so the ad can be ready when the page asks for it.
        rewardVideoAd.loadAd();

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.getBoolean("show_control", false);
                callJsIxretor = bundle.getBoolean("call_js_ixretor", false);
            }
        }

        account = WFAccount.get();

        // initBilling must run first: restoreInappPurchases returns without doing anything while
        // billingClient is null.
        initBilling();
        restoreInappPurchases();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Releases the video ad and unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardAd = null;
        rewardVideoAd.destroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rewardAd = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rewardAd = null;
    }

    private void sendRewards(WebRewardAdopObject reward) {
        if (!callJsIxretor) {
            return;
        }

        // Calls giveRewards with the user number, product index, hour and count, each escaped by
        // jsString; nothing is sent when there is no current web view.
        String url = "javascript:giveRewards('" + jsString(reward.getUserNum()) + "', '" + jsString(reward.getProductIdx()) + "', '" + jsString(reward.getHour()) + "', '" + jsString(reward.getCount()) + "')";
        if (currentWebView != null) {
            currentWebView.loadUrl(url);
        }
    }

    private void startPurchase(PurchaseObject purchaseObject){
        // Stored before the connection check, so a refused request still replaces the previous
        // one.
        this.purchase = purchaseObject;
        if (billingConnected) {
            List<String> productIds = new ArrayList<>();
            productIds.add(this.purchase.getProductId());

            SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
            paramsBuilder.setSkusList(productIds);
            paramsBuilder.setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                    try {
                        // Only the first SKU detail is used. An empty result throws
                        // IndexOutOfBoundsException, which is caught, so no flow starts and
                        // nothing is reported to the page.
                        launchBillingFlow(getActivity(), list.get(0));
                    } catch (IndexOutOfBoundsException e) {
                        // no product details returned
                    }
                }
            });
        } else {
            AppUtils.showToast(getContext(), R.string.billing_connection_fail);
        }
    }

    private void initBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(getContext());
        builder.setListener(purchaseListener);
        // Play Billing requires enablePendingPurchases before build; without it, build throws.
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // Connects asynchronously; billingConnected becomes true only in the setup callback, so a
        // purchase requested before that shows the connection-failure toast.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    billingConnected = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video SDK is given the fragment's pause and resume so it can follow the host's
        // lifecycle.
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
    }

    private void initVideoAd() {
        account = WFAccount.get();
        if (account != null && account.info != null) {
            // The video SDK gets the user number only when account info is present.
            IgawSSP.setUserId(getActivity(), String.valueOf(account.info.userNum));
        }

        rewardVideoAd = new IgawRewardVideoAd(getActivity());
        rewardVideoAd.setPlacementId("YOUR_PLACEMENT_ID");
        rewardVideoAd.setNetworkScheduleTimeout(3);
        rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
            @Override
            public void OnRewardVideoAdOpened() {

            }
            
            @Override
            public void OnRewardVideoPlayCompleted(int reward, boolean isClick) {
                videoCompleted = true;
            }
            
            @Override
            public void OnRewardVideoAdOpenFalied() {

            }

            @Override
            public void OnRewardVideoAdClosed() {
                // Starts loading the next video before the reward is handled, so a later request
                // can find an ad ready.
                rewardVideoAd.loadAd();
                // The reward is sent only if play completed while a request was waiting; both
                // flags are then cleared.
                if (videoCompleted && pendingReward != null) {
                    sendRewards(pendingReward);
                }
                pendingReward = null;
                videoCompleted = false;
            }

            @Override
            public void OnRewardVideoAdLoadFailed(SSPErrorCode sspErrorCode) {
                if (videoLoadFailures > 0) {
                    AppUtils.showToast(getContext(), R.string.fail_to_load_video);
                }
                videoLoadFailures = 1;
                pendingReward = null;
                showAdWhenLoaded = true;
            }

            @Override
            public void OnRewardVideoAdLoaded() {
                // Shows the ad only for a load that showRewardsAdPopcorn retried after a failure;
                // an ordinary preload just waits until requested.
                if (showAdWhenLoaded) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardVideoAd.showAd();
                        }
                    });
                    showAdWhenLoaded = false;
                }
            }
        });
    }
}
