/*
 * Shows one category of the signed-in member's stamps as a paged list under a header that holds a
 * title, a count line and a two-row grid of ten stamp images, all picked by the type argument.
 * onCreateView builds the header, onViewCreated attaches it to the adapter and requests the first
 * page, and each server reply passes through listCallback into bindList, which appends the items,
 * swaps grid images and updates the count text. itemCount, totalCount, isLoading and
 * refreshPending are shared by loadNextPage, bindList and onRefresh, so a refresh that comes in
 * during a load is deferred rather than sent alongside it. A RetryEvent posted on EventBus also
 * triggers a full reload.
 */
package com.ixretor.whosfan.my

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.ixretor.whosfan.R
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.ApiException
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.MemberService
import com.ixretor.whosfan.common.HeaderRecyclerAdapter
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.DimenUtils
import com.ixretor.whosfan.common.util.NetworkUtils
import com.ixretor.whosfan.common.widget.DividerItemDecoration2
import com.ixretor.whosfan.content.AbstractItemListFragment
import com.ixretor.whosfan.data.BaseResponse
import com.ixretor.whosfan.data.user.Stamp
import com.ixretor.whosfan.data.user.StampList
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.event2.RetryEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.HashMap

class StampListFragment : AbstractItemListFragment<Stamp, StampViewHolder>() {
    /**
     * Inflated in onCreateView and passed to the adapter as its header in onViewCreated, which
     * relies on onCreateView having set it; updateCountText does nothing while it is null.
     */
    private var headerView: View? = null

    /**
     * Reset to 0 by onRefresh.
     */
    private var itemCount: Int = 0
    // Set by a refresh that arrives while a page is loading; that page is dropped and the refresh
    // runs once it ends.
    private var refreshPending = false

    private var stampContainer: ViewGroup? = null
    /**
     * Filled by addStampRows in the same order as the image arrays, so applyStampImages can
     * address a grid stamp by its index.
     */
    private var stampViews: Array<ImageView?>? = null

    /**
     * Replacement images for the grid, picked per type in onCreateView; it stays null for an
     * unmatched type, which makes applyStampImages return at once.
     */
    private var stampImages: IntArray? = null

    /**
     * View cache, cleared when the view is destroyed
     */
    private var cache: HashMap<Any, Any>? = null

    /**
     * Overwritten in onCreate; it selects the header assets, the count string and the stamp kind
     * requested from the server.
     */
    private var type: Int = Stamp.TYPE_ALBUM

    override fun getSpanCount(): Int {
        return 1
    }

    override fun createAdapter(): HeaderRecyclerAdapter<Stamp, StampViewHolder> {
        // Passing false hides the count column in every row of this list.
        return StampAdapter(resources, false)
    }

    override fun handleItemClick(position: Int, view: View) {}

    /**
     * Every path ends in bindList except the error-screen branch of onError, which only clears
     * isLoading.
     */
    private val listCallback = object : ApiCallback<BaseResponse<StampList>>() {
        override fun onError(e: Throwable?) {
            // Cleared before the isAdded check, so a later onRefresh is not deferred forever after
            // a failure while detached.
            isLoading = false
            if (!isAdded) {
                return
            }
            // An ApiException or a lost connection opens the error screen; any other failure binds
            // an empty result so the empty state is shown.
            if (e is ApiException || !NetworkUtils.isNetworkAvailable(this@StampListFragment.context)) {
                AppUtils.openErrorScreen(this@StampListFragment.activity, 2)
            } else {
                bindList(null)
            }
        }

        override fun onResponse(response: BaseResponse<StampList>?) {
            if (!isAdded) {
                return
            }
            // A null response, a PM error and any other unsuccessful response all bind null, which
            // hides the loading indicator and re-evaluates the empty state; a PM error shows its
            // dialog first.
            if (response == null) {
                bindList(null)
            } else if (response.isSuccess) {
                bindList(response.data)
            } else if (response.isPMError) {
                AppUtils.showPmDialogFromFragment(this@StampListFragment)
                bindList(null)
            } else {
                bindList(null)
            }
        }
    }

