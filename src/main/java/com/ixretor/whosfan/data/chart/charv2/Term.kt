/*
 * A ChartTerm holding a resultDatetime string and a list of TermChartList entries, filled by Gson
 * or parcelled. writeToParcel writes the string and then the list. The Parcel constructor reads
 * them back in that order and rebuilds the list through readTermChartList with TermChartList's
 * class loader.
 */
package com.ixretor.whosfan.data.chart.charv2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("resultDatetime")
    var resultDatetime: String? = "",

    @SerializedName("list")
    val list: ArrayList<TermChartList>
) : ChartTerm(), Parcelable {

    constructor(source : Parcel) : this(
        source.readString(),
        source.readTermChartList()
    ) {}

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * With a null dest both safe calls skip their writes, so nothing is stored.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(resultDatetime)
        dest?.writeList(list)
    }

    companion object {

        /**
         * readList appends into the given list, so a new empty ArrayList ends up holding exactly
         * the parcelled elements.
         */
        private fun Parcel.readTermChartList(): java.util.ArrayList<TermChartList> {
            val _list = arrayListOf<TermChartList>()
            readList(_list as List<*>, TermChartList::class.java.classLoader)
            return _list
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Term> = object : Parcelable.Creator<Term> {
            override fun createFromParcel(source: Parcel): Term {
                return Term(source)
            }

            override fun newArray(size: Int): Array<Term?> {
                return arrayOfNulls(size)
            }
        }
    }
}
