/*
 * Holds an artist name and its agency string from JSON and parcels them as two strings. The parcel
 * constructor reads artistName then ent, matching writeToParcel, so the two must change together.
 */
package com.ixretor.whosfan.data.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Artist (
        @SerializedName("artistName")
        var artistName:String? = null,

        @SerializedName("ent")
        var ent:String? = null
) : Parcelable {

    /**
     * Either value may be null; a null is written and read back as null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(artistName)
        dest.writeString(ent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = object : Parcelable.Creator<Artist> {
            override fun createFromParcel(source: Parcel): Artist {
                return Artist(source)
            }

            override fun newArray(size: Int): Array<Artist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