    /**
     * Builds two LinearLayout rows of five stamps each; with size 10 and rowCount 2, columnCount
     * is 5, so indices 0 to 4 fill the first row and, after i reaches 4, indices 5 to 9 fill a new
     * second row. imageIds must hold at least ten entries and stampContainer must already be set.
     */
    private fun addStampRows(inflater: LayoutInflater, imageIds: IntArray) {
        var rowContainer = LinearLayout(context)
        stampContainer!!.addView(rowContainer)
        val size = 10
        val rowCount = 2
        val columnCount = size / rowCount
        val images = arrayOfNulls<ImageView>(size)
        for (i in 0 until size) {
            val view = inflater.inflate(R.layout.img_stamp, rowContainer, false) as ImageView
            view.setImageResource(imageIds[i])
            rowContainer.addView(view)
            images[i] = view
            if (i == columnCount - 1) {
                rowContainer = LinearLayout(context)
                stampContainer!!.addView(rowContainer)
            }
        }
        stampViews = images
    }

    /**
     * isLoading is cleared first so that a deferred onRefresh can proceed. The pending check comes
     * before hideLoading: the reply is dropped and the reload's loadNextPage shows loading again.
     */
    private fun bindList(list: StampList?) {
        isLoading = false

        if (!isAdded) {
            return
        }
        if (refreshPending) {
            refreshPending = false
            onRefresh()
            return
        }

        hideLoading()

        // A missing page leaves itemCount, totalCount and the current items unchanged.
        if (list == null || list.itemList == null) {
            updateEmptyState()
            return
        }

        // itemCount grows by this page's size and is sent as the offset of the next request.
        // totalCount drives how many grid stamps are swapped.
        itemCount += list.itemList!!.size
        totalCount = list.totalCount

        // Items are appended to earlier pages; only onRefresh clears them.
        adapter.addItems(list.itemList)
        adapter.notifyDataSetChanged()

        updateEmptyState()

        // Runs on every page, and setting the same images again has no further visible effect.
        applyStampImages(stampImages)
        updateCountText(list.gainCount)
    }

    /**
     * For each index below totalCount, replaces the grid stamp at that index with the matching
     * stampImages entry. For example, totalCount 3 swaps stamps 0 to 2 and leaves 3 to 9 as they
     * are; indices past the array or without a view are skipped.
     */
    private fun applyStampImages(imageIds: IntArray?) {
        if (imageIds == null) {
            return
        }
        val count = totalCount
        for (i in 0 until count) {
            if (i >= imageIds.size || stampViews == null) {
                continue
            }
            val image = stampViews!![i] ?: continue
            image.setImageResource(imageIds[i])
        }
    }

    /**
     * count is the page's gainCount. For a type that matches no case, the text is left as it is.
     */
    private fun updateCountText(count: Int) {
        if (headerView == null) {
            return
        }
        val txtCount = headerView!!.findViewById<TextView>(R.id.txt_count)
        when (type) {
            Stamp.TYPE_ALBUM -> {
                txtCount.text = getString(R.string.stamp_count_album, count)
            }

            Stamp.TYPE_VIDEO -> {
                txtCount.text = getString(R.string.stamp_count_video, count)
            }

            Stamp.TYPE_WRITE -> {
                txtCount.text = getString(R.string.stamp_count_write, count)
            }

            Stamp.TYPE_RECOMMEND -> {
                txtCount.text = getString(R.string.stamp_count_rcmd, count)
            }
        }
    }

