/*
 * Fetches chart results for a chart type and binds one chart page at a time into a view holder.
 * requestChart records the type and sends a Retrofit request with the device language. The
 * callback's onSuccess calls storeResult, which builds either five period terms or three yearly
 * crown terms and posts them to the matching LiveData. bindRow then reads the stored list by page
 * position to fill the title and subtitle, and shows either a RecyclerView via setupList or the
 * no-data view. setResources, setListener and requestChart must run before bindRow, since it
 * dereferences resources, listener and chartType.
 */
package com.ixretor.whosfan.chart.binder;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.apiv2.IxretorChartService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.chart.charv2.CrownTerm;
import com.ixretor.whosfan.data.chart.charv2.Term;
import com.ixretor.whosfan.databinding.ChartFragmentBinding;
import com.ixretor.whosfan.resources.ChartAdapter;
import com.ixretor.whosfan.resources.ChartItem;
import com.ixretor.whosfan.resources.TermChartAdapter;
import com.ixretor.whosfan.resources.ChartPaths;
import com.ixretor.whosfan.resources.ChartSheetDialogFragment;
import com.ixretor.whosfan.resources.RankPopup;
import com.ixretor.whosfan.resources.ResourceProvider;
import com.ixretor.whosfan.callbacks.ApiCallback;
import com.ixretor.whosfan.callbacks.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankingViewModel extends ViewModel {

    /**
     * Fragment views for progress and the error layout; may be null, and the callback checks this
     * before touching it.
     */
    private ChartFragmentBinding binding;
    /**
     * Static, so every instance shares it; bindRow indexes it by position in the order loadLabels
     * adds the strings.
     */
    private static final List<String> labels = new ArrayList<>();
    private MutableLiveData<List<Term>> termsLiveData;
    private MutableLiveData<List<CrownTerm>> crownTermsLiveData;
    /**
     * Five entries in storeResult order; bindRow treats a null entry, or a null list, as a page
     * without data.
     */
    private List<Term> terms;
    /**
     * Three entries in the same order as years, so one position indexes both arrays.
     */
    private List<CrownTerm> crownTerms;
    /**
     * View holder that bindRow and setupList write into; it must be set before bindRow.
     */
    private ChartAdapter.ItemViewHolder listener;
    private ResourceProvider resources;
    private final String years[] = {"2019", "2018", "2017"};
    /**
     * Set by requestChart and compared against "CROWN", "GLOBAL" and "STAR".
     */
    private String chartType;

    // retrofit2 reponse callback
    ApiCallback<IxretorBaseResponse<ResultData>> callback = new ApiCallback<IxretorBaseResponse<ResultData>>() {
        @Override
        protected void onError(@Nullable Throwable error) {
            // No binding while the fragment has no view; a reply then only stores its data.
            if (binding == null) return;
            binding.progressBinding.progressView.setVisibility(View.GONE);
        }

        // Data is stored even without a binding, so LiveData observers still receive it; when a
        // binding exists, the progress view hides for every reply, valid or not.
        @Override
        protected void onSuccess(@Nullable IxretorBaseResponse<ResultData> response) {
            if (response != null && response.isSuccess() && response.data != null) {
                ResultData data = response.data;
                // Reads the chartType field when the reply arrives, so a later requestChart made
                // before this reply changes where the data is stored.
                storeResult(data,chartType);
                if (binding == null) return;
                binding.globalCallerrLayout.setVisibility(View.GONE);
            }
            if (binding == null) return;
            binding.progressBinding.progressView.setVisibility(View.GONE);
        }
    };

    /**
     * Both LiveData objects exist from construction, so observers can attach before any request;
     * their values stay null until storeResult runs.
     */
    public RankingViewModel() {
        termsLiveData = new MutableLiveData<>();
        crownTermsLiveData = new MutableLiveData<>();
    }

    /**
     * Needs resources set through setResources, otherwise getString is called on null.
     */
    private void loadLabels() {
        labels.add(resources.getString(R.string.livetime));
        labels.add(resources.getString(R.string.daliy));
        labels.add(resources.getString(R.string.weekly));
        labels.add(resources.getString(R.string.monthly));
        labels.add(resources.getString(R.string.yearly));
    }

    /**
     * binds the chart page at the given position
     */
    public void bindRow(Context context, int position, StringCallback handler, boolean isCaller) {
        this.loadLabels();
        this.showEmptyState(); // prepares the empty-state image and text
        // chartType must already be set by requestChart; CROWN pages are titled by year, all
        // others by period label.
        if (chartType.equals("CROWN")) {
            // position must be 0 to 2 here, since years and crownTerms hold three entries; for
            // example, position 1 gives the title "2018 >".
            this.listener.binding.titleView.setText(this.years[position] + " >");
            this.listener.binding.subtitleView.setText(resources.getString(R.string.definition_ranking_crwon));
            // A null entry means the page has no data: the no-data view is shown, the list and
            // handlers are cleared and the question button is hidden.
            if (this.crownTerms != null && this.crownTerms.get(position) != null) {
                this.listener.binding.noDataView.setVisibility(View.GONE);
                this.listener.binding.questionView.setVisibility(View.VISIBLE);
                setupList(context, this.chartType, position, handler, isCaller);
            } else {
                this.listener.binding.noDataView.setVisibility(View.VISIBLE);
                this.listener.binding.recyclerView.setAdapter(null);
                this.listener.binding.titleView.setOnClickListener(null);
                this.listener.binding.questionView.setOnClickListener(null);
                this.listener.binding.questionView.setVisibility(View.GONE);
            }
        } else {
            // position indexes labels and terms, whose five entries share the same page order.
            this.listener.binding.titleView.setText(this.labels.get(position) + " >");
            if (this.terms != null && this.terms.get(position) != null) {
                this.listener.binding.subtitleView.setText(this.terms.get(position).getResultDatetime());
                this.listener.binding.noDataView.setVisibility(View.GONE);
                this.listener.binding.questionView.setVisibility(View.VISIBLE);
                setupList(context, this.chartType, position, handler, isCaller);
            } else {
                // Clearing the subtitle, adapter and click handlers stops values from a page bound
                // earlier to the same holder from staying visible.
                this.listener.binding.subtitleView.setText("");
                this.listener.binding.noDataView.setVisibility(View.VISIBLE);
                this.listener.binding.recyclerView.setAdapter(null);
                this.listener.binding.titleView.setOnClickListener(null);
                this.listener.binding.questionView.setOnClickListener(null);
                this.listener.binding.questionView.setVisibility(View.GONE);
            }
        }
    }

    public MutableLiveData<List<CrownTerm>> getCrownTermsLiveData() {
        return this.crownTermsLiveData;
    }

    public MutableLiveData<List<Term>> getTermsLiveData() {
        return this.termsLiveData;
    }


    /*
     * sets the empty-state image and text for the chart type
     * */
    public void showEmptyState() {
        // A CROWN chart matches neither branch, so the image and text keep whatever was set
        // before.
        if (this.chartType.equals("GLOBAL")) {
            this.listener.binding.imageView.setImageResource(R.drawable.bg_global_callerr);
            this.listener.binding.textView.setText(R.string.explain_nocollect_global);
        } else if (this.chartType.equals("STAR")) {
            this.listener.binding.imageView.setImageResource(R.drawable.bg_star_callerr);
            this.listener.binding.textView.setText(R.string.explain_nocollect_artist);
        }
    }

    /*
     * setter binding
     * */
    public void setBinding(ChartFragmentBinding binding) {
        this.binding = binding;
    }

    /*
     * send request to chart
     * */
    public void requestChart(String chartType) {
        // Stored before the request so the callback can use it when the reply arrives.
        this.chartType = chartType;
        // The device's language code, for example "en" under an English locale.
        String code = Locale.getDefault().getLanguage();
        RetrofitFactory
                .getService(IxretorChartService.class)
                .getChartInfo2(chartType, code, this.callback);
    }

    /*
     * chart item <-> recyclerview item
     * */
    public void setupList(final Context context, final String chartType, final int position, final StringCallback handler, boolean isCaller) {
        // When isCaller is true nothing is built, and the holder's adapter and click handlers stay
        // as they were.
        if (!isCaller) {
            List<ChartItem> items = new ArrayList<>();
            // Only the first GLOBAL page gets six rows; for example, GLOBAL at position 2 or any
            // STAR page gets five.
            if (chartType.equals("GLOBAL") && position == 0) {
                items = ChartItem.createItems(6);
            } else {
                items = ChartItem.createItems(5);
            }
            this.listener.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            TermChartAdapter adapter;
            if (chartType.equals("CROWN")) {
                this.listener.binding.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.onResult(ChartPaths.crownPaths[position]);
                    }
                });
                this.listener.binding.questionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to AppCompatActivity, so any other context throws
                        // ClassCastException on click.
                        ChartSheetDialogFragment.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "bottomSheet");
                    }
                });
                // bindRow has already checked that this crown term is non-null before calling
                // setupList.
                adapter = new TermChartAdapter(context, items, chartType, this.crownTerms.get(position), position);
            } else {
                this.listener.binding.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.onResult(ChartPaths.termPaths[position]);
                    }
                });
                this.listener.binding.questionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The explain popup is anchored at the clicked view and chosen by position
                        // and chart type.
                        new RankPopup(context, v, position, chartType).showExplainPopup();
                    }
                });
                // bindRow has already checked that this term is non-null before calling setupList.
                adapter = new TermChartAdapter(context, items, chartType, this.terms.get(position), position);
            }
            this.listener.binding.recyclerView.setAdapter(adapter);
        }
    }

    /*
     * setter resources
     * */
    public void setResources(ResourceProvider resources) {
        this.resources = resources;
    }

    /*
     * analyze to Response
     * */
    public void storeResult(ResultData result, String chartType) {
        // A fresh list is built on each call, so a list already delivered to LiveData observers is
        // never mutated.
        if (chartType.equalsIgnoreCase("CROWN")) {
            this.crownTerms = new ArrayList<>();
            this.crownTerms.clear();
            this.crownTerms.add(result.getCrownTerm2019());
            this.crownTerms.add(result.getCrownTerm2018());
            this.crownTerms.add(result.getCrownTerm2017());
            // LiveData.setValue must run on the main thread, so storeResult must be called there
            // too.
            this.crownTermsLiveData.setValue(this.crownTerms);
        } else {
            this.terms = new ArrayList<>();
            this.terms.clear();
            // Order real, daily, weekly, monthly, yearly lines up with the label order and with
            // termPaths by position.
            this.terms.add(result.getReal());
            this.terms.add(result.getDaily());
            this.terms.add(result.getWeekly());
            this.terms.add(result.getMonthly());
            this.terms.add(result.getYearly());
            this.termsLiveData.setValue(this.terms);
        }
    }

    public void setListener(ChartAdapter.ItemViewHolder listener) {
        this.listener = listener;
    }

}
