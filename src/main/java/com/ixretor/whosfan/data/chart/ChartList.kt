/*
 * Item list of ChartData that also carries the JSON rank_date string.
 */
package com.ixretor.whosfan.data.chart

import com.ixretor.whosfan.data.ItemList

import com.google.gson.annotations.SerializedName

class ChartList: ItemList<ChartData>() {

    @SerializedName("rank_date")
    var rankDate: String? = null
}
