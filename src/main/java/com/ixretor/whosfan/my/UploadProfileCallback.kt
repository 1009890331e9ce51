/*
 * Ends a profile image upload by having the account re-fetch its user info on both success and
 * error, so a reload from the server follows the locally set image path either way.
 */
package com.ixretor.whosfan.my

import android.net.Uri

import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.State
import com.ixretor.whosfan.data.user.WFAccount

class UploadProfileCallback(
    private val uri: Uri,
    private val account: WFAccount
) : ApiCallback<BaseResponse<State>>() {
    override fun onResponse(response: BaseResponse<State>?) {
        account.fetchUserInfo()
    }

    override fun onError(error: Throwable?) {
        account.fetchUserInfo()
    }
}
