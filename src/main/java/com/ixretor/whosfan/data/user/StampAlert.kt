/*
 * Immutable stamp notice holding type, credit and count, built by Gson from JSON or restored from
 * a Parcel when passed between Android components.
 */
package com.ixretor.whosfan.data.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StampAlert(
        @SerializedName("type")
        val type: Int,
        @SerializedName("credit")
        val credit: Int,
        @SerializedName("count")
        val count: Int
) : Parcelable {
    /**
     * Reads the three ints in the order writeToParcel writes them (type, credit, count);
     * reordering either side silently swaps values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(credit)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * JvmField exposes CREATOR as a static field, which is the form Android's Parcelable lookup
     * requires.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StampAlert> = object : Parcelable.Creator<StampAlert> {
            override fun createFromParcel(parcel: Parcel): StampAlert {
                return StampAlert(parcel)
            }

            override fun newArray(size: Int): Array<StampAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
