/*
 * Holds one zone or network entry as plain mutable fields. Most fields default to "" and order to
 * 0, so getters give "" rather than null unless a setter was handed null; zoneId alone starts as
 * whatever the constructor got. Many accessors are aliases over one field: the app and unit id use
 * zoneId, several code getters use adCode, the slot and placement getters use pubId, and three
 * setters write firstAreaIdx. Setting any alias changes what all of its siblings return.
 * AdComparator orders entries by order.
 */
package ad.mediation.sdk;

import java.util.Comparator;

/**
 * One ad zone (made from the key the app passes) or one network entry of the zone's "ads" list.
 * The network loaders read the entry's "adcode" as the app/unit code and its "pubid" as the
 * slot/placement.
 */
public class AdConfig {
    /**
     * Also written by setAppId and setUnitId, so either changes the key that AdApi sends as "key"
     * and that buildAdUrl puts in the zone query.
     */
    private String zoneId;
    /**
     * AdManagerBannerLoader uses this as the Google ad unit id; getAdKey, getAdUnitId, getAdData
     * and getParam all read this same field.
     */
    private String adCode = "";
    private String pubId = "";
    private String passback = "";
    private String adType = "";
    private String advIdx = "";
    private String areaIdx = "";
    private String adAreaIdx = "";
    private String firstAreaIdx = "";
    /**
     * The sort key of AdComparator, also sent as the "order" event parameter.
     */
    private int order = 0;
    private String width = "";
    private String height = "";
    /**
     * AdManagerBannerLoader compares this to "320x100" and "300x250"; any other value, ""
     * included, gives the standard banner.
     */
    private String size = "";
    private String advPrice = "";
    private String region = "";
    private String publisherCode = "";
    private String mediaCode = "";
    private String sectionCode = "";
    private String groupCode = "";
    /**
     * Written by both setSessionId and setRequestId, whichever runs last wins, and sent by
     * AdApi.sendEvent as "session".
     */
    private String requestId = "";
    private String refererName = "";
    private String totalEcpm = "";
    private String adId = "";
    private String bannerType = "";
    private String fillState = "";
    private String gender = "";
    private String keyword = "";
    private int age = 0;
    private boolean preBanner = false;

    public AdConfig(String zoneId) {
        this.zoneId = zoneId;
    }

    /** Sorts entries by their "order", first to last. */
    public static class AdComparator implements Comparator<AdConfig> {
        @Override
        public int compare(AdConfig a, AdConfig b) {
            // Integer.compare avoids the overflow that a - b could hit. Example: orders 2, 1, 3
            // sort to 1, 2, 3; equal orders compare as 0, so a stable sort keeps their input
            // order.
            return Integer.compare(a.order, b.order);
        }
    }

    public String getZoneId() { return zoneId; }
    /**
     * Same field as getZoneId, not a separate app id.
     */
    public String getAppId() { return zoneId; }
    public void setAppId(String appId) { zoneId = appId; }
    public String getUnitId() { return zoneId; }
    public void setUnitId(String unitId) { zoneId = unitId; }

    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getAdKey() { return adCode; }
    public void setAdKey(String adKey) { adCode = adKey; }
    public String getAdUnitId() { return adCode; }
    public String getAdData() { return adCode; }
    public String getParam() { return adCode; }

    public void setPubId(String pubId) { this.pubId = pubId; }
    /**
     * All four getters read pubId, which only setPubId writes.
     */
    public String getSlotId() { return pubId; }
    public String getSlotKey() { return pubId; }
    public String getPlacementId() { return pubId; }
    public String getSubParam() { return pubId; }

    /** Non-empty when the zone falls back to an interstitial once its networks are used up. */
    public void setPassback(String passback) { this.passback = passback; }
    public String getPassback() { return passback; }
    /** The zone an interstitial fallback asks for: the reward zone's own key. */
    public String getAdSettings() { return zoneId; }

    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    /**
     * Same field as getAdType, sent by AdApi.sendEvent as "network".
     */
    public String getNetworkId() { return adType; }

    public String getAdvIdx() { return advIdx; }
    public void setAdvIdx(String advIdx) { this.advIdx = advIdx; }
    public String getNetworkIdx() { return advIdx; }

    public String getAreaIdx() { return areaIdx; }
    public void setAreaIdx(String areaIdx) { this.areaIdx = areaIdx; }
    public String getTargetAreaIdx() { return areaIdx; }
    public void setAdAreaIdx(String adAreaIdx) { this.adAreaIdx = adAreaIdx; }
    public void setFirstAreaIdx(String idx) { firstAreaIdx = idx; }
    public void setBaseAreaIdx(String idx) { firstAreaIdx = idx; }
    public void setWaterfallAreaIdx(String idx) { firstAreaIdx = idx; }
    /**
     * Returns the value of whichever of the three firstAreaIdx setters ran last.
     */
    public String getOriginIdx() { return firstAreaIdx; }

    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }

    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }

    public String getAdvPrice() { return advPrice; }
    public void setAdvPrice(String advPrice) { this.advPrice = advPrice; }
    /**
     * Same field as getAdvPrice.
     */
    public String getFp() { return advPrice; }

    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }

    public void setPublisherCode(String publisherCode) { this.publisherCode = publisherCode; }
    public void setMediaCode(String mediaCode) { this.mediaCode = mediaCode; }
    public void setSectionCode(String sectionCode) { this.sectionCode = sectionCode; }
    public void setGroupCode(String groupCode) { this.groupCode = groupCode; }

    public String getSessionId() { return requestId; }
    public void setSessionId(String sessionId) { requestId = sessionId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }

    public String getRefererName() { return refererName; }
    public void setRefererName(String refererName) { this.refererName = refererName; }

    public String getTotalEcpm() { return totalEcpm; }
    public void setTotalEcpm(String totalEcpm) { this.totalEcpm = totalEcpm; }

    /** The device's advertising id. */
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    /**
     * Both setters write the same field that getAdId and getId read, and that AdApi.buildAdUrl
     * sends as "adid".
     */
    public void setAdvertisingId(String adId) { this.adId = adId; }
    public String getId() { return adId; }

    public String getBannerType() { return bannerType; }
    public boolean isPreBanner() { return preBanner; }
    public void setPreBanner(boolean preBanner) { this.preBanner = preBanner; }

    /** "noads" once the network had nothing to show. */
    public String getFillState() { return fillState; }
    public void setFillState(String fillState) { this.fillState = fillState; }

    public void setAge(int age) { this.age = age; }
    public void setGender(String gender) { this.gender = gender; }
    public void setKeyword(String keyword) { this.keyword = keyword; }

    @Override
    public String toString() {
        // Prints only the identifying fields and the price; size, region, ids and the targeting
        // fields are left out.
        return "AdConfig{zone=" + zoneId + ", adType=" + adType + ", adCode=" + adCode + ", pubId=" + pubId
                + ", order=" + order + ", advIdx=" + advIdx + ", advPrice=" + advPrice + ", areaIdx=" + areaIdx + "}";
    }
}
