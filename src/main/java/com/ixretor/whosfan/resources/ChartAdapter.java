/*
 * Feeds a RecyclerView with rows for a list of ChartKey. The last position always renders the
 * warning footer layout, and every earlier position renders a TermChartBinding row. Row content is
 * not filled here: onBindViewHolder hands each row holder to the RankingViewModel and then asks it
 * to bind that adapter position, passing the context and the string callback through.
 */
package com.ixretor.whosfan.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.databinding.TermChartBinding;
import com.ixretor.whosfan.databinding.WarningLayoutBinding;
import com.ixretor.whosfan.chart.binder.RankingViewModel;
import com.ixretor.whosfan.callbacks.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RankingViewModel callback;
    private final StringCallback listener;
    /**
     * Holds the caller's list reference as given, so outside changes to it appear once the adapter
     * is notified.
     */
    private List<ChartKey> items = new ArrayList<>();
    private boolean footerShown = false;

    public ChartAdapter(RankingViewModel callback, Context context, List<ChartKey> items, StringCallback listener) {
        this.callback = callback;
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from ChartKey.hashCode and take effect only when stable ids are turned on.
        return this.items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {

        // the last position is rendered as the footer
        if (position == items.size() - 1) {
            // Type 1 is the footer. For example, size 3 gives rows at 0 and 1 and the footer at 2,
            // and a single-item list shows only the footer.
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder)
            return;

        ItemViewHolder item = (ItemViewHolder) holder;
        // bindRow receives no holder argument, so the holder reaches the view model only through
        // this setListener call made just before it.
        callback.setListener(item);
        // Uses the holder's current adapter position rather than the position argument.
        callback.bindRow(context, holder.getAdapterPosition(), listener, footerShown);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types follow getItemViewType: 1 inflates the warning footer, and any other value
        // inflates a chart row.
        if (viewType == 1) {
            ViewDataBinding footerBinding = WarningLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(footerBinding.getRoot());
        }

        TermChartBinding binding = TermChartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Keeps the row's TermChartBinding in a public field next to its root view.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TermChartBinding binding;

        public ItemViewHolder(TermChartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
