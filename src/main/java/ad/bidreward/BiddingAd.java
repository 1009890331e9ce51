/*
 * Holds one bidder of an auction round: the entry id and price string set by the caller, and the
 * loader attached through one of the six setters. Each setter stores its loader and records a
 * fixed type key, so the key always belongs to the setter called last. show() turns that key into
 * an index from 0 to 5 and forwards to the matching loader's show(). A loader set earlier stays in
 * its field, but show() no longer reaches it once a later setter changes the key.
 */
package ad.bidreward;

/**
 * One bidding entry: its id, its price and the adapter that loaded it.
 */
public class BiddingAd {
    private AdMobLocationRewardLoader adMobLocationLoader = null;
    private AdMobRewardLoader adMobLoader = null;
    private RewardBridge rewardAdapter = null;
    private FacebookRewardLoader facebookLoader = null;
    private MopubRewardLoader mopubLoader = null;
    private AdpieRewardLoader adpieLoader = null;

    /**
     * Null until one of the loader setters runs; show() switches on it, so a setter must be called
     * before show().
     */
    private String adapterKey = null;

    /**
     * Defaults are an empty id and the price "0"; the price stays a string and BiddingReward
     * parses it when a bid result for this entry arrives.
     */
    private String entryId = "";
    private String price = "0";

    public String getEntryId() {
        return entryId;
    }

    public String getPrice() {
        return price;
    }

    public void setRewardAdapter(RewardBridge rewardAdapter) {
        this.rewardAdapter = rewardAdapter;
        adapterKey = "143e7311-4538-11e9-9e1d-02c31b446301";
    }

    public void setAdpieLoader(AdpieRewardLoader adpieLoader) {
        this.adpieLoader = adpieLoader;
        adapterKey = "c7923801-a94e-11ea-8e02-021baddf8c08";
    }

    public void setFacebookLoader(FacebookRewardLoader facebookLoader) {
        this.facebookLoader = facebookLoader;
        adapterKey = "9868ea6b-5afd-11e7-8214-02c31b446301";
    }

    public void setAdMobLoader(AdMobRewardLoader adMobLoader) {
        this.adMobLoader = adMobLoader;
        adapterKey = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    public void setMopubLoader(MopubRewardLoader mopubLoader) {
        this.mopubLoader = mopubLoader;
        adapterKey = "3419a3a1-4bc1-11ea-a87c-02c31b446301";
    }

    public void setAdMobLocationLoader(AdMobLocationRewardLoader adMobLocationLoader) {
        this.adMobLocationLoader = adMobLocationLoader;
        adapterKey = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Works in two steps: the key picks an index from 0 to 5, then the index picks the loader. A
     * key that matches no case leaves the index at -1, and the second switch then calls nothing.
     */
    public void show() {
        int listIndex = -1;
        switch (adapterKey) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301"://zero
                listIndex = 0;
                break;

            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e"://first
                listIndex = 1;
                break;

            case "143e7311-4538-11e9-9e1d-02c31b446301"://second
                listIndex = 2;
                break;

            case "9868ea6b-5afd-11e7-8214-02c31b446301"://third
                listIndex = 3;
                break;

            case "3419a3a1-4bc1-11ea-a87c-02c31b446301"://fourth
                listIndex = 4;
                break;

            case "c7923801-a94e-11ea-8e02-021baddf8c08"://fifth
                listIndex = 5;
                break;
        }

        // Each case uses the field whose setter stores the key that leads to this index; for
        // example setAdMobLocationLoader stores the key mapped to 0, and case 0 calls that loader.
        switch (listIndex) {
            case 0:
                adMobLocationLoader.show();
                break;

            case 1:
                adMobLoader.show();
                break;

            case 2:
                rewardAdapter.show();
                break;

            case 3:
                facebookLoader.show();
                break;

            case 4:
                mopubLoader.show();
                break;

            case 5:
                adpieLoader.show();
                break;

        }
    }
}
