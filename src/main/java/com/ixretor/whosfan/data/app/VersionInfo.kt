/*
 * Holds the server's minimum and maximum app versions and compares the installed version against
 * them to choose an update state. One shared instance is kept in a volatile field, set through
 * setVersionInfo and null until then. The parsed min and max Versions are built on the first
 * getUpdateState call and reused afterwards.
 */
package com.ixretor.whosfan.data.app

import android.content.Context
import android.os.Parcel

import com.ixretor.whosfan.common.util.IntentUtils
import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

class VersionInfo : State {

    companion object {
        @Volatile
        private var instance: VersionInfo? = null

        @JvmStatic
        fun getVersionInfo(): VersionInfo? {
            return instance
        }

        @JvmStatic
        fun setVersionInfo(versionInfo: VersionInfo) {
            instance = versionInfo
        }
    }

    @SerializedName("min_ver")
    val minVersion: String? = ""

    @SerializedName("max_ver")
    val maxVersion: String? = ""

    var min: Version? = null
    var max: Version? = null

    constructor() : super()

    constructor(source: Parcel) : super(source)

    fun getUpdateState(context: Context): UpdateState {
        val verStr = IntentUtils.getAppVersionName(context)
        val ver = Version(verStr)
        val min = getMinVersionOrInit()
        val max = getMaxVersionOrInit()
        var state: UpdateState = UpdateState.UPDATE_NEEDLESS
        // Min is checked first, so being below min forces an update even when also below max. With
        // min 1.1.0 and max 1.2.0, installed 1.0.0 gives UPDATE_FORCE and 1.1.5 gives
        // UPDATE_SUGGEST. A missing or malformed bound parses as 0.0.0, which is never newer, so
        // it triggers nothing.
        if (min?.isLatestThen(ver) == true) {
            state = UpdateState.UPDATE_FORCE
        } else if (max?.isLatestThen(ver) == true) {
            state = UpdateState.UPDATE_SUGGEST
        }
        return state
    }

    private fun getMaxVersionOrInit(): Version? {
        if (max == null) {
            max = Version(maxVersion)
        }
        return max
    }

    private fun getMinVersionOrInit(): Version? {
        if (min == null) {
            min = Version(minVersion)
        }
        return min
    }
}
