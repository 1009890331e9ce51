/*
 * Holds lookup tables of chart path segments; the adapter indexes periodPaths by term position and
 * lowercases the entry into its deep-link label.
 */
package com.ixretor.whosfan.resources;

public class ChartPaths {

    public static String[] periodPaths = {
            "/REAL/", "/DAILY/", "/WEEKLY/", "/MONTHLY/", "/YEARLY/"
    };

    public static String[] yearPaths = {
            "/2019/", "/2018/", "/2017/"
    };

    public static String[] termPaths = {
            "REAL", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"
    };

    public static String[] crownPaths = {
            "2019", "2018", "2017"
    };

}
