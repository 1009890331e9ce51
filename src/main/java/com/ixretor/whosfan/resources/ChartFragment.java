/*
 * Shows the chart screen: a ViewPager of six chart pages with a TabLayout over it, and a header
 * whose background is the album image URL from AlbumBannerViewModel, blurred through Glide.
 * onCreateView must run first, since it inflates the binding and creates and binds the view model.
 * onActivityCreated then observes that view model and asks it for data, builds the pager and tabs,
 * and picks the start tab. Pages are TermChartFragment instances made by the inner
 * ChartPagerAdapter, which also records them in a list so that a toolbar title tap can reload the
 * page on screen.
 */
package com.ixretor.whosfan.resources;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.util.BlurTransformation;
import com.ixretor.whosfan.databinding.MainActivityBinding;
import com.ixretor.whosfan.chart.binder.AlbumBannerViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends Fragment implements ToolbarOwner {
    private MainActivityBinding binding;
    private AlbumBannerViewModel viewModel;
    private ChartPagerAdapter pagerAdapter;
    /**
     * Filled by ChartPagerAdapter.getItem in creation order and never cleared; onRefresh indexes
     * it by pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public ChartFragment() {
    }

    /**
     * The arguments bundle is empty, so onActivityCreated reads a null chart_kind and selectTab
     * falls back to page 0.
     */
    public static ChartFragment newInstance() {
        ChartFragment f = new ChartFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    private void setupPager() {
        // The adapter outlives view recreation, so a returning view reuses it instead of building
        // a second tab list.
        if (pagerAdapter == null) {
            // Title order must match ChartKind order, because getItem and selectTab map positions
            // through that order.
            List<TabItem> pagerList = new ArrayList<>();
            pagerList.add(new TabItem(getString(R.string.global)));
            pagerList.add(new TabItem(getString(R.string.album)));
            pagerList.add(new TabItem(getString(R.string.song)));
            pagerList.add(new TabItem(getString(R.string.music)));
            pagerList.add(new TabItem(getString(R.string.star)));
            pagerList.add(new TabItem(getString(R.string.crown)));

            pagerAdapter = new ChartPagerAdapter(getChildFragmentManager(), pagerList);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // With six pages, a limit of 5 keeps every page built; from page 0, for example, pages 1
        // to 5 all stay alive.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setCurrentItem(0);
    }

    private void observeChart() {
        // Glide requests are tied to the activity, so getActivity must be non-null here.
        RequestManager glide = Glide.with(getActivity());

        // Observed with the view lifecycle owner, so the observer stops when the view is destroyed
        // and binding is not touched after that.
        viewModel.getAlbumUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                glide.load(url).transform(new BlurTransformation(getActivity(), 20))
                        .into(binding.headerBinding.bannerBgimg);
            }
        });
    }

    private void selectTab(String kind) {
        // Matching is case-insensitive against the enum names. For example, "album" selects page
        // 1, while null or any unknown string selects page 0.
        if (ChartKind.GLOBAL.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(0);
        } else if (ChartKind.ALBUM.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(1);
        } else if (ChartKind.SOUND.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(2);
        } else if (ChartKind.MUSIC.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(3);
        } else if (ChartKind.STAR.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(4);
        } else if (ChartKind.CROWN.name().equalsIgnoreCase(kind)) {
            binding.viewPager.setCurrentItem(5);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    private void setupTabs() {
        // setupWithViewPager builds the tabs from getPageTitle and keeps them in step with swipes;
        // the listener also moves the pager when a tab is tapped.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        // Styles the toolbar with a white background, black 18-size title text and the chart
        // title, then routes menu clicks through the listener below.
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setTitleSize(18f);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setTitle(R.string.ixretor_chart);
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int id) {
                Activity act = getActivity();
                // Clicks are first forwarded to the hosting activity when it is still running and
                // itself implements the menu listener.
                if (act != null && !act.isFinishing() && act instanceof WFToolbar.MenuItemClickListener) {
                    ((WFToolbar.MenuItemClickListener) act).onMenuItemClick(id);
                }

                // A tap on the title shows the progress view and refreshes; onRefresh hides the
                // progress view again before returning.
                if (id == R.id.ab_title) {
                    binding.contentProgress.progressView.setVisibility(View.VISIBLE);
                    onRefresh();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        observeChart();
        viewModel.fetchLogData();
        // The pager and tabs must exist before selectTab, which moves the pager to the chosen
        // page.
        setupPager();
        setupTabs();

        Bundle args = getArguments();
        // Without arguments the literal "chart_kind" is passed, which matches no kind and so
        // selects page 0.
        String kind = args != null ? args.getString("chart_kind") : "chart_kind";
        selectTab(kind);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates frg_chart_native into the MainActivityBinding type that the rest of the
        // fragment reads.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_chart_native, container, false);

        // The view model is scoped to this fragment and built by the Android factory from the
        // application, so an attached activity is required here.
        ViewModelProvider.AndroidViewModelFactory f = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        viewModel = new ViewModelProvider(ChartFragment.this, f).get(AlbumBannerViewModel.class);

        // Lets LiveData expressions in the layout update under the view's lifecycle.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        // The view model receives the binding, the activity and a ResourceProvider on the
        // application context before any observer is attached in onActivityCreated.
        viewModel.bind(binding, getActivity(), new ResourceProvider(getActivity().getApplicationContext()));

        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onRefresh() {
        // Refetches the banner data, then reloads the page currently shown.
        viewModel.fetchLogData();
        try {
            // The entry at the current pager index is reloaded only if it is a TermChartFragment.
            // A list shorter than that index throws IndexOutOfBoundsException, which is caught so
            // the progress view is still hidden below.
            if (fragments.get(binding.viewPager.getCurrentItem()) != null && (fragments.get(binding.viewPager.getCurrentItem()) instanceof TermChartFragment)) {
                ((TermChartFragment) fragments.get(binding.viewPager.getCurrentItem())).loadTerms();
            }
        } catch (IndexOutOfBoundsException ob) {
        }

        binding.contentProgress.progressView.setVisibility(View.GONE);

    }


    /**
     * Holds one tab title for the pager adapter.
     */
    private static class TabItem {
        public String title;

        TabItem(String title) {
            this.title = title;
        }
    }

    private class ChartPagerAdapter extends FragmentStatePagerAdapter {
        private List<TabItem> tabs;

        /**
         * Last position passed to setPrimaryItem; -1 before any page has become primary.
         */
        int selectedPosition = -1;

        public ChartPagerAdapter(@NonNull FragmentManager fm, List<TabItem> items) {
            super(fm);
            tabs = items;
        }

        @Override
        public int getCount() {
            // A null tab list yields no pages.
            return tabs == null ? 0 : tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a TermChartFragment for the ChartKind at its position, so position 2
            // gives SOUND. Each new instance is also appended to the outer fragments list.
            TermChartFragment f = TermChartFragment.newInstance(ChartKind.nameAt(position), 6, position);
            ChartFragment.this.fragments.add(f);
            return f;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the TabLayout labels through setupWithViewPager.
            return tabs.get(position).title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                Fragment f = (Fragment) object;
            }

            if (selectedPosition != position) {
                selectedPosition = position;
            }

        }

    }

}
