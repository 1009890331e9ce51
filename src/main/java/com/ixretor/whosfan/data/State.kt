/*
 * Base response that carries a state string and a StampAlert, filled by Gson or passed through a
 * Parcel. The Parcel constructor reads state first and then stampAlert, the same order
 * writeToParcel writes them, so the two must change together. The CREATOR always builds a plain
 * State, so a subclass passed as this type comes back as the base class.
 */
package com.ixretor.whosfan.data

import android.os.Parcel
import android.os.Parcelable

import com.ixretor.whosfan.data.user.StampAlert

import com.google.gson.annotations.SerializedName

open class State() : Parcelable {

    @SerializedName("state")
    var state: String? = null

    @SerializedName("stampAlert")
    var stampAlert: StampAlert? = null

    constructor(source : Parcel) : this() {
        state = source.readString()
        stampAlert = source.readParcelable<StampAlert>(StampAlert::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state)
        dest.writeParcelable(stampAlert, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                return State(source)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
