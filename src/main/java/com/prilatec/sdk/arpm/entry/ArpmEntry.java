/*
 * A serializable holder for one label or revenue record. Every scalar value is kept as text:
 * strings start as "", figures as "0", and the cost unit and code as "-". The lists and the map
 * start out empty. Setters replace a field's reference instead of filling the existing container,
 * so the caller's list or map becomes this object's state. toString renders all fields for
 * logging, whether or not they have accessors.
 */
package com.prilatec.sdk.arpm.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArpmEntry implements Serializable {

    /**
     * The fixed serial version keeps serialized forms readable across builds, provided that field
     * changes stay serialization-compatible.
     */
    private static final long serialVersionUID = 6558086506498827953L;

    /**
     * Non-null defaults mean the getters return "" rather than null unless a setter is explicitly
     * given null.
     */
    private String totalEcpm = ""; // ecpm
    private String labelEcpm = ""; // label ecpm
    private String totalRev = "";
    private String areaIdx = "";
    private String areaNm = "";
    private String type = "";
    private String ciTier = "";
    private String ciSiteNm = "";
    private String siteNm = "";
    private String opType = "";
    /**
     * The lists start as empty ArrayLists, so toString prints [] for them instead of null before
     * any setter runs.
     */
    private List<String> adOrder = new ArrayList<String>();
    private List<String> adEcpm = new ArrayList<String>();
    private List<String> adFill = new ArrayList<String>();
    private List<String> adIdArr = new ArrayList<String>();
    private List<String> adOrderInAds = new ArrayList<String>();

    /**
     * This maps string keys to per-ad label information. setItemMap replaces this instance, and
     * getItemMap returns the same live map, so callers share and can mutate it.
     */
    private Map<String, LabelAdInfo> itemMap = new HashMap<String, LabelAdInfo>();

    /**
     * The counts and amounts are stored as text with "0" as the default. Callers that do
     * arithmetic must parse them and handle non-numeric input themselves.
     */
    private String imp = "0";
    private String impValue = "0";
    private String ecpm = "0";
    private String ecpmValue = "0";
    private String rev = "0";
    private String revValue = "0";
    private String region = "";
    private String currNetIdx = "";
    private String currNetNm = "";
    /**
     * This defaults to false until setAdmin is called.
     */
    private boolean isAdmin;

    private String adId = "";
    /**
     * No setter exists for this field, so toString prints it as null while it is unassigned.
     */
    private LabelAdInfo itemInfo;

    /**
     * "-" is the placeholder returned by getCostUnit and getEcpmCode until a setter supplies a
     * real value.
     */
    private String costUnit = "-";
    private String ecpmCode = "-";

    public ArpmEntry(){

    }

    public void setAdmin(boolean admin){
        this.isAdmin = admin;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here and in
     * toString.
     */
    public void setAdFill(List<String> adFill) {
        this.adFill = adFill;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdOrder(List<String> adOrder) { this.adOrder = adOrder; }

    /**
     * This stores into adOrderInAds, not adOrder, even though the parameter is named adOrder.
     */
    public void setAdOrderInAds(List<String> adOrder) { this.adOrderInAds = adOrder; }

    public void setAreaIdx(String areaIdx) {
        this.areaIdx = areaIdx;
    }

    public void setAreaNm(String areaNm) {
        this.areaNm = areaNm;
    }

    public void setCiSiteNm(String ciSiteNm) {
        this.ciSiteNm = ciSiteNm;
    }

    public void setCiTier(String ciTier) {
        this.ciTier = ciTier;
    }

    public void setCurrNetIdx(String currNetIdx) {
        this.currNetIdx = currNetIdx;
    }

    public void setCurrNetNm(String currNetNm) {
        this.currNetNm = currNetNm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmValue(String ecpmValue) { this.ecpmValue = ecpmValue; }

    public void setImp(String imp) {
        this.imp = imp;
    }

    public void setImpValue(String impValue) {
        this.impValue = impValue;
    }

    public void setItemMap(Map<String, LabelAdInfo> itemMap) { this.itemMap = itemMap; }

    public void setLabelEcpm(String labelEcpm) { this.labelEcpm = labelEcpm; }

    public void setAdEcpm(List<String> adEcpm) { this.adEcpm = adEcpm; }

    public void setEcpmCode(String ecpmCode){
        this.ecpmCode = ecpmCode;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setCostUnit(String costUnit){
        this.costUnit = costUnit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public void setRevValue(String revValue) {
        this.revValue = revValue;
    }

    public void setSiteNm(String siteNm) {
        this.siteNm = siteNm;
    }

    public void setTotalEcpm(String totalEcpm) {
        this.totalEcpm = totalEcpm;
    }

    public void setTotalRev(String totalRev) {this.totalRev = totalRev;}

    public void setType(String type) {
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public String getAreaIdx() {
        return areaIdx;
    }

    public String getAreaNm() {
        return areaNm;
    }

    public String getCiTier() {
        return ciTier;
    }

    public String getEcpm() { return ecpm; }

    public String getEcpmValue() { return ecpmValue; }

    public String getImp() { return imp; }

    public String getImpValue() { return impValue; }

    public Map<String, LabelAdInfo> getItemMap() { return itemMap; }

    public String getEcpmCode(){
        return this.ecpmCode;
    }

    public String getOpType() {
        return opType;
    }

    public String getCostUnit(){
        return this.costUnit;
    }

    public String getRegion() {
        return region;
    }

    public String getRev() {
        return rev;
    }

    public String getRevValue() {
        return revValue;
    }

    public String getTotalEcpm() {
        return totalEcpm;
    }

    public String getTotalRev() { return totalRev; }

    public String getType() {
        return type;
    }

    public boolean isAdmin() { return isAdmin; }

    /**
     * The label uses "ARPMEntry" rather than the class name. String fields are wrapped in single
     * quotes. Lists, the map and itemInfo print through their own toString, and null prints as
     * "null".
     */
    @Override
    public String toString() {
        return "ARPMEntry{" +
                "totalEcpm='" + totalEcpm + '\'' +
                ", labelEcpm='" + labelEcpm + '\'' +
                ", totalRev='" + totalRev + '\'' +
                ", areaIdx='" + areaIdx + '\'' +
                ", areaNm='" + areaNm + '\'' +
                ", type='" + type + '\'' +
                ", ciTier='" + ciTier + '\'' +
                ", ciSiteNm='" + ciSiteNm + '\'' +
                ", siteNm='" + siteNm + '\'' +
                ", opType='" + opType + '\'' +
                ", adOrder=" + adOrder +
                ", adEcpm=" + adEcpm +
                ", adFill=" + adFill +
                ", adIdArr=" + adIdArr +
                ", adOrderInAds=" + adOrderInAds +
                ", imp='" + imp + '\'' +
                ", impValue='" + impValue + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", ecpmValue='" + ecpmValue + '\'' +
                ", rev='" + rev + '\'' +
                ", revValue='" + revValue + '\'' +
                ", region='" + region + '\'' +
                ", currNetIdx='" + currNetIdx + '\'' +
                ", currNetNm='" + currNetNm + '\'' +
                ", isAdmin=" + isAdmin +
                ", adId='" + adId + '\'' +
                ", itemInfo=" + itemInfo +
                ", itemMap=" + itemMap +
                '}';
    }
}
