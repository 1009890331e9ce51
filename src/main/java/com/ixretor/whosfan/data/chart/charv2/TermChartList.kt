/*
 * Holds one ranked row of a term chart, filled from JSON by Gson through the serialized names, and
 * passes between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR is what the platform calls to rebuild a
 * row. Any field added must go into both at the same position, or every later read shifts.
 */
package com.ixretor.whosfan.data.chart.charv2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TermChartList(

    // 순위 정보
    @SerializedName("rank")
    var rank: Int? = null,

    // 순위 변동
    @SerializedName("rankDiff")
    var rankDiff: Int? = null,

    // 아이돌 dbIdx
    @SerializedName("targetIdx")
    var targetIdx: String? = null,

    // 아이돌 썸네일
    @SerializedName("targetImg")
    var targetImg: String? = null,

    // 아이돌 이름
    @SerializedName("targetName")
    var targetName: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("detail")
    var detail: Detail? = null

) : Parcelable {

    /**
     * A row written with a null rank or rankDiff comes back with 0 there, so 0 and null can't be
     * told apart after a round trip; a null string comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<Detail>(Detail::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 읽는 쪽은 항상 Int를 읽으므로 null이면 0으로 기록
        dest.writeInt(rank ?: 0)
        dest.writeInt(rankDiff ?: 0)
        dest.writeString(targetIdx)
        dest.writeString(targetImg)
        dest.writeString(targetName)
        dest.writeString(value)
        // A null detail is recorded as null and read back as null, and a present one is rebuilt
        // with Detail's class loader.
        dest.writeParcelable(detail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermChartList> = object : Parcelable.Creator<TermChartList> {
            override fun createFromParcel(source: Parcel): TermChartList {
                return TermChartList(source)
            }

            override fun newArray(size: Int): Array<TermChartList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
