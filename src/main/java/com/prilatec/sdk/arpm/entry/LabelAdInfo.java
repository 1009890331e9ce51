/*
 * Holds one network's values as strings. They are filled through setters and read only through
 * toString, which joins them into one line for display. Being Serializable lets an instance travel
 * inside an intent extra with the entry that holds it.
 */
package com.prilatec.sdk.arpm.entry;

import java.io.Serializable;

/**
 * One network of a labelled zone: its position in the zone's list, id, name, eCPM and fill.
 */
public class LabelAdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Empty-string defaults keep unset fields blank in toString rather than printed as null.
     */
    private String index = "";
    private String adType = "";
    private String networkName = "";
    private String advIdx = "";
    private String adWeight = "";
    private String status = "";
    private String ecpm = "";
    private String fill = "";

    public void setIndex(String index) { this.index = index; }
    public void setAdType(String adType) { this.adType = adType; }
    public void setNetworkName(String networkName) { this.networkName = networkName; }
    public void setAdvIdx(String advIdx) { this.advIdx = advIdx; }
    public void setAdWeight(String adWeight) { this.adWeight = adWeight; }
    public void setStatus(String status) { this.status = status; }
    public void setEcpm(String ecpm) { this.ecpm = ecpm; }
    public void setFill(String fill) { this.fill = fill; }

    @Override
    public String toString() {
        // For example, with index "2", networkName "A", adType "B" and nothing else set, this
        // gives "2. A (B) advidx= weight= status= ecpm= fill=".
        return index + ". " + networkName + " (" + adType + ") advidx=" + advIdx + " weight=" + adWeight + " status=" + status
                + " ecpm=" + ecpm + " fill=" + fill;
    }
}
