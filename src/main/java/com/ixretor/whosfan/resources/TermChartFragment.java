package com.ixretor.whosfan.resources;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.UriRouter;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.chart.charv2.CrownTerm;
import com.ixretor.whosfan.data.chart.charv2.Term;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.databinding.ChartFragmentBinding;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.chart.binder.RankingViewModel;
import com.ixretor.whosfan.callbacks.ResultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TermChartFragment extends Fragment implements AlertDialogFragment.Callback {

    private ChartFragmentBinding binding;
    RankingViewModel viewModel;
    private String chartKind;
    private int termCount;
    private int position;
    /**
     * The last parsed deep link, kept so onEvent can reopen it after the login dialog was shown
     * instead.
     */
    private Uri currentUri;
    /**
     * onCreateView appends the lowercased ChartKind name for this position, so each fragment
     * answers only AccountChangedEvents carrying its own label.
     */
    private String deepAction = "next_deep";
    private String language;

    /**
     * One ChartKey per term, rebuilt by loadTerms and handed to each new ChartAdapter.
     */
    private List<ChartKey> terms;
    /**
     * Time of the last accepted whosfan link, used by handleDeepLink to drop repeats within 1500
     * ms.
     */
    private long lastClickTime = 0;


    public static TermChartFragment newInstance(String chartKind, int termCount, int currentPos) {
        TermChartFragment fragment = new TermChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chart_kinds", chartKind);
        //Crown은 고정
        if(chartKind.equalsIgnoreCase("CROWN")){
            // Crown charts always get 4 terms, whatever count the caller passed.
            termCount = 4;
        }
        bundle.putInt("term_count", termCount);
        bundle.putInt("position", currentPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager)layoutManager).setItemPrefetchEnabled(true);
        binding.chartRecyclerView.setLayoutManager(layoutManager);

        // Crown charts observe their own LiveData type; every other kind shares the term observer.
        if(chartKind.equals("CROWN")){ //크라운 전용
            viewModel.getCrownTermsLiveData().observe(getViewLifecycleOwner(), crownObserver);
        }
        else{
            viewModel.getTermsLiveData().observe(getViewLifecycleOwner(), termObserver);
        }
    }

    public boolean handleDeepLink(String sUrl) {
        String host;
        boolean bRet = false;
        currentUri = Uri.parse(sUrl);
        String scheme = currentUri.getScheme();
        // Only the whosfan scheme is handled; any other scheme returns false, which makes the
        // observer show a "failed" toast.
        if ("whosfan".equalsIgnoreCase(scheme)) {
            long clickTime = System.currentTimeMillis();
            // Math.abs keeps a backwards clock change from producing a negative gap. With the last
            // accepted link at 1000 ms, a click at 2200 ms (a gap of 1200) is dropped.
            // lastClickTime moves only on accepted links, and a dropped click returns true so no
            // failure toast appears.
            long elapsedTime = Math.abs(clickTime - lastClickTime);
            if(elapsedTime < 1500) {
                return true;
            }
            lastClickTime = clickTime;

            host = currentUri.getHost();
            // Login is demanded only for open links with a non-blank url parameter. currentUri is
            // already saved at that point, so onEvent can replay the link later.
            if ("open".equalsIgnoreCase(host)) {
                String urlParam = currentUri.getQueryParameter("url");
                if (!SpanUtils.isBlankString(urlParam)) {
                    WFAccount account = WFAccount.get();
                    if (account == null || account.info == null) {
                        showLoginDialog(deepAction);
                        return true;
                    }
                }
            }

            bRet = UriRouter.openFromActivity(currentUri, getActivity());
        }
        return bRet;
    }


    public ResultObserver<List<Term>> termObserver = new ResultObserver<List<Term>>(){

        @Override
        public void onChanged(List<Term> items) {
           // The emitted items are ignored. Each emission builds a fresh adapter from the terms
           // list, with this observer as its callback, so row keys return to onResult.
           ChartAdapter adapter = new ChartAdapter(viewModel, getActivity(), terms, this);
            adapter.setHasStableIds(true);
            binding.chartRecyclerView.setAdapter(adapter);
        }

        @Override
        public void onResult(String key) {
            String url = "http://ranking.example/ranking/list/" + chartKind + "/" + key + "?lang=" + language;
            String path = "whosfan://open?url=" + url + "&showHeader=1";

            if (!handleDeepLink(path)) {
                Toast.makeText(getContext(), "failed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public ResultObserver<List<CrownTerm>> crownObserver = new ResultObserver<List<CrownTerm>>(){

        @Override
        public void onChanged(List<CrownTerm> items) {
            // Mirrors termObserver for crown data, also ignoring the emitted list in favour of
            // terms.
            ChartAdapter adapter = new ChartAdapter(viewModel, getActivity(), terms, this);
            adapter.setHasStableIds(true);
            binding.chartRecyclerView.setAdapter(adapter);
        }

        @Override
        public void onResult(String key) {
            String url = "http://ranking.example/ranking/list/" + chartKind + "/" + key + "?lang=" + language;
            String path = "whosfan://open?url=" + url + "&showHeader=1";

            if (!handleDeepLink(path)) {
                Toast.makeText(getContext(), "failed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void loadTerms(){
        // Recreates the list on each call so refreshes do not accumulate keys. Every key is built
        // from the same chartKind and termCount.
        terms = new ArrayList<>();
        for (int i = 0; i < termCount ; i++) {
            terms.add(new ChartKey(chartKind, termCount));
        }
        // The request's result reaches the UI through the LiveData observed in setupList, which
        // rebuilds the adapter.
        viewModel.requestChart(chartKind);
    }

    protected void showLoginDialog(final String nextAction) {
        Bundle args = new Bundle();
        args.putString("nextAction", nextAction);

        // The "dlg_login" tag is what onDialogConfirmed checks before starting LoginActivity.
        AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, args)
                .show(getChildFragmentManager(), "dlg_login");
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle data) {
        dialog.dismiss();
        if ("dlg_login".equalsIgnoreCase(tag)) {
            // Forwards the nextAction from the dialog arguments, which is this fragment's
            // deepAction label, to LoginActivity.
            Intent intent = LoginActivity.newIntentWithNextAction(getContext(), data.getString("nextAction"));
            startActivity(intent);
        }
    }
    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.progressBinding.progressView.setVisibility(View.GONE);
        // terms must exist before setupList observes, because LiveData that already holds a value
        // calls onChanged at once and builds an adapter from terms.
        loadTerms();
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            chartKind = getArguments().getString("chart_kinds");
            termCount = getArguments().getInt("term_count");
            position = getArguments().getInt("position");
        }
        // Registered here and unregistered only in onDestroy, so events are received across view
        // recreation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Locale current = Locale.getDefault();
        // Language code, such as "en", that becomes the lang query value in the ranking URL.
        language = current.getLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_term_chart, container, false);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());

        // Scoped to this fragment, so the same view model instance survives view recreation and
        // gets the new binding here.
        viewModel = new ViewModelProvider(this, factory).get(RankingViewModel.class);
        viewModel.setBinding(binding);
        viewModel.setResources(new ResourceProvider(getContext()));
        binding.setCallerrItem(viewModel);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The progress view shown here is hidden again by onRefresh as soon as the request has
        // been issued.
        binding.callerrRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            binding.progressBinding.progressView.setVisibility(View.VISIBLE);
            onRefresh();
            }
        });

        //포지션별 유니크 반응확인
        deepAction += ChartKind.nameAt(position).toLowerCase();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view, so it lets go of the binding and the card's holder;
        // onCreateView hands it the new binding.
        viewModel.setBinding(null);
        viewModel.setListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AccountChangedEvent event) {
        // Only events labelled with this fragment's deepAction replay the saved link.
        if(deepAction.equals(event.nextAction)){
            UriRouter.openFromActivity(currentUri, getActivity());
        }
    }

    public void onRefresh(){
        // Hides the progress view right after issuing the request, not when data arrives.
        loadTerms();
        binding.progressBinding.progressView.setVisibility(View.GONE);
    }
}
