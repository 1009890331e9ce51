/*
 * Wraps a Gson-parsed list of CrownChartList entries as a ChartTerm that can be parcelled.
 * writeToParcel stores the list with writeList, and the Parcel constructor rebuilds it through
 * readCrownChartList using CrownChartList's class loader, so each element must be a type writeList
 * can write.
 */
package com.ixretor.whosfan.data.chart.charv2

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.chart.charv2.CrownChartList

import com.google.gson.annotations.SerializedName

data class CrownTerm(
    @SerializedName("list")
    val list: ArrayList<CrownChartList>
) : ChartTerm(), Parcelable {

    constructor(source : Parcel) : this(
        source.readCrownChartList(),
    ) {}


    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * With a null dest the safe call skips the write and nothing is stored.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeList(list)
    }

    companion object {
        /**
         * readList appends into the list it is given, so starting from a new empty ArrayList
         * yields exactly the parcelled elements.
         */
        private fun Parcel.readCrownChartList(): ArrayList<CrownChartList> {
            val _list = arrayListOf<CrownChartList>()
            readList(_list as List<*>, CrownChartList::class.java.classLoader)
            return _list
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CrownTerm> = object : Parcelable.Creator<CrownTerm> {
            override fun createFromParcel(source: Parcel): CrownTerm {
                return CrownTerm(source)
            }

            override fun newArray(size: Int): Array<CrownTerm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
