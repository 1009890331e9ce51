/*
 * Four strings, filled by Gson from JSON or restored from a Parcel. The only constructor takes a
 * Parcel, and each property initializer reads one string in declaration order. writeToParcel
 * writes them in that same order, so reordering either the properties or the writes makes the
 * fields land in the wrong places.
 */
package com.ixretor.whosfan.data.chart.charv2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Detail(source : Parcel) : Parcelable {
    /**
     * Property initializers run from top to bottom, so this is the first string read from the
     * Parcel.
     */
    @SerializedName("entertainment")
    var entertainment: String? = source.readString()

    @SerializedName("artistName")
    var artistName: String? = source.readString()

    @SerializedName("artistNameLang")
    var artistNameLang: String? = source.readString()

    @SerializedName("beforeSalesVolumeDiff")
    var beforeSalesVolumeDiff: String? = source.readString()

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entertainment)
        dest.writeString(artistName)
        dest.writeString(artistNameLang)
        dest.writeString(beforeSalesVolumeDiff)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Detail> = object : Parcelable.Creator<Detail> {
            override fun createFromParcel(source: Parcel): Detail {
                return Detail(source)
            }

            override fun newArray(size: Int): Array<Detail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
