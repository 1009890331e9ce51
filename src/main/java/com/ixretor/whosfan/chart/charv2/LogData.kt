/*
 * Wraps the logData list that Gson parses so it can be passed as a Parcelable; CREATOR hands the
 * Parcel to the secondary constructor, which rebuilds the list in the form that writeToParcel
 * wrote it.
 */
package com.ixretor.whosfan.chart.charv2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixretor.whosfan.data.chart.charv2.LogDataList
import java.util.ArrayList

data class LogData(@SerializedName("logData") val logData: ArrayList<LogDataList>) : Parcelable {


    // Parcelable로 부터 Model을 생성하기 위한 CREATOR 객체
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogData> = object : Parcelable.Creator<LogData> {
            override fun createFromParcel(source: Parcel): LogData {
                return LogData(source)
            }

            override fun newArray(size: Int): Array<LogData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parcelable로 부터 Model을 생성하는 부분
    constructor(source: Parcel) : this(
        ArrayList<LogDataList>().apply { source.readList(this, LogDataList::class.java.classLoader) }
    )

    /**
     * Checks only that the list reference is set, so an empty list still counts as present.
     */
    fun hasLogData(): Boolean {
        return this.logData != null
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // writeList stores each element with writeValue, so every LogDataList must be writable by
        // Parcel, and readList needs LogDataList's class loader to restore them.
        dest?.writeList(this.logData)
    }
}
