/*
 * Loads and shows one reward ad through RewardAtom for a single config and relays its events to
 * the owning RewardAd's notify methods. loadReward stores the owner, options, config and label
 * entry, rejects the config when its region is set and differs from the device country, and
 * otherwise creates the RewardAtom, sets its listener and starts the load. show() plays the ad and
 * binds the label entry to it, so it needs a loadReward that got as far as creating the
 * RewardAtom.
 */
package ad.bidreward;

import android.content.Context;

import com.prilatec.sdk.arpm.entry.ArpmEntry;
import com.prilatec.sdk.reward.atom.RewardAtom;
import com.prilatec.sdk.reward.atom.RewardAtomListener;

import consent.AdNetworkNames;
import device.info.DeviceInfoCollector;
import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdLogger;
import lib.mediation.core.AdOptions;

public class RewardBridge {

    private ArpmEntry arpmAdapter;
    private RewardAtom rewardAtom;

    private Context context;
    private AdConfig adInfo = null;
    private RewardAd owner;
    private AdOptions rewardOptions = null;

    public void show() {

        String networkCode = "143e7311-4538-11e9-9e1d-02c31b446301";

        AdLogger.log(networkCode, "reward AD loaded." );
        rewardAtom.show();

        // Binding runs after the atom's show(), using the label entry that loadReward stored.
        owner.labelInfoManager.bindLabelToReward(arpmAdapter, owner, networkCode);
    }


    public String loadReward(RewardAd rewardAd, AdConfig entry, AdOptions options, ArpmEntry labelEntry) {
        String networkCode = "143e7311-4538-11e9-9e1d-02c31b446301";
        try {

            arpmAdapter = labelEntry;
            owner = rewardAd;
            rewardOptions = options;
            adInfo = entry;
            context = owner.getContext();

            // The device country is upper-cased but the region is not: region "KR" with country
            // "kr" passes, "US" fails, and an empty region allows every country.
            String country = new DeviceInfoCollector(context).getCountry().toUpperCase();
            if (!adInfo.getRegion().isEmpty() && !country.equals(adInfo.getRegion())) {
                // The throw lands in the catch below, which reports TYPE_FAIL for this config.
                throw new Exception("It isn't a target region");
            }

            rewardAtom = new RewardAtom(rewardAd.getContext(), entry);
            rewardAtom.setListener(new RewardAtomListener() {
                @Override
                public void onFailedAd() {
                    AdLogger.log(networkCode, "onFailedAd");
                    // Fill state "noads" maps to a no-fill failure; any other state, null
                    // included, to TYPE_FAIL.
                    if("noads".equals(adInfo.getFillState())){
                       owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_NOFILL.getValue(), adInfo);
                    }
                    else{
                        owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adInfo);
                    }
                }

                @Override
                public void onLoadAd() {
                    AdLogger.log(networkCode, "onLoadAd");

                    owner.requestId = networkCode;
                    // With show-on-load set, the owner's requestAd() is called instead of
                    // notifyLoaded, so no loaded notification goes out on that path.
                    if(rewardOptions.isShowOnLoad()) {
                        owner.requestAd();
                    }
                    else owner.notifyLoaded(adInfo);
                }

                @Override
                public void onShowAd() {
                    AdLogger.log(networkCode, "onShowAd");
                    owner.notifyShow(adInfo);
                }

                @Override
                public void onCloseAd() {
                    AdLogger.log(networkCode, "onCloseAd");
                    owner.notifyClose(adInfo);
                }

                @Override
                public void onCompleteAd() {
                    AdLogger.log(networkCode, "onCompleteAd");
                    owner.notifyComplete(adInfo);

                }

                @Override
                public void onClickAd() {
                    AdLogger.log(networkCode, "onClickAd");
                    owner.notifyClick(adInfo);
                }

                @Override
                public void onOpenAd() {
                    AdLogger.log(networkCode, "onOpenAd");
                    owner.notifyStarted(adInfo);
               }

                @Override
                public void onSkippedAd() {
                    AdLogger.log(networkCode, "onSkippedAd");
                    owner.notifySkip(adInfo);
                }
            });

            rewardAtom.load();


        } catch (Exception e) {
            AdLogger.log(networkCode, "Exception loadReward : " + e.getMessage());
            // Also covers a failure before adInfo was set, in which case the notify call receives
            // null.
            owner.notifyLoadFailed(AdNetworkNames.EventType.TYPE_FAIL.getValue(), adInfo);
            e.printStackTrace();
        }
        // The network code is returned after success and failure alike.
        return networkCode;
    }


}
