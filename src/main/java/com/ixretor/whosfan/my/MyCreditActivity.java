/*
 * Shows the signed-in user's credit balance above three tabbed usage lists and keeps that balance
 * current. onCreate binds the views, wires the collapsing app bar, builds the tabs and then calls
 * refreshFromAccount. That method shows the balance cached in WFAccount and requests a fresh one
 * from MemberService, and a successful reply updates both the label and the cached account value.
 * A RetryEvent on the EventBus repeats the refresh, so the registration in onCreate is matched by
 * unregistration in onDestroy.
 */
package com.ixretor.whosfan.my;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.common.PageAdapter;
import com.ixretor.whosfan.common.PageInfo;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.CreditData;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.RetryEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCreditActivity extends AppCompatActivity implements WFToolbar.MenuItemClickListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    WFToolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.pnl_credit)
    View pnlCredit;
    @BindView(R.id.txt_my_credit)
    TextView txtMyCredit;

    private PageAdapter pagerAdapter;

    /**
     * Shows the cached balance at once, then asks the server for a current one; without an account
     * or account info nothing is shown or requested.
     */
    private void refreshFromAccount() {
        WFAccount account = WFAccount.get();
        if (account != null && account.info != null) {
            showCredit(account.info.credit);
            loadCredit(account.info.userNum);
        }
    }

    private void loadCredit(int userNum) {
        MemberService api = ApiManager.getApi(MemberService.class);
        api.getMyCredit2(userNum, new ApiCallback<BaseResponse<CreditData>>() {
            @Override
            protected void onError(@Nullable Throwable error) {
                // Only API errors or a missing network open the error screen; any other failure
                // leaves the cached balance on screen.
                if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    AppUtils.openErrorScreen(MyCreditActivity.this, 2);
                }
            }

            @Override
            protected void onResponse(@Nullable BaseResponse<CreditData> response) {
                // An empty or unsuccessful reply is ignored, so the previously shown balance
                // stays.
                if (response == null || !response.isSuccess()) {
                    return;
                }

                if (response.data != null && response.data.getCredit() != null) {
                    showCredit(response.data.getCredit().getBalance());
                    // The cached account is updated as well, so the next refreshFromAccount starts
                    // from this balance.
                    WFAccount account = WFAccount.get();
                    if (account != null && account.info != null)
                        account.info.credit = response.data.getCredit().getBalance();
                }
            }
        });
    }

    private void showCredit(long credit) {
        txtMyCredit.setText(FormatUtils.formatWithCommas(credit));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.act_credit);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so the panel fades linearly: with a range of 200 and an offset of -50
                // the alpha is 1 - 0.25 = 0.75, reaching 0 when fully collapsed.
                pnlCredit.setAlpha(1.0f - Math.abs(verticalOffset / (float) totalScrollRange));
            }
        });
        toolbar.setTitle(R.string.view_my_credit);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setOnMenuItemClickListener(this);

        // The three tabs host the same fragment class and differ only in the "mode" argument,
        // which is 0, 1 and 2 in tab order.
        List<PageInfo> pages = new ArrayList<>();
        Bundle all = new Bundle();
        all.putInt("mode", 0);
        pages.add(new PageInfo(getString(R.string.credit_all), MyCreditUsageFragment.class, all));

        Bundle saved = new Bundle();
        saved.putInt("mode", 1);
        pages.add(new PageInfo(getString(R.string.credit_save), MyCreditUsageFragment.class, saved));

        Bundle used = new Bundle();
        used.putInt("mode", 2);
        pages.add(new PageInfo(getString(R.string.credit_use), MyCreditUsageFragment.class, used));

        pagerAdapter = new PageAdapter(this, getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);

        // Called after the adapter is set, so the tabs take their titles from the pages.
        tabLayout.setupWithViewPager(viewPager);

        // Runs last because showCredit writes to txtMyCredit, which ButterKnife.bind has filled in
        // above.
        refreshFromAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        refreshFromAccount();
    }

    @OnClick(R.id.btn_event)
    public void onGoEventClick() {
        // Result code 100 lets the calling activity tell the event button apart from leaving with
        // back.
        setResult(100);
        finish();
    }

    @Override
    public void onMenuItemClick(int id) {
        if (id == R.id.ab_back) {
            finish();
        }
    }
}
