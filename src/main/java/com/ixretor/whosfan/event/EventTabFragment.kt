/*
 * Hosts a tab bar and a ViewPager whose three pages are EventListFragments for event types 1, 2
 * and 3, in that order. onCreateView inflates the layout, and onViewCreated styles the tab bar and
 * hooks tab reselection. onActivityCreated then builds the pager adapter once, binds it and the
 * tab bar to the pager, and picks the starting page. EventListFragment reads currentTab when an
 * account change arrives. setToolbar sets the title and forwards menu clicks only when the
 * "show_title" argument is true.
 */
package com.ixretor.whosfan.event

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixretor.whosfan.R
import com.ixretor.whosfan.ResourceIds
import com.ixretor.whosfan.WFToolbar
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.widget.WFTabLayout
import com.ixretor.whosfan.event2.TabChangedEvent
import org.greenrobot.eventbus.EventBus

class EventTabFragment : Fragment(), ToolbarOwner {
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Reads the pager's page index through requireView, so it throws if called before the view
     * exists or after it is destroyed.
     */
    val currentTab: Int
        get() {
            val vpPager = requireView().findViewById<ViewPager>(ResourceIds.pager)
            return vpPager.getCurrentItem()
        }

    private fun selectTab(eventType: Int) {
        val vpPager = requireView().findViewById<ViewPager>(ResourceIds.pager)
        var position = 0
        // Maps an event type to a page: 1 to 0, 3 to 1 and 2 to 2; any other value, including 0,
        // leaves page 0.
        when (eventType) {
            1 -> position = 0
            3 -> position = 1
            2 -> position = 2
        }
        vpPager.setCurrentItem(position)
    }

    override fun setToolbar(toolbar: WFToolbar?) {
        var showTitle = false
        val args = arguments
        if (args != null) {
            showTitle = args.getBoolean("show_title")
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.WHITE)
            toolbar.setDisplayShowLogoEnabled(false)
            if (showTitle) {
                toolbar.setTitle(R.string.event)
                toolbar.setDisplayShowTitleEnabled(true)
                toolbar.setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                    override fun onMenuItemClick(itemId: Int) {
                        // Every menu click is passed on to the activity when it implements the
                        // listener, and the back button also finishes the hosting fragment
                        // activity.
                        if (activity != null && activity is WFToolbar.MenuItemClickListener) {
                            (activity as WFToolbar.MenuItemClickListener).onMenuItemClick(itemId)
                        }
                        if (itemId == R.id.btn_back) {
                            AppUtils.finishFragmentActivity(this@EventTabFragment)
                        }
                    }
                })
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var eventType = 1
        val args = arguments
        if (args != null) {
            // newInstance stores no "event_type", so unless the arguments are set elsewhere getInt
            // yields 0 here and selectTab stays on page 0.
            eventType = args.getInt("event_type")
        }
        // The adapter is created only once and reused when the view is recreated; it uses
        // childFragmentManager, so its pages are children of this fragment.
        if (pagerAdapter == null) {
            val tabs = ArrayList<TabItem?>()
            tabs.add(TabItem(1, getString(R.string.ongoing_events)))
            tabs.add(TabItem(2, getString(R.string.winner_announcement)))
            tabs.add(TabItem(3, getString(R.string.completed_events)))
            pagerAdapter = TabPagerAdapter(childFragmentManager, tabs)
        }
        val vpPager = requireView().findViewById<ViewPager>(ResourceIds.pager)
        vpPager.setAdapter(pagerAdapter)
        val tabLayout = requireView().findViewById<WFTabLayout>(ResourceIds.tab_layout)
        // Tab titles come from the adapter's getPageTitle, and tapping a tab switches the pager to
        // that page.
        tabLayout.setupWithViewPager(requireView().findViewById<ViewPager?>(ResourceIds.pager))
        selectTab(eventType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = requireView().findViewById<WFTabLayout>(ResourceIds.tab_layout)
        tabLayout.setBackgroundColor(Color.WHITE)
        val grayHeader = requireView().findViewById<View>(ResourceIds.gra_header)
        // The gray header in this layout starts hidden; each list page shows or hides the view
        // with this id in its own layout from updateEmptyState.
        grayHeader.setVisibility(View.GONE)
        val layout = requireView().findViewById<WFTabLayout>(ResourceIds.tab_layout)
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting a tab keeps the page and posts TabChangedEvent; plain selection is driven by
            // setupWithViewPager.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val vpPager = requireView().findViewById<ViewPager>(ResourceIds.pager)
                vpPager.setCurrentItem(tab.position)
                EventBus.getDefault().post(TabChangedEvent())
            }
        })
    }

    class TabItem(val id: Int, val title: String)
    /**
     * With this behavior, only the visible page reaches the resumed state; the other pages stop at
     * started.
     */
    inner class TabPagerAdapter(fm: FragmentManager, private var tabs: List<TabItem?>?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var currentPosition = -1
        override fun getCount(): Int {
            return if (tabs == null) 0 else tabs!!.size
        }

        override fun getItem(position: Int): Fragment {
            // The position indexes tabs directly, so a null entry at that position makes tabType!!
            // throw.
            val tab = if (tabs == null) null else tabs!![position]
            val tabType = tab?.id
            return EventListFragment.Companion.newInstance(tabType!!)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (tabs == null) null else tabs!![position]?.title
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            if (currentPosition != position) {
                currentPosition = position
            }
        }
    }

    companion object {
        /**
         * The flag is stored under "show_title", which setToolbar reads to decide whether to set
         * the title and the click listener.
         */
        fun newInstance(withoutToolbar: Boolean): EventTabFragment {
            val fragment = EventTabFragment()
            val args = Bundle()
            args.putBoolean("show_title", withoutToolbar)
            fragment.arguments = args
            return fragment
        }
    }
}
