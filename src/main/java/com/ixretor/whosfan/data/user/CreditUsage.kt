/*
 * Gson model of one credit history entry, holding an amount, a date from rdate, a title and an
 * earn-or-use type.
 */
package com.ixretor.whosfan.data.user

import com.google.gson.annotations.SerializedName

class CreditUsage {
    @SerializedName("credit")
    var credit: Int = 0

    @SerializedName("rdate")
    var date: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: CreditUsageType = CreditUsageType.TYPE_EARN
}
