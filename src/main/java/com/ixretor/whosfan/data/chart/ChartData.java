/*
 * Gson model of one chart row: the rank and its change, a point score and sales volume as doubles,
 * plus the album and star the row refers to.
 */
package com.ixretor.whosfan.data.chart;

import com.ixretor.whosfan.data.content.Album;
import com.ixretor.whosfan.data.star.Star;

import com.google.gson.annotations.SerializedName;

public class ChartData {
    @SerializedName("rank")
    public int rank;

    @SerializedName("rank_diff")
    public int rank_diff;

    @SerializedName("rank_point")
    public double rank_point;

    @SerializedName("sales_volume")
    public double sales_volume;

    @SerializedName("album")
    public Album album;

    @SerializedName("star")
    public Star star;
}
