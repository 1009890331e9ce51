/*
 * Gson response extending State that carries one Credit under the JSON key item.
 */
package com.ixretor.whosfan.data.user

import com.ixretor.whosfan.data.State

import com.google.gson.annotations.SerializedName

class CreditData : State() {
    @SerializedName("item")
    var credit: Credit? = null
}
