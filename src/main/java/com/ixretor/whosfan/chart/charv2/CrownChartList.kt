/*
 * Holds one artist's row of a crown chart, with Gson filling the fields from the @SerializedName
 * keys, and lets that row be passed between Android components as a Parcelable. The only
 * constructor takes a Parcel, which is the one CREATOR uses to rebuild an instance, and the
 * private setters keep the fields read-only outside the class.
 */
package com.ixretor.whosfan.chart.charv2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CrownChartList(source: Parcel) : Parcelable {

    @SerializedName("entertainmentName")
    var entertainmentName: String? = null
        private set

    @SerializedName("artistIdx")
    var artistIdx: Int? = null
        private set

    @SerializedName("total")
    var total: Int? = null
        private set

    @SerializedName("artistName")
    var artistName: String? = null
        private set

    @SerializedName("artistNameLang")
    var artistNameLang: String? = null
        private set

    @SerializedName("rank")
    var rank: Int? = null
        private set

    // Parcelable로 부터 Model을 생성하는 부분
    init {
        // The read order (entertainmentName, artistIdx, total, artistName, artistNameLang, rank) must stay in step
        // with writeToParcel, because a Parcel has no field names.
        entertainmentName = source.readString()
        // readValue pairs with writeValue, so a null artistIdx comes back as null instead of 0; a
        // null class loader is enough for Int.
        artistIdx = source.readValue(null) as Int?
        total = source.readValue(null) as Int?
        artistName = source.readString()
        artistNameLang = source.readString()
        rank = source.readValue(null) as Int?
    }

    // Parcelable로 부터 Model을 생성하기 위한 CREATOR 객체
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrownChartList> = object : Parcelable.Creator<CrownChartList> {
            override fun createFromParcel(source: Parcel): CrownChartList {
                return CrownChartList(source)
            }

            override fun newArray(size: Int): Array<CrownChartList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * dest is nullable here, so a null Parcel turns every write into a no-op instead of throwing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(this.entertainmentName)
        dest?.writeValue(this.artistIdx)
        dest?.writeValue(this.total)
        dest?.writeString(this.artistName)
        dest?.writeString(this.artistNameLang)
        dest?.writeValue(this.rank)
    }
}