    /**
     * Requests the next page with itemCount as the offset and SERVER_PAGE_LIMIT as the limit. For
     * example, after a first page of 25 items, the next call asks for offset 25 and limit 25.
     */
    override fun loadNextPage() {
        val account = WFAccount.get()
        val acctInfo = WFAccount.get()
        // Without account info it returns before showing loading or setting isLoading.
        acctInfo?.info ?: return

        showLoading()
        isLoading = true

        val api = ApiManager.getApi(MemberService::class.java)
        api.getMyStamps2(account.info.userNum, type, itemCount, SERVER_PAGE_LIMIT, listCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDestroy, so RetryEvent is also delivered while the view is
        // destroyed.
        EventBus.getDefault().register(this)

        // Bundle.getInt returns 0 for a missing key, and 0 matches no Stamp.TYPE_ value. In that
        // case the header gets no title and no stamps.
        type = if (arguments == null) Stamp.TYPE_ALBUM else arguments!!.getInt(KEY_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val wrapper = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated against recyclerView only for its layout params and not attached here; the
        // adapter adds it in onViewCreated.
        headerView = inflater.inflate(
            R.layout.pnl_stamp_header,
            recyclerView,
            false
        )
        stampContainer = headerView!!.findViewById(R.id.pnl_stamp)
        val txtTitle = headerView!!.findViewById<TextView>(R.id.txt_title)
        // For a type that matches no case, the grid stays empty and stampViews and stampImages
        // stay null.
        when (type) {
            Stamp.TYPE_ALBUM -> {
                stampImages = albumStampThumbs
                txtTitle.setText(R.string.stamp_title_album)
                addStampRows(inflater, albumStampImages)
            }

            Stamp.TYPE_VIDEO -> {
                stampImages = videoStampThumbs
                txtTitle.setText(R.string.stamp_title_video)
                addStampRows(inflater, videoStampImages)
            }

            Stamp.TYPE_WRITE -> {
                stampImages = writeStampThumbs
                txtTitle.setText(R.string.stamp_title_write)
                addStampRows(inflater, writeStampImages)
            }

            Stamp.TYPE_RECOMMEND -> {
                stampImages = rcmdStampThumbs
                txtTitle.setText(R.string.stamp_title_rcmd)
                addStampRows(inflater, rcmdStampImages)
            }
        }
        return wrapper
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: RetryEvent?) {
        // Goes through onRefresh, so a retry during a load is deferred like any other refresh.
        onRefresh()
    }

    /**
     * Restarts the list from offset 0, or marks a refresh as pending when a page is in flight, and
     * bindList then runs this again.
     */
    override fun onRefresh() {
        // The swipe spinner is stopped at once; progress comes from showLoading in loadNextPage
        // instead.
        swipeLayout.isRefreshing = false
        if (isLoading) {
            refreshPending = true
            return
        }

        // Resetting both counters makes the next request start at offset 0 and stops
        // applyStampImages from swapping stamps until a page reports a new total.
        itemCount = 0
        totalCount = 0

        adapter.clearItems()
        adapter.notifyDataSetChanged()

        loadNextPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val divider = ResourcesCompat.getDrawable(resources, R.drawable.divider_stamp, null)
        if (divider != null) {
            val decoration = DividerItemDecoration2(
                recyclerView.context,
                divider
            )
            decoration.setShowFirstDivider(false)
            recyclerView.addItemDecoration(decoration)
        }

        empty.setTextColor(Color.parseColor("#687087"))
        empty.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setEmptyText(R.string.empty_my_stamp)
        // For example, at a density of 3, gap is 60px; a header 300px tall then puts the empty
        // view's top margin at 360px, just below the header.
        val gap = DimenUtils.dpToPx(context, 20f)
        headerView!!.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // re-evaluates position of the empty view on every layout change, since the height of the header view can change
                val topMargin = gap + (bottom - top)
                val lp = empty.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = topMargin
                empty.requestLayout()
            }
        })
        // The header is attached before the first load, so the first page binds with the header in
        // place.
        adapter.setHeaderView(headerView!!)

