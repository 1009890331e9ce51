/*
 * Shows a bottom sheet of support inquiry categories. Tapping one opens the support library's
 * RequestActivity with that category filled in. onActivityCreated makes this fragment the click
 * listener of each category TextView. onClick maps the tapped view's ID to a fixed category string
 * and hands it to sendSupportRequest, which builds the request intent, starts it and dismisses the
 * sheet.
 */
package com.ixretor.whosfan.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixretor.whosfan.R
import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.data.user.WFAccount

import zendesk.support.CustomField
import zendesk.support.request.RequestActivity

class CSBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener{

    /**
     * IDs without a case are ignored. Each category string is sent unchanged as the custom field
     * value, so editing one changes the value attached to new requests.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.err_add_star -> {
                sendSupportRequest(v, "스타_추가_요청")
            }
            R.id.err_account -> {
                sendSupportRequest(v, "계정_차단_/_해제_문의")
            }
            R.id.err_album_auth -> {
                sendSupportRequest(v, "앨범인증_오류")
            }
            R.id.err_login -> {
                sendSupportRequest(v, "로그인_오류")
            }
            R.id.err_other -> {
                sendSupportRequest(v, "기타_문의사항")
            }
            R.id.err_store -> {
                sendSupportRequest(v, "store_/_tienda")
            }
            R.id.err_suggest -> {
                sendSupportRequest(v, "개선_제안")
            }
            R.id.err_coin -> {
                sendSupportRequest(v, "gold_coin_/_gold_ticket")
            }
            R.id.err_sys -> {
                sendSupportRequest(v, "시스템_오류")
            }
            R.id.err_credit -> {
                sendSupportRequest(v, "크레딧_획득_관련")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.activity_c_s_bottom_sheet, container, false)
    }

    /**
     * Listeners are set once the view exists. An ID missing from the layout is skipped by the safe
     * calls instead of failing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<TextView>(ResourceIds.err_other)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_account)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_login)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_add_star)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_sys)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_album_auth)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_credit)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_store)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_suggest)?.setOnClickListener(this)
        view?.findViewById<TextView>(ResourceIds.err_coin)?.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the style used when the bottom sheet dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    // Opens a support request tagged with the user's number and the chosen inquiry category
    private fun sendSupportRequest(view: View?, tag: String?) {
        val wfAccount = WFAccount.get()
        val userInfo = wfAccount.info

        // Custom field carrying the inquiry category
        val id360021590651 = CustomField(360021590651L,tag)

        val intent = RequestActivity.builder()
            .withCustomFields(listOf(id360021590651))
            .withTags(userInfo.userNum.toString())
            .intent(context)

        startActivity(intent)
        // The sheet closes only after the request screen has been started. A null dialog leaves
        // nothing to dismiss.
        dialog?.dismiss()

    }
}
