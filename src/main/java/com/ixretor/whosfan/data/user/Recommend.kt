/*
 * Referral code record that Gson reads from JSON and that Android passes between components as a
 * Parcelable. writeToParcel writes code, inputDate and inputCode in that order, and the Parcel
 * constructor reads them back in the same order, so both sides must change together.
 */
package com.ixretor.whosfan.data.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Recommend() : Parcelable {
    @SerializedName("code")
    var code: String? = ""

    @SerializedName("input_date")
    var inputDate: String? = ""

    @SerializedName("input_code")
    var inputCode: String? = ""

    constructor(source: Parcel) : this() {
        code = source.readString()
        inputDate = source.readString()
        inputCode = source.readString()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(inputDate)
        writeString(inputCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommend> = object : Parcelable.Creator<Recommend> {
            override fun createFromParcel(source: Parcel): Recommend = Recommend(source)
            override fun newArray(size: Int): Array<Recommend?> = arrayOfNulls(size)
        }
    }
}
