/*
 * Shows search results for one word as four swipeable tabs: all results, stars, contents and
 * hashtags. The word comes from the "search_word" argument in onCreate, is passed to each page
 * fragment when it is created, and can be read back by child fragments through getSearchWord.
 * onCreateView binds the views, and onActivityCreated then builds the pager adapter and links it
 * to the tab strip.
 */
package com.ixretor.whosfan.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTabFragment extends Fragment {
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.progress)
    View progress;
    private String searchWord;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    public static SearchResultTabFragment newInstance(String searchWord) {
        SearchResultTabFragment fragment = new SearchResultTabFragment();
        Bundle args = new Bundle();
        args.putString("search_word", searchWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * viewPager is null until onCreateView has bound it, so earlier calls are ignored.
     */
    public void setCurrentTab(int position) {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    private static class TabItem {
        public String title;

        /**
         * Only the title is kept; the tab order comes from the list built in onActivityCreated.
         */
        TabItem(String title, int id) {
            this.title = title;
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Last position passed to setPrimaryItem; -1 until a page has been shown.
         */
        int selectedPosition = -1;
        private List<TabItem> tabs;

        TabPagerAdapter(FragmentManager fm, List<TabItem> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            List<TabItem> list = this.tabs;
            // A null tab list gives an empty pager.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Positions have to match the tab list: 0 all, 1 stars, 2 contents in "type_search" mode,
         * and 3 or any higher position hashtags. FragmentPagerAdapter calls this only when no
         * fragment exists yet for the position, so a later change of searchWord does not reach
         * pages already created.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return SearchResultAllFragment.newInstance(SearchResultTabFragment.this.searchWord);
            }
            if (position == 1) {
                return SearchStarFragment.newInstance(SearchResultTabFragment.this.searchWord);
            }
            if (position == 2) {
                return SearchResultContentFragment.newInstanceWithKeyword("type_search", SearchResultTabFragment.this.searchWord);
            }
            return SearchHashtagFragment.newInstance(SearchResultTabFragment.this.searchWord);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return this.tabs.get(position).title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
            }
            if (this.selectedPosition != position) {
                this.selectedPosition = position;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built once per instance and reused if onActivityCreated runs again.
        if (this.pagerAdapter == null) {
            List<TabItem> tabs = new ArrayList<>();
            tabs.add(new TabItem(getString(R.string.all), 0));
            tabs.add(new TabItem(getString(R.string.stars), 1));
            tabs.add(new TabItem(getString(R.string.contents), 2));
            tabs.add(new TabItem(getString(R.string.tags), 3));
            this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps one page on each side of the current page alive.
        this.viewPager.setOffscreenPageLimit(1);
        // Called after setAdapter so that the tabs take their titles from getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // 8 is View.GONE, so the progress view is hidden once the pager is set up.
        this.progress.setVisibility(8);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.searchWord = args.getString("search_word");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills tabLayout, viewPager and progress from this root, and
        // onActivityCreated relies on them.
        View root = inflater.inflate(R.layout.frg_tab_pager, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    public String getSearchWord() {
        return this.searchWord;
    }
}
