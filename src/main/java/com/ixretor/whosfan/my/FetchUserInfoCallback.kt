/*
 * Re-fetches the account's user info after a profile image request, on success and on failure
 * alike, so the local account data is reloaded from the server either way.
 */
package com.ixretor.whosfan.my

import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.State
import com.ixretor.whosfan.data.user.WFAccount

class FetchUserInfoCallback(private val account: WFAccount) : ApiCallback<BaseResponse<State>>() {
    override fun onResponse(response: BaseResponse<State>?) {
        account.fetchUserInfo()
    }

    override fun onError(error: Throwable?) {
        account.fetchUserInfo()
    }
}
