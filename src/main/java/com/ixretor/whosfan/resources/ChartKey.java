/*
 * Row key for ChartAdapter, built from a kind string and an int.
 */
package com.ixretor.whosfan.resources;

public class ChartKey {

    public ChartKey(String kind, int date) {
    }
}
