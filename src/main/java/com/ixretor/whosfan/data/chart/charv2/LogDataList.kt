/*
 * One log entry with an album index, a country name and a reg_ymdt string, filled by Gson or
 * carried through a Parcel. Both parcel paths use the same order, index then country then
 * reg_ymdt, so the constructor and writeToParcel must change together.
 */
package com.ixretor.whosfan.data.chart.charv2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LogDataList(
    @SerializedName("album_idx")
    var album_idx: Int? = null,        //앨범인덱스

    @SerializedName("country_name")
    var country_name: String? = null,  //국가명

    @SerializedName("reg_ymdt")
    var reg_ymdt: String? = null

) : Parcelable {

    /**
     * readInt always returns a number, so a restored album_idx is never null.
     */
    constructor(source : Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString()
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeInt needs a value, so a null album_idx is written as 0 and comes back as 0, not
            // null.
            dest.writeInt(album_idx ?: 0)
            dest.writeString(country_name)
            dest.writeString(reg_ymdt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogDataList> = object : Parcelable.Creator<LogDataList> {
            override fun createFromParcel(source: Parcel): LogDataList {
                return LogDataList(source)
            }

            override fun newArray(size: Int): Array<LogDataList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