        loadNextPage()
    }

    fun clearViewCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    companion object {
        /**
         * Argument key read in onCreate to pick the stamp type.
         */
        private const val KEY_TYPE = "type"

        /**
         * Sent as the page limit on each request.
         */
        private const val SERVER_PAGE_LIMIT = 25

        /**
         * Each type has a full-size set and a thumb set of ten drawables whose order matches the
         * grid positions; addStampRows reads ten entries, so every full-size array must hold at
         * least ten.
         */
        private val albumStampImages = intArrayOf(
            R.drawable.img_stamp_01_01, R.drawable.img_stamp_01_02, R.drawable.img_stamp_01_03,
            R.drawable.img_stamp_01_04, R.drawable.img_stamp_01_05, R.drawable.img_stamp_01_06,
            R.drawable.img_stamp_01_07, R.drawable.img_stamp_01_08, R.drawable.img_stamp_01_09,
            R.drawable.img_stamp_01_10
        )

        private val albumStampThumbs = intArrayOf(
            R.drawable.img_stamp_s_01_01, R.drawable.img_stamp_s_01_02, R.drawable.img_stamp_s_01_03,
            R.drawable.img_stamp_s_01_04, R.drawable.img_stamp_s_01_05, R.drawable.img_stamp_s_01_06,
            R.drawable.img_stamp_s_01_07, R.drawable.img_stamp_s_01_08, R.drawable.img_stamp_s_01_09,
            R.drawable.img_stamp_s_01_10
        )

        private val videoStampImages = intArrayOf(
            R.drawable.img_stamp_02_01, R.drawable.img_stamp_02_02, R.drawable.img_stamp_02_03,
            R.drawable.img_stamp_02_04, R.drawable.img_stamp_02_05, R.drawable.img_stamp_02_06,
            R.drawable.img_stamp_02_07, R.drawable.img_stamp_02_08, R.drawable.img_stamp_02_09,
            R.drawable.img_stamp_02_10
        )

        private val videoStampThumbs = intArrayOf(
            R.drawable.img_stamp_s_02_01, R.drawable.img_stamp_s_02_02, R.drawable.img_stamp_s_02_03,
            R.drawable.img_stamp_s_02_04, R.drawable.img_stamp_s_02_05, R.drawable.img_stamp_s_02_06,
            R.drawable.img_stamp_s_02_07, R.drawable.img_stamp_s_02_08, R.drawable.img_stamp_s_02_09,
            R.drawable.img_stamp_s_02_10
        )

        private val writeStampImages = intArrayOf(
            R.drawable.img_stamp_03_01, R.drawable.img_stamp_03_02, R.drawable.img_stamp_03_03,
            R.drawable.img_stamp_03_04, R.drawable.img_stamp_03_05, R.drawable.img_stamp_03_06,
            R.drawable.img_stamp_03_07, R.drawable.img_stamp_03_08, R.drawable.img_stamp_03_09,
            R.drawable.img_stamp_03_10
        )

        private val writeStampThumbs = intArrayOf(
            R.drawable.img_stamp_s_03_01, R.drawable.img_stamp_s_03_02, R.drawable.img_stamp_s_03_03,
            R.drawable.img_stamp_s_03_04, R.drawable.img_stamp_s_03_05, R.drawable.img_stamp_s_03_06,
            R.drawable.img_stamp_s_03_07, R.drawable.img_stamp_s_03_08, R.drawable.img_stamp_s_03_09,
            R.drawable.img_stamp_s_03_10
        )

        private val rcmdStampImages = intArrayOf(
            R.drawable.img_stamp_04_01, R.drawable.img_stamp_04_02, R.drawable.img_stamp_04_03,
            R.drawable.img_stamp_04_04, R.drawable.img_stamp_04_05, R.drawable.img_stamp_04_06,
            R.drawable.img_stamp_04_07, R.drawable.img_stamp_04_08, R.drawable.img_stamp_04_09,
            R.drawable.img_stamp_04_10
        )

        private val rcmdStampThumbs = intArrayOf(
            R.drawable.img_stamp_s_04_01, R.drawable.img_stamp_s_04_02, R.drawable.img_stamp_s_04_03,
            R.drawable.img_stamp_s_04_04, R.drawable.img_stamp_s_04_05, R.drawable.img_stamp_s_04_06,
            R.drawable.img_stamp_s_04_07, R.drawable.img_stamp_s_04_08, R.drawable.img_stamp_s_04_09,
            R.drawable.img_stamp_s_04_10
        )
    }
}
