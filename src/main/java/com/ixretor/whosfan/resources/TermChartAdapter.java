/*
 * Adapts a list of chart items into a RecyclerView. The row at position 5 becomes a native ad, and
 * every other row becomes a term or crown card, bound through the ChartItemBinder field. A row
 * click reports its key through onResult, which saves it as pendingKey. When an
 * AccountChangedEvent carries this adapter's deepAction label, the binder opens that key.
 * Non-CROWN adapters register on EventBus when attached to the RecyclerView or when a term row is
 * created, and every adapter unregisters on detach.
 */
package com.ixretor.whosfan.resources;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.data.chart.charv2.CrownTerm;
import com.ixretor.whosfan.data.chart.charv2.Term;
import com.ixretor.whosfan.databinding.ChartItemBinding;
import com.ixretor.whosfan.databinding.CrownChartItemBinding;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.chart.binder.ChartItemBinder;
import com.ixretor.whosfan.callbacks.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A single ChartItemBinder field serves all rows. Key clicks come back through onResult and are
 * opened when a matching AccountChangedEvent arrives.
 */
public class TermChartAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements StringCallback {
    /**
     * Shared by every adapter instance. Once any adapter opens a URL, it stays true and blocks
     * later matching events until an event with a null nextAction resets it.
     */
    public static boolean eventHandled = false;
    private final int termIndex;
    private final String chartKind;
    private List<ChartItem> items = new ArrayList<>();
    private final Context context;
    private ChartItemBinder binder;
    /**
     * The Term constructor extends this label, so a termIndex of 2 appends the lowercased kind
     * name plus "/weekly/". The CrownTerm constructor leaves it as "next_deep".
     */
    private String deepAction = "next_deep";
    private Term term = null;
    private CrownTerm crownTerm = null;
    /**
     * Stays empty until a row click reports a key, so an earlier matching event would open an
     * empty key.
     */
    private String pendingKey = "";


    @Override
    public void onResult(String key) {
        pendingKey = key;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the ad slot. Type 2 is split into a crown or term card by chartKind in
        // onCreateViewHolder.
        if(position == 5){ //광고 삽입 위치
            return 1;
        }
        else{
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows need no per-position binding because the AdViewHolder constructor already set up
        // and loaded the ad.
        if(holder instanceof AdViewHolder){
            return;
        }
        else if(holder instanceof  TermViewHolder){
            // Passes this adapter as the StringCallback, so the clicked row's key lands in
            // onResult and becomes pendingKey.
            binder.setClickListener(context, holder.getAdapterPosition(), termIndex, chartKind, this);
            binder.setTerm(term);
        }
        else{
            binder.setCrownTerm(crownTerm);
        }
        // Item binding runs only on API 23 and above; on older devices the row keeps only its
        // click listener and term.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binder.bindItem(context, holder, holder.getAdapterPosition(), chartKind);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each new holder replaces the binder field, so later bind calls go through the binder of
        // the most recently created holder; AdViewHolder keeps its own reference in adBinder.
        binder = new ChartItemBinder();
        if(viewType == 1){ //광고 attach
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_mediation_layout, parent, false);
            holder = new AdViewHolder(view);
        }else {
            if(chartKind.equals("CROWN")){ //크라운 별도 처리
                CrownChartItemBinding binding = CrownChartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new CrownViewHolder(binding);

                //딥링크 수신등록
                binder.attachHolder(holder, deepAction);
            }
            else{
                // The isRegistered guard is needed because EventBus rejects a second registration
                // of the same subscriber, and this runs for every term row created.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                ChartItemBinding binding = ChartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new TermViewHolder(binding);

                //딥링크 수신등록
                binder.attachHolder(holder, deepAction);
            }
        }
        return holder;
    }

    @Subscribe
    public void onEvent(AccountChangedEvent event) {
        // A null nextAction is the only way to clear eventHandled once it has been set to true.
        if(event.nextAction == null){
            eventHandled = false;
        }
        if(!eventHandled) {
            // Only an event whose nextAction equals this adapter's unique label opens the saved
            // key, so adapters for other kinds or periods ignore it.
            if (deepAction.equals(event.nextAction)) {
            binder.openUrl(pendingKey, context);
            eventHandled = true;
            }else{
                eventHandled = false;
            }
        }
    }


    /**
     * chartKind must name a ChartKind constant or valueOf throws IllegalArgumentException, and
     * termIndex must be 0 to 4 to index periodPaths.
     */
    public TermChartAdapter(Context context, List<ChartItem> items, String chartKind, Term term, int termIndex) {
        this.context = context;
        this.items = items;
        this.chartKind = chartKind;
        this.term = term;
        this.termIndex = termIndex;

        //포지션별 유니크 반응확인
        deepAction += ChartKind.valueOf(chartKind).toString().toLowerCase() + ChartPaths.periodPaths[termIndex].toLowerCase();
    }

    /**
     * Crown adapters keep term null and deepAction at its default, and onAttachedToRecyclerView
     * never registers them on EventBus.
     */
    public TermChartAdapter(Context context, List<ChartItem> list, String chartKind, CrownTerm data, int termIndex) {
        this.context = context;
        this.items = list;
        this.chartKind = chartKind;
        this.crownTerm = data;
        this.termIndex = termIndex;
    }

    public class CrownViewHolder  extends RecyclerView.ViewHolder{
        public CrownChartItemBinding binding;
        public CrownViewHolder(@NonNull CrownChartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TermViewHolder extends RecyclerView.ViewHolder implements AlertDialogFragment.Callback{

        public ChartItemBinding binding;
        public TermViewHolder(@NonNull ChartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * For the login dialog, forwards the nextAction stored in the dialog's argument bundle to
         * LoginActivity, started from the adapter's context.
         */
        @Override
        public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle data) {
            dialog.dismiss();
            if ("dlg_login".equalsIgnoreCase(tag)) {
                Intent intent = LoginActivity.newIntentWithNextAction(context, data.getString("nextAction"));
                context.startActivity(intent);
            }
        }

        @Override
        public void onDialogCancelled(Dialog dialog, String tag) {

        }
    }

    /**
     * Constructed inside onCreateViewHolder right after the binder field is replaced, so adBinder
     * holds the binder created for this ad row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private final ChartItemBinder adBinder;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adBinder = binder;
            binder.setupNativeAd(itemView);
            binder.loadNativeAd();
            binder.setColorResolver(new ResourceProvider(context));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //광고 remove
        if(holder instanceof AdViewHolder && ((AdViewHolder) holder).adBinder.nativeAd != null){
            // Only the detached ad row destroys its own binder's ad.
            ((AdViewHolder) holder).adBinder.nativeAd.destroy();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Crown adapters stay off the bus, matching onCreateViewHolder, which registers only for
        // term rows.
        if (!"CROWN".equals(chartKind) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregisters unconditionally, including crown adapters that never registered.
        super.onDetachedFromRecyclerView(recyclerView);
        // 딥링크 서브 전환
        EventBus.getDefault().unregister(this);
    }
}
