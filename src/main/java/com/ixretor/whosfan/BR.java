package com.ixretor.whosfan;

/**
 * What the data-binding compiler generates: the ids of the binding variables (as in
 * WhosfanDataBinderMapper's InnerBrLookup).
 */
public class BR {
    public static final int _all = 0;
    public static final int frg_chart = 1;
    public static final int mainactivirty = 2;
    public static final int popupview = 3;
    public static final int searchactivity = 4;
    public static final int termchartadpater = 5;
    public static final int termchartfragment = 6;
    public static final int termchartitemadapter = 7;
    public static final int testvotefragment = 8;
    public static final int viewmodel = 9;
    public static final int voteviewholder = 10;
    public static final int warning = 11;
    public static final int wftoolbar = 12;
}
