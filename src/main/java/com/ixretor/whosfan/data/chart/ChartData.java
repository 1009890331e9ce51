package com.ixretor.whosfan.data.chart;

import com.ixretor.whosfan.data.content.Album;
import com.ixretor.whosfan.data.star.Star;

import f.f.d.y.c;

public class ChartData {
    @c("rank")
    public int rank;

    @c("rank_diff")
    public int rank_diff;

    /**
     * Points and sales volume are doubles, unlike the integer rank fields.
     */
    @c("rank_point")
    public double rank_point;

    @c("sales_volume")
    public double sales_volume;

    @c("album")
    public Album album;

    @c("star")
    public Star star;
}
