/*
 * Base fragment for paged lists shown in a RecyclerView with pull-to-refresh, a progress view and
 * an empty-state label. onCreateView inflates the layout, binds the views, sets up a staggered
 * grid and creates the adapter once. A scroll listener then calls loadNextPage near the end of the
 * list while the count is below totalCount and isLoading is false. Subclasses set totalCount and
 * isLoading around their own loading, and receive throttled item clicks through handleItemClick.
 */
package com.ixretor.whosfan.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.ixretor.whosfan.common.OnItemClickListener;

public abstract class AbstractItemListFragment<E, VH extends ListItemViewHolder> extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    public abstract void handleItemClick(int position, View view);

    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.empty)
    protected TextView empty;

    protected HeaderRecyclerAdapter<E, VH> adapter;

    /**
     * Total number of items the source reports; paging stays off while it is zero or less.
     */
    protected int totalCount;

    /**
     * Blocks repeated loadNextPage calls from the scroll listener; the fragment only reads it, and
     * subclasses set and clear it.
     */
    protected boolean isLoading = false;
    /**
     * Despite its name, holds the time of the last accepted item click, which the click throttle
     * uses.
     */
    private long lastRefreshTime = 0;

    protected int getLayoutResId() {
        return R.layout.frg_content;
    }

    protected abstract HeaderRecyclerAdapter<E, VH> createAdapter();

    protected int getItemCount() {
        return adapter == null ? 0 : adapter.getRealItemCount();
    }

    protected abstract int getSpanCount();

    protected void hideEmptyView() {
        empty.setVisibility(View.GONE);
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected abstract void loadNextPage();

    @Override
    public final void onItemClick(int position, View view) {
        // With the default 1500 ms interval, a click at t=0 is handled, a click at t=1000 is
        // dropped, and a click at t=1600 is handled. Math.abs also drops clicks when the clock has
        // moved backwards by less than the interval.
        long minInterval = getClickIntervalMillis();
        long now = System.currentTimeMillis();
        if (minInterval > 0 && Math.abs(now - lastRefreshTime) < minInterval) {
            return;
        }

        lastRefreshTime = now;
        handleItemClick(position, view);
    }


    protected void setEmptyText(int resId) {
        empty.setText(resId);
    }

    protected void setEmptyText(CharSequence text) {
        empty.setText(text);
    }

    protected void setEmptyText(String text) {
        empty.setText(text);
    }

    protected void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        swipeLayout.setRefreshing(false);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        swipeLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
    }

    /**
     * Also stops both loading indicators, so callers use this once a load has finished.
     */
    protected void updateEmptyState() {
        hideLoading();

        if (adapter == null || adapter.getRealItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);

        empty.setVisibility(View.GONE);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.point);
        swipeLayout.setEnabled(isRefreshEnabled());
        int spanCount = getSpanCount();
        // GAP_HANDLING_NONE keeps the grid from moving items between spans to fill gaps after
        // changes.
        StaggeredGridLayoutManager staggeredLayout = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL);
        staggeredLayout.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Returns the largest of the per-span last visible positions, or 0 for an empty array.
            int findMaxValue(int[] data) {
                int max = 0;

                for (int i = 0; i < data.length; i++) {
                    if (i == 0) {
                        max = data[i];
                    }
                    else {
                        if (data[i] > max) {
                            max = data[i];
                        }
                    }
                }

                return max;
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (adapter == null) {
                    return;
                }

                int last = 0;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    llm.findFirstVisibleItemPosition();
                    last = llm.findLastVisibleItemPosition();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) lm;
                    int[] ary = sgm.findLastVisibleItemPositions(null);
                    last = findMaxValue(ary);
                }


                // Loads when the last visible position is within five of the item count. For
                // example, with 20 items and totalCount 50, reaching position 15 gives 20 <= 20
                // and triggers the next page.
                if (isPagingEnabled()) {
                    if (totalCount > 0) {
                        int lastItem = adapter == null ? 0 : adapter.getRealItemCount();
                        int currentCount = getItemCount();
                        if (!isLoading
                                && lastItem <= last /*last 와 비교하도록*/ + 5
                                && currentCount < totalCount) {
                            loadNextPage();
                        }
                    }
                }
            }
        });

        // The adapter is created only once, so when the view is recreated, the items it already
        // holds are shown again.
        if (adapter == null) {
            adapter = createAdapter();
        }

        if (adapter != null) {
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Subclasses may override this; a value of zero or less turns off click throttling in
     * onItemClick.
     */
    protected long getClickIntervalMillis() {
        return 1500L;
    }
}
