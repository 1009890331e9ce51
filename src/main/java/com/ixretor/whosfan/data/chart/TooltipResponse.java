/*
 * Gson payload holding chart tooltip text under "charttooltip"; as a State subtype it fits
 * BaseResponse's data slot.
 */
package com.ixretor.whosfan.data.chart;

import com.ixretor.whosfan.data.State;

import com.google.gson.annotations.SerializedName;

public class TooltipResponse extends State {

    public class ChartTooltip {
        @SerializedName("contents")
        public String contents;
    }

    @SerializedName("charttooltip")
    public ChartTooltip chartTooltip;
}
