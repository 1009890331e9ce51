/*
 * Parses a dotted version string into three integers and compares two versions part by part.
 */
package com.ixretor.whosfan.data.app

data class Version(
    val versionStr: String?
) {

    var major = 0
    var minor1 = 0
    var minor2 = 0

    /**
     * Only exactly three integer parts are kept, otherwise all stay 0: "1.2" gives 0.0.0, and
     * "1.x.3" resets major back to 0.
     */
    init {
        versionStr?.split(".")?.let {
            if (it.size == 3) {
                try {
                    major = it[0].toInt()
                    minor1 = it[1].toInt()
                    minor2 = it[2].toInt()
                }
                catch (e: Exception) {
                    major = 0
                    minor1 = 0
                    minor2 = 0
                }
            }
        }
    }

    /**
     * True only when strictly newer: 1.3.0 beats 1.2.9, but 1.2.3 against 1.2.3 is false.
     */
    fun isLatestThen(v: Version): Boolean {
        if (major > v.major) { return true }
        else if (major == v.major) {
            if (minor1 > v.minor1) { return true }
            else if (minor1 == v.minor1) {
                if (minor2 > v.minor2) { return true }
            }
        }
        return false
    }
}
