/*
 * Builds a list of count ChartItem objects whose title, subtitle and label strings each embed the
 * index i, from 0 up to count minus 1; a zero or negative count gives an empty list.
 */
package com.ixretor.whosfan.resources;

import java.util.ArrayList;

public class ChartItem {
    static public ArrayList<ChartItem> createItems(int count) {
        ArrayList<ChartItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ChartItem ci = new ChartItem();
            ci.setTitle("타이틀<" + i + ">");
            ci.setSubtitle("가수<" + i + ">");
            ci.setLabel("엔터<" + i + ">");
            list.add(ci);
        }
        return list;
    }
    public void setSubtitle(String s) {
    }

    public void setLabel(String s) {
    }

    public void setTitle(String s) {
    }
}
