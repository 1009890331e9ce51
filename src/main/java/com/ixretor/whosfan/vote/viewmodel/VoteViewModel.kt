/*
 * Holds the vote screen's state. loadResults asks the event API for events matching the chosen
 * status and language, and resultCallback turns the reply into CandidateInfo rows through
 * populateResults, publishing them via itemsLiveData. loadUserDetail works the same way for coin,
 * credit and products, feeding userDetailLiveData through updateUserDetail. Both callbacks write
 * straight into binding, and setStatus must come before loadResults for the filter to apply.
 * getRemainingTime turns the stored period text into a countdown.
 */
package com.ixretor.whosfan.vote.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixretor.whosfan.DefaultActivity
import com.ixretor.whosfan.UriRouter
import com.ixretor.whosfan.api.apiv2.EventApiClient
import com.ixretor.whosfan.api.apiv2.RetrofitFactory
import com.ixretor.whosfan.callbacks.ApiCallback
import com.ixretor.whosfan.data.IxretorBaseResponse
import com.ixretor.whosfan.databinding.VoteBinding
import com.ixretor.whosfan.event.EventDetailFragment
import com.ixretor.whosfan.vote.CandidateInfo
import com.ixretor.whosfan.vote.UserVoteData
import com.ixretor.whosfan.vote.VoteResponse
import com.ixretor.whosfan.vote.VoteResponse2
import com.mopub.common.util.Intents
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class VoteViewModel : ViewModel() {
    /**
     * Both API callbacks use it, so it must be set before loadResults or loadUserDetail is called.
     */
    lateinit var binding: VoteBinding
    private val statuses = listOf("ongoing", "end", "prearranged")
    /**
     * Index into statuses, so it must stay within 0..2; populateResults also copies it into each
     * item's rank.
     */
    private var status: Int = 0 // 0    ongoing, 1   end, 2   prearranged
    private val itemsLiveData = MutableLiveData<List<CandidateInfo>>()
    private val userDetailLiveData = MutableLiveData<UserVoteData>()
    /**
     * The single instance that updateUserDetail reuses, so observers receive the same object each
     * time.
     */
    private val userDetail = UserVoteData()

    /**
     * Filled only by populateResults; getRemainingTime reads it by position.
     */
    private lateinit var items: ArrayList<CandidateInfo>

    /**
     * Read once when the view model is created, so a later locale change does not alter requests.
     */
    private val language = Locale.getDefault().language

    private var currentItem = CandidateInfo()

    private val resultCallback: ApiCallback<IxretorBaseResponse<VoteResponse>> =
            object : ApiCallback<IxretorBaseResponse<VoteResponse>>() {
                override fun onError(e: Throwable?) {
                    binding.progressLayout.progressView.visibility = View.GONE
                }

                override fun onSuccess(
                    model: IxretorBaseResponse<VoteResponse>?) {
                    binding.progressLayout.progressView.visibility = View.GONE
                    // An unsuccessful response stops here with only the progress view hidden,
                    // leaving the list and empty view unchanged.
                    if (!model!!.isSuccess()) return

                    // A null results list counts as empty, just as a zero-length one does.
                    if ((model.data.results?.size ?: 0) == 0) {
                        binding.viewEmpty.visibility = View.VISIBLE
                        binding.voteRecyclerview.visibility = View.GONE
                    } else {
                        populateResults(model.data)
                        binding.viewEmpty.visibility = View.GONE
                        binding.voteRecyclerview.visibility = View.VISIBLE
                    }
                }
            }

    private val userDetailCallback: ApiCallback<IxretorBaseResponse<VoteResponse2>> =
            object : ApiCallback<IxretorBaseResponse<VoteResponse2>>() {

                override fun onSuccess(response2: IxretorBaseResponse<VoteResponse2>?) {
                    if (response2!!.isSuccess()) {
                        response2.data.result?.let { updateUserDetail(it) }
                        // Shown on any successful response, even when result is null and nothing
                        // is updated.
                        binding.coinCreditView.visibility = View.VISIBLE
                    }
                }

                override fun onError(e: Throwable?) {
                    binding.progressLayout.progressView.visibility = View.GONE
                    binding.coinCreditView.visibility = View.GONE
                }
            }

    fun getItems(): MutableLiveData<List<CandidateInfo>> {
        return itemsLiveData
    }

    fun loadResults() {
        val eventApi = RetrofitFactory.getService(EventApiClient::class.java)
        eventApi.fetchEventList("artist", statuses[status], "200", language, resultCallback)
    }

    /**
     * Returns days, hours, minutes and seconds as two-digit strings up to the start time in
     * items[position].imageUrl. It returns four "00" when the position is out of range or the text
     * lacks a three-part dotted date and a two-part time.
     */
    fun getRemainingTime( position : Int): ArrayList<String>{
        // Period text looks like "yyyy.MM.dd HH:mm (...) ~ ..."
        val sp: Array<String>? = try {
            items[position].imageUrl?.split(" ~ ")?.toTypedArray()
        } catch (e: IndexOutOfBoundsException){
            null
        }
        val day = sp?.get(0)?.split(" (")?.toTypedArray()
        val dDay = day?.get(0)?.split(" ")?.toTypedArray()
        val dayEdit = dDay?.get(0)?.split(".")?.toTypedArray()
        // getOrNull keeps a period without a time part from throwing and sends it to the zero
        // result below.
        val timeEdit = dDay?.getOrNull(1)?.split(":")?.toTypedArray()
        if (dayEdit == null || dayEdit.size < 3 || timeEdit == null || timeEdit.size < 2) {
            return arrayListOf("00", "00", "00", "00")
        }
        val today: Calendar = GregorianCalendar()
        today.setTime(Date())
        // Rebuilt from whole fields, so milliseconds are dropped and do not skew diffSec.
        val midtime: Calendar = GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE), today.get(Calendar.SECOND))
        var remainDate: Calendar? = null
        if (dayEdit != null) {
            val remainYear = dayEdit[0].toInt()
            if (timeEdit != null) {
                val remainHour = timeEdit[0].toInt()
                // The 1-based month read from the period text is converted to the 0-based Calendar month.
                remainDate = GregorianCalendar(remainYear, dayEdit[1].toInt() - 1, dayEdit[2].toInt(), remainHour, timeEdit[1].toInt(), 0)
            }
        }

        val diffSec = (remainDate!!.getTimeInMillis() - midtime.getTimeInMillis()) / 1000 //초 차이
        remainDate.add(Calendar.DATE, -((diffSec / (24 * 60 * 60)).toInt()))

        // Example: diffSec 93784 gives hour 26, timeCheckSec 184, minute 3 and second 4, so the
        // result is "01", "02", "03", "04"; once the time has passed, diffSec is negative and the
        // fields come out zero or negative.
        val hour = Math.floor((diffSec / 3600).toDouble()).toInt()
        val timeCheckSec = diffSec - hour * 3600
        val minute = Math.floor((timeCheckSec / 60).toDouble()).toInt()
        val second = Math.floor((timeCheckSec - minute * 60).toDouble()).toInt()
        val d = String.format("%02d", hour / 24)
        val hr = String.format("%02d", hour % 24)
        val mn = String.format("%02d", minute)
        val sc = String.format("%02d", second)

        return arrayListOf(d, hr, mn, sc)

    }

    fun loadUserDetail(token: String) {
        val eventApi = RetrofitFactory.getService(EventApiClient::class.java)
        eventApi.fetchUserDetail(token, language, userDetailCallback)
    }

    fun getUserDetailLiveData(): MutableLiveData<UserVoteData> {
        return userDetailLiveData
    }
    fun openEventDetail(context: Context, information: String){
        val args = Bundle()
        // information must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        args.putInt("event_id", Integer.parseInt(information))
        val intent = DefaultActivity.createFragmentIntentWithArgs(
            context, EventDetailFragment::class.java, "EventDetailFragment", args)
        Intents.startActivity(context, intent)
    }

    fun openVote(context: Context, i: Int){
        // The cast throws ClassCastException unless context is a FragmentActivity.
        UriRouter.openFromActivity(Uri.parse("whosfan://vote/$i"), context as FragmentActivity)
    }

    fun setStatus(newStatus: Int){
        status = newStatus
    }

    fun populateResults(eventResultData: VoteResponse) {
        // A new list on each call, so a reload replaces the previous rows instead of appending to
        // them.
        items = ArrayList()
        for (i in 0 until eventResultData.results!!.size) {
            // A fresh object per entry, so each row is a distinct instance.
            currentItem = CandidateInfo()
            // Event data goes into the candidate fields: name gets a thumbnail address built from
            // eventIdx and langCode, imageUrl the period text read by getRemainingTime, and
            // voteCount the eventIdx.
            currentItem.name =
                    "http://event.vote-app.example/thumb/" + eventResultData.results!![i].eventIdx.toString() + "_" + eventResultData.results!![i].langCode + ".png" // image
            currentItem.englishName = eventResultData.results!![i].title.toString()
            currentItem.imageUrl =
                eventResultData.results!![i].detail?.eventPeriod.toString()
            currentItem.voteCount = eventResultData.results!![i].eventIdx
            currentItem.rank = status
            currentItem.photoUrl =
                eventResultData.results!![i].eventType.toString()
            currentItem.thumbnailUrl =
                eventResultData.results!![i].information.toString()
            currentItem.description =
                eventResultData.results!![i].detail?.firstTargetName

            items.add(currentItem)
        }
        itemsLiveData.setValue(items)

    }

    /**
     * Copies coin, credit and the product list into userDetail instead of replacing it, then
     * republishes that same object.
     */
    fun updateUserDetail(userDetailResult: UserVoteData) {
        userDetail.coin = userDetailResult.coin
        userDetail.credit = userDetailResult.credit
        userDetail.userProductList = userDetailResult.userProductList
        userDetailLiveData.value = userDetail
    }

}
