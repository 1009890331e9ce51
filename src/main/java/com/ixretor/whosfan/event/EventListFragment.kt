/*
 * Shows one paged list of events for a single event type and opens an event's detail screen when
 * an item is tapped. newInstance stores the type under "event_type", and onCreate reads it back.
 * onViewCreated and onRefresh call loadNextPage, whose ContentApiClient request answers through
 * loadCallback, which passes results to showEvents to append items and advance offset. Tapping an
 * open event requires a logged-in account; otherwise selectedEvent is kept and the
 * AccountChangedEvent handler opens it after login. The fragment stays registered on the default
 * EventBus from onCreate to onDestroy, so it also reloads whenever a RetryEvent is posted.
 */
package com.ixretor.whosfan.event

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ixretor.whosfan.DefaultActivity
import com.ixretor.whosfan.MainActivity
import com.ixretor.whosfan.R
import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.ApiException
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.ContentApiClient
import com.ixretor.whosfan.common.HeaderRecyclerAdapter
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.NetworkUtils
import com.ixretor.whosfan.common.util.SpanUtils
import com.ixretor.whosfan.content.AbstractItemListFragment
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.event.EventData
import com.ixretor.whosfan.data.event.EventList
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.event2.AccountChangedEvent
import com.ixretor.whosfan.event2.RetryEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EventListFragment : AbstractItemListFragment<EventData, EventViewHolder>() {
    /**
     * Event type sent with every request and compared in the AccountChangedEvent handler; it stays
     * 1 when the fragment has no arguments.
     */
    private var eventType = 1
    /**
     * Count of items already loaded, used as the start of the next request; showEvents adds each
     * page's size, so two full pages of 25 give 50.
     */
    private var offset = 0
    /**
     * Null until the first tap and never cleared afterwards.
     */
    private var selectedEvent: EventData? = null
    private var api: ContentApiClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so registration is guarded here,
        // and onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val args = arguments
        if (args != null) {
            eventType = args.getInt("event_type")
        }
        api = ApiManager.getApi(ContentApiClient::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_event_list
    }

    @Subscribe
    fun onEvent(marker: RetryEvent) {
        onRefresh()
    }

    override fun onRefresh() {
        // Clears the spinner, the items and both counters before loading, so the request starts
        // again at offset 0 instead of after the old items.
        swipeLayout.isRefreshing = false
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        totalCount = 0
        offset = 0
        loadNextPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        empty?.setBackgroundColor(Color.parseColor("#f2f3f5"))
        if (eventType == 2) {
            setEmptyText(R.string.empty_event_winner)
        }
        loadNextPage()
    }

    override fun loadNextPage() {
        showLoading()
        // Asks for up to 25 items starting at offset, and the result arrives in loadCallback; if
        // no client was obtained in onCreate, nothing is requested.
        api?.getEvent2(eventType, offset, 25, loadCallback)
    }

    private val loadCallback: ApiCallback<BaseResponse<EventList?>?> = object : ApiCallback<BaseResponse<EventList?>?>() {
        override fun onError(e: Throwable?) {
            isLoading = false
            // The fragment may already be detached when the callback runs, so no views or context
            // are touched then.
            if (!isAdded) {
                return
            }
            // A failure that is not an ApiException while the network is up is shown as an empty
            // list; an ApiException or a missing network opens the error screen instead.
            if (e !is ApiException && NetworkUtils.isNetworkAvailable(context)) {
                showEvents(null)
            } else {
                AppUtils.openErrorScreen(activity, 2)
            }
        }

        override fun onResponse(resp: BaseResponse<EventList?>?) {
            if (!isAdded) {
                return
            }
            isLoading = false
            // A null response and one not marked successful both end in the same empty-state
            // update as an empty result.
            if (resp == null) {
                showEvents(null)
                return
            }
            if (resp.isSuccess) {
                showEvents(resp.data)
            } else {
                showEvents(null)
            }
        }
    }

    fun showEvents(list: EventList?) {
        val items = list?.itemList
        // With no items, offset and totalCount keep their values and only the empty state is
        // refreshed; past this check list is non-null, because items came from it.
        if (items == null) {
            updateEmptyState()
            return
        }
        totalCount = list!!.totalCount
        offset += items.size
        adapter.addItems(items)
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    override fun createAdapter(): HeaderRecyclerAdapter<EventData, EventViewHolder> {
        return EventAdapter(this)
    }

    override fun handleItemClick(position: Int, view: View) {
        val event = adapter.getItem(position)
        // Kept before the login check so the AccountChangedEvent handler can open this event once login
        // completes.
        selectedEvent = event
        // Only events in state 1 or 2 open the detail screen; taps on other states only record
        // selectedEvent.
        if (event.state == 1 || event.state == 2) {
            // Not logged in: ask for login and open the event once it completes
            if (WFAccount.get()?.info == null) {
                // The login dialog is shown only from MainActivity, and its "next_event" tag is
                // what the AccountChangedEvent handler later matches.
                if (activity is MainActivity) {
                    (activity as MainActivity).showLoginDialog("next_event")
                }
                return
            }
            val data = Bundle()
            data.putInt("event_id", event.idx)
            startActivity(DefaultActivity.createFragmentIntentWithArgs(context, EventDetailFragment::class.java, "EventDetailFragment", data))
        }
    }

    override fun getSpanCount(): Int {
        return 1
    }

    override fun updateEmptyState() {
        super.updateEmptyState()
        // The gray header is shown only while the adapter holds no real items, and a missing
        // adapter counts as zero.
        val nItem: Int = adapter?.getRealItemCount() ?: 0
        requireView().findViewById<View>(ResourceIds.gra_header).setVisibility(if (nItem == 0) View.VISIBLE else View.GONE)
    }

    @Subscribe
    fun onEvent(m: AccountChangedEvent) {
        // Every list fragment still alive under the pager receives this event, so the pager's
        // current tab and this fragment's type decide which one reacts: tab 0 with type 1, or tab
        // 2 with type 2.
        val parent = parentFragment
        if (parent is EventTabFragment) {
            val tabType = (parent as EventTabFragment).currentTab
            if (tabType == 0 && eventType == 1) {
                // Opens the remembered event only when the login was started with the "next_event"
                // action.
                if (selectedEvent != null && !SpanUtils.isBlankString(m.nextAction)) {
                    if (m.nextAction == "next_event") {
                        val data = Bundle()
                        data.putInt("event_id", selectedEvent!!.idx)
                        startActivity(DefaultActivity.createFragmentIntentWithArgs(context, EventDetailFragment::class.java, "EventDetailFragment", data))
                    }
                }
            } else if (tabType == 2 && eventType == 2 && selectedEvent != null && m.nextAction == "next_event") {
                val data = Bundle()
                data.putInt("event_id", selectedEvent!!.idx)
                startActivity(DefaultActivity.createFragmentIntentWithArgs(context, EventDetailFragment::class.java, "EventDetailFragment", data))
            }
        }
    }

    companion object {
        fun newInstance(eventType: Int): EventListFragment {
            val fragment = EventListFragment()
            val args = Bundle()
            args.putInt("event_type", eventType)
            fragment.arguments = args
            return fragment
        }
    }
}
