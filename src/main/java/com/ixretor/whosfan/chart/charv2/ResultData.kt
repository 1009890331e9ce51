/*
 * Groups chart results by period (real, daily, weekly, monthly, yearly) as Term values, plus crown
 * results keyed by the years 2019, 2018 and 2017 as CrownTerm values, each filled by Gson from the
 * matching JSON key. As a Parcelable it nests each part with writeParcelable, so Term and
 * CrownTerm must be Parcelable too. The init block reads the eight parts back in exactly the order
 * writeToParcel writes them, and reordering either side would give a value to the wrong field.
 */
package com.ixretor.whosfan.chart.charv2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixretor.whosfan.data.chart.charv2.CrownTerm
import com.ixretor.whosfan.data.chart.charv2.Term

class ResultData(source: Parcel) : Parcelable {

    @SerializedName("real")
    var real: Term?
        private set

    @SerializedName("daily")
    var daily: Term?
        private set

    @SerializedName("weekly")
    var weekly: Term?
        private set

    @SerializedName("monthly")
    var monthly: Term?
        private set

    @SerializedName("yearly")
    var yearly: Term?
        private set

    @SerializedName("2019")
    var crownTerm2019: CrownTerm?
        private set

    @SerializedName("2018")
    var crownTerm2018: CrownTerm?
        private set

    @SerializedName("2017")
    var crownTerm2017: CrownTerm?
        private set

    // Parcelable로 부터 Model을 생성하는 부분
    init {
        // readParcelable needs the app class loader to build a Term, and a part that was written
        // as null reads back as null.
        real = source.readParcelable(Term::class.java.classLoader)
        daily = source.readParcelable(Term::class.java.classLoader)
        weekly = source.readParcelable(Term::class.java.classLoader)
        monthly = source.readParcelable(Term::class.java.classLoader)
        yearly = source.readParcelable(Term::class.java.classLoader)
        crownTerm2019 = source.readParcelable(CrownTerm::class.java.classLoader)
        crownTerm2018 = source.readParcelable(CrownTerm::class.java.classLoader)
        crownTerm2017 = source.readParcelable(CrownTerm::class.java.classLoader)
    }

    // Parcelable로 부터 Model을 생성하기 위한 CREATOR 객체
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultData> = object : Parcelable.Creator<ResultData> {
            override fun createFromParcel(source: Parcel): ResultData {
                return ResultData(source)
            }

            override fun newArray(size: Int): Array<ResultData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * flags is passed on to each nested writeParcelable, so every Term and CrownTerm is written in
     * the same context as this object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.real, flags)
        dest.writeParcelable(this.daily, flags)
        dest.writeParcelable(this.weekly, flags)
        dest.writeParcelable(this.monthly, flags)
        dest.writeParcelable(this.yearly, flags)
        dest.writeParcelable(this.crownTerm2019, flags)
        dest.writeParcelable(this.crownTerm2018, flags)
        dest.writeParcelable(this.crownTerm2017, flags)
    }

}
