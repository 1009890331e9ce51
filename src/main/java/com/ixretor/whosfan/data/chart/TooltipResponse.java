package com.ixretor.whosfan.data.chart;

import com.ixretor.whosfan.data.State;

import f.f.d.y.c;

public class TooltipResponse extends State {

    /**
     * Inner, not static, so each instance is tied to an enclosing response.
     */
    public class ChartTooltip {
        @c("contents")
        public String contents;
    }

    @c("charttooltip")
    public ChartTooltip chartTooltip;
}
