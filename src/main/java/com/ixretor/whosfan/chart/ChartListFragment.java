/*
 * Shows one ranked chart in a list whose header holds a period selector (live, daily, weekly), the
 * rank date and a tooltip checkbox. Picking a period disables the selector, marks a refresh and
 * calls loadNextPage, which maps the checked button to a period string and requests the chart.
 * chartCallback hands the result to showChartList, which replaces the rows and re-enables the
 * selector. The loading flag blocks further period changes while a request is in flight. Tooltip
 * text is fetched for the current type and period on first check and cached until the period or
 * tab changes.
 */
package com.ixretor.whosfan.chart;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.chart.ChartData;
import com.ixretor.whosfan.data.chart.ChartList;
import com.ixretor.whosfan.data.chart.TooltipResponse;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.TooltipPopup;
import com.ixretor.whosfan.event2.TabChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.scan.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChartListFragment extends AbstractItemListFragment<ChartData, ChartViewHolder> {

    private String chartType;
    private int chartPeriod = 0;
    private RadioGroup sortGroup;
    private TextView txtTime;
    private LinearLayout layoutTime;
    private CheckBox cbTooltip;
    private TooltipPopup tooltipPopup;
    private String tooltipContents = null;

    private ContentApiClient chartService;

    /**
     * Period values 0, 1 and 2 select live, daily and weekly in checkSortButton; any other value
     * leaves the selector unchanged.
     */
    public static ChartListFragment newInstance(String chartType, int chartPeriod) {
        ChartListFragment fragment = new ChartListFragment();
        Bundle args = new Bundle();
        args.putString("chart_type", chartType);
        args.putInt("chart_period", chartPeriod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_chart_list;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected HeaderRecyclerAdapter<ChartData, ChartViewHolder> createAdapter() {
        // The adapter keeps chartType for its whole lifetime, so chartType must already have been
        // read from the arguments in onCreate.
        return new ChartListAdapter(this, chartType);
    }

    @BindView(R.id.txt_chart_empty)
    protected TextView txtChartEmpty;

    /**
     * tooltipPopup is nulled before the checkbox is unchecked. Unchecking re-enters this method
     * through the checkbox listener, and that second pass then finds nothing left to do.
     */
    private void dismissTooltip() {
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }
        tooltipPopup = null;

        if (cbTooltip != null) {
            cbTooltip.setChecked(false);
        }
    }

    private void setEmptyButtonText(int resId) {
        // Zero means no text, because passing 0 to setText(int) would fail the resource lookup.
        if (resId == 0) {
            txtChartEmpty.setText("");
        } else {
            txtChartEmpty.setText(resId);
        }
    }

    private void showChartList(ChartList chartList) {
        // On a refresh or period change the old rows are cleared first, so the new result replaces
        // them instead of being appended.
        if (refreshRequested) {
            adapter.clearItems();
            refreshRequested = false;
        }

        // A missing or blank rank date keeps the date already shown.
        if (chartList != null && !SpanUtils.isBlankString(chartList.getRankDate())) {
            txtTime.setText(chartList.getRankDate());
        }
        // Re-enables the selector that sortChangeListener disabled.
        sortGroup.setEnabled(true);

        // Null or empty data shows an empty message chosen by type, and the album type gets no
        // button text. An unknown type keeps whatever empty texts were set before.
        if (chartList == null || chartList.getItemList() == null || chartList.getItemList().size() == 0) {
            if ("star".equals(chartType)) {
                setEmptyText(R.string.empty_chart_star);
                setEmptyButtonText(R.string.empty_chart_star_btn);
            } else if ("global".equals(chartType)) {
                setEmptyText(R.string.empty_chart_global);
                setEmptyButtonText(R.string.empty_chart_global_btn);
            } else if ("album".equals(chartType)) {
                setEmptyText(R.string.empty_chart_album);
                setEmptyButtonText(0);
            }
            txtChartEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity ctx = getActivity();
                    if (chartType.equals("star")) {
                        if (ctx instanceof MainActivity) {
                        }
                    } else {
                        // Outside the star type, the empty-state button needs a signed-in account.
                        // Without one, MainActivity is asked to show the login dialog; with one,
                        // the scan screen opens.
                        WFAccount account = WFAccount.get();
                        if (account == null || account.info == null) {
                            if (ctx instanceof MainActivity) {
                                ((MainActivity)ctx).showLoginDialog("next_scan_community");
                            }
                            return;
                        } else {
                            startActivity(ScanActivity.createIntent(getContext(), "scan_qr", null));
                        }
                    }
                }
            });
            // Notifies even though no rows were added, since a refresh may just have cleared the
            // list.
            adapter.notifyDataSetChanged();
            updateEmptyState();
        } else {
            adapter.addItems(chartList.getItemList());
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    private void showTooltip() {
        if (tooltipPopup == null) {
            // The popup is built once from the cached text and reused until dismissTooltip drops
            // it.
            tooltipPopup = new TooltipPopup(getContext(), "", tooltipContents);
        }
        // Shown after 200 ms; the null check covers a dismissal during that delay, such as a
        // scroll or tab change.
        cbTooltip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tooltipPopup != null) {
                    tooltipPopup.showAsDropDown(cbTooltip);
                }
            }
        }, 200);
    }

    @Override
    protected void hideEmptyView() {
        super.hideEmptyView();

        txtChartEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void loadNextPage() {
        showLoading();
        // While this is true, sortChangeListener ignores selection changes until chartCallback
        // clears the flag.
        loading = true;

        // Stays empty if no period button is checked.
        String param1 = "";
        if (sortGroup.getCheckedRadioButtonId() == R.id.btn_live) {
            param1 = "real";
        } else if (sortGroup.getCheckedRadioButtonId() == R.id.btn_daily) {
            param1 = "daily";
        } else if (sortGroup.getCheckedRadioButtonId() == R.id.btn_weekly) {
            param1 = "weekly";
        }

        // No page argument is sent, so each call requests the whole chart for this type and
        // period.
        chartService.getRank2(chartType, param1, chartCallback);
    }

    private ApiCallback<BaseResponse<ChartList>> chartCallback = new ApiCallback<BaseResponse<ChartList>>() {
        @Override
        protected void onError(Throwable e) {
            // Cleared before the isAdded check so the flag is reset even when the fragment has
            // been detached.
            loading = false;
            if (!isAdded()) {
                return;
            }

            // API errors and lost connectivity open the error screen with code 2 and leave the
            // list as it is; any other failure shows the empty state.
            if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                sortGroup.setEnabled(true);
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                showChartList(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<ChartList> response) {
            loading = false;
            if (!isAdded()) {
                return;
            }

            // A null response is treated like an empty chart.
            if (response == null) {
                showChartList(null);
                return;
            }

            if (response.isSuccess()) {
                showChartList(response.data);
            } else if (response.isPMError()) {
                sortGroup.setEnabled(true);
                AppUtils.showPmDialogFromFragment(ChartListFragment.this);
            } else {
                showChartList(null);
            }
        }
    };

    @Override
    public void handleItemClick(int position, View view) {
        ChartData chartData = adapter.getItem(position);
        if (chartData != null) {
            // Rows without a star, or with star id 0, do nothing on click.
            if (chartData.star != null && chartData.star.getId() != 0) {
                startActivity(CommunityActivity.createIntentByStar(getContext(), chartData.star));
            }
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        txtChartEmpty.setVisibility(View.VISIBLE);
    }

    String getChartType() {
        return chartType;
    }

    void checkSortButton(int period) {
        if (period == 0) {
            sortGroup.check(R.id.btn_live);
        } else if (period == 1) {
            sortGroup.check(R.id.btn_daily);
        } else if (period == 2) {
            sortGroup.check(R.id.btn_weekly);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so that a selection made by checkSortButton is not ignored by the sort listener.
        loading = false;
        sortGroup.setOnCheckedChangeListener(sortChangeListener);

        // Checking the button for chartPeriod runs sortChangeListener if it changes the selection,
        // which starts the first load.
        checkSortButton(chartPeriod);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime and paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if(args != null) {
            chartType = args.getString("chart_type");
            chartPeriod = args.getInt("chart_period");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before everything below, which uses recyclerView and adapter.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        txtChartEmpty.setVisibility(View.GONE);
        // Adds underlining to the empty-state button text while keeping its other paint flags.
        txtChartEmpty.setPaintFlags(txtChartEmpty.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        chartService = ApiManager.getApi(ContentApiClient.class);

        setEmptyText("");

        // Inflated with recyclerView for layout parameters but not attached; the adapter shows it
        // as the list header.
        View headerView = inflater.inflate(R.layout.item_chart_list_header, recyclerView, false);
        sortGroup = (RadioGroup) headerView.findViewById(R.id.rg_sort);
        txtTime = (TextView) headerView.findViewById(R.id.txt_time);
        layoutTime = (LinearLayout) headerView.findViewById(R.id.layout_time);
        cbTooltip = (CheckBox) headerView.findViewById(R.id.cb_tooltip);
        cbTooltip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Same period mapping as loadNextPage, so the tooltip matches the chart being
                // shown.
                String param1 = "";
                if (sortGroup.getCheckedRadioButtonId() == R.id.btn_live) {
                    param1 = "real";
                } else if (sortGroup.getCheckedRadioButtonId() == R.id.btn_daily) {
                    param1 = "daily";
                } else if (sortGroup.getCheckedRadioButtonId() == R.id.btn_weekly) {
                    param1 = "weekly";
                }

                if (isChecked) {
                    // Fetches only when nothing is cached; tooltipCallback then stores the text
                    // and shows the popup.
                    if (tooltipContents == null) {
                        showLoading();
                        chartService.getTooltipMsg2(chartType, param1, AppUtils.getLocaleTag(), tooltipCallback);
                    } else {
                        showTooltip();
                    }
                } else {
                    dismissTooltip();
                }

            }
        });

        adapter.setHeaderView(headerView);

        // Any scroll state change closes the tooltip, since the popup is anchored to the header
        // checkbox.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                dismissTooltip();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh()
    {
        // The swipe spinner stops at once; loadNextPage shows its own loading indicator instead.
        swipeLayout.setRefreshing(false);
        refreshRequested = true;
        loadNextPage();
    }


    /**
     * Guard against overlapping chart requests; set in loadNextPage and cleared in both
     * chartCallback paths.
     */
    boolean loading = false;

    RadioGroup.OnCheckedChangeListener sortChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!loading) {
                // Cached tooltip text belongs to the old period, so it is dropped.
                tooltipContents = null;
                dismissTooltip();
                sortGroup.setEnabled(false);

                // Unchecks the tooltip box so the next check fetches text for the new period.
                cbTooltip.setChecked(false);

                refreshRequested = true;
                loadNextPage();
            }
        }
    };

    /**
     * Set by refreshes and period changes; showChartList clears the old rows and resets it.
     */
    private boolean refreshRequested = false;

    private ApiCallback<BaseResponse<TooltipResponse>> tooltipCallback = new ApiCallback<BaseResponse<TooltipResponse>>() {
        @Override
        protected void onError(Throwable e) {
            if (!isAdded()) {
                return;
            }

            // Pairs with the showLoading call in the checkbox listener.
            hideLoading();

            if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<TooltipResponse> response) {
            if (!isAdded()) {
                return;
            }

            hideLoading();

            if (response == null) {
                return;
            }

            if (response.isSuccess()) {
                TooltipResponse d = response.data;
                // Without tooltip contents nothing is cached or shown, and the checkbox stays
                // checked.
                if (d.chartTooltip != null && d.chartTooltip.contents != null) {
                    tooltipContents = d.chartTooltip.contents;
                    showTooltip();
                }
            }
        }
    };

    @Subscribe
    public void onEvent(RetryEvent event) {
        // A retry reloads the chart from scratch, as a pull-to-refresh would.
        onRefresh();
    }

    @Subscribe
    public void onEvent(TabChangedEvent event) {
        // A tab change closes the tooltip and drops the cached text.
        tooltipContents = null;
        dismissTooltip();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_feed, null);
        // The divider is added only if the drawable resolves.
        if(drawable != null) {
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(drawable);
            recyclerView.addItemDecoration(divider);
        }
    }
}
