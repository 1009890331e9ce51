/*
 * Shows the sign-up step where the user agrees to the terms and the privacy policy, then sends the
 * join request for the SNS auth info passed in through newInstance. onActivityCreated labels each
 * agreement row, keeps its checkbox and loads its policy page into that row's own web view. The
 * next button then calls submitJoin, and joinCallback routes the answer to one of three places.
 * onJoinSuccess stores the account and replaces the content with the follow screen; otherwise an
 * error alert or the error screen is shown. The host progress shown by submitJoin is hidden again
 * by openFollowScreen or showJoinError.
 */
package com.ixretor.whosfan;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.star.FollowFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class ServiceAgreeFragment extends Fragment implements ToolbarOwner, CompoundButton.OnCheckedChangeListener {

    /**
     * Stores the auth info in the arguments under "auth_info", where onCreate reads it back;
     * arguments survive recreation of the fragment, unlike fields set by the caller.
     */
    public static ServiceAgreeFragment newInstance(SNSAuthInfo authInfo) {
        ServiceAgreeFragment frg = new ServiceAgreeFragment();
        Bundle args = new Bundle();
        args.putParcelable("auth_info", authInfo);
        frg.setArguments(args);
        return frg;
    }

    /**
     * Both checkboxes stay null until setupAgreementRow runs from onActivityCreated; onClick reads
     * them, so it relies on that order.
     */
    CheckBox termsCheckBox;
    CheckBox privacyCheckBox;

    /**
     * Sends the join with the device locale tag and the time-zone offset in seconds, and the
     * result arrives in joinCallback. It is reached both from the next button and from a posted
     * RetryEvent.
     */
    private void submitJoin() {
        AppUtils.showHostProgress(this);
        String localeTag = AppUtils.getLocaleTag();
        int tz = AppUtils.getTimeZoneOffsetSeconds();
        ApiManager.getApi(MemberService.class).join2(authInfo, localeTag, tz, joinCallback);
    }

    /**
     * Looks up the web view and progress view inside the given agreement row, so each row shows
     * and hides its own indicator while its page loads.
     */
    private void loadPolicyPage(String url, View root) {
        WebView webView = (WebView) root.findViewById(R.id.web_view);
        final View progress = root.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        // hide the progress indicator once the policy page has loaded
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Receives the join result from submitJoin. Only a successful response whose account state
     * equals "SUCCESS", ignoring case, counts as joined; any other state string is passed to
     * showJoinError so duplicate cases get their own message.
     */
    private ApiCallback<BaseResponse<WFAccount>> joinCallback = new ApiCallback<BaseResponse<WFAccount>>() {
        @Override
        protected void onError(@Nullable Throwable e) {
            // An ApiException or a missing network opens the error screen; any other failure,
            // including a null throwable while online, shows the generic failure alert.
            if ( e instanceof ApiException
                    || ! NetworkUtils.isNetworkAvailable(ServiceAgreeFragment.this.getContext()) ) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                showJoinError(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<WFAccount> response) {
            if ( response != null && response.isSuccess() ) {
                if ( response.data != null ) {
                    if ( "SUCCESS".equalsIgnoreCase(response.data.getState()) ) {
                        onJoinSuccess(response.data);
                    } else {
                        showJoinError(response.data.getState());
                    }
                }
            } else {
                // A null or unsuccessful response carries no state, so showJoinError gets null and
                // shows the generic message.
                showJoinError(null);
            }
        }
    };

    /**
     * The isAdded guard stops the work when the callback arrives after the fragment has left its
     * activity. commitAllowingStateLoss lets the replace go through even after the activity saved
     * its state, where a plain commit would throw.
     */
    private void openFollowScreen() {
        if ( ! isAdded() ) return;
        AppUtils.hideHostProgress(this);
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction tran = fm.beginTransaction();
                // The follow screen gets the same auth info and takes over the content panel,
                // replacing this fragment.
                tran.replace(R.id.pnl_content, FollowFragment.newInstance(authInfo), "FollowFragment");
                tran.commitAllowingStateLoss();
            }
        }
    }

    /**
     * The account is stored and AccountChangedEvent(true) is posted before openFollowScreen runs,
     * so even when the fragment is no longer added and the screen change is skipped, the account
     * is still saved and announced.
     */
    private void onJoinSuccess(WFAccount account) {
        WFAccount.set(account, false);

        EventBus.getDefault().post(new AccountChangedEvent(true));

        openFollowScreen();
    }

    /**
     * Matching is case-insensitive against the literal, so a null state is handled:
     * "email_duplicate" shows the duplicated-email message, while "JOIN_DUPLICATE", null or any
     * other state shows msg_failed.
     */
    private void showJoinError(String state) {
        AppUtils.hideHostProgress(this);

        if ( "EMAIL_DUPLICATE".equalsIgnoreCase(state) ) {
            showAlert(R.string.msg_duplicated_email);
        } else if ( "JOIN_DUPLICATE".equalsIgnoreCase(state) ) {
            showAlert(R.string.msg_failed);
        } else {
            showAlert(R.string.msg_failed);
        }
    }

    @BindView(R.id.pnl_terms)
    ViewGroup pnlTerms;
    @BindView(R.id.pnl_privacy)
    ViewGroup pnlPrivacy;
    @BindView(R.id.indicator_1)
    View indicator1;

    @BindView(R.id.btn_next)
    View btnNext;


    private SNSAuthInfo authInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime and released in onDestroy, so RetryEvent
        // events are received until then.
        EventBus.getDefault().register(this);

        final Bundle bundle = getArguments();
        if ( bundle != null )
            authInfo = bundle.getParcelable("auth_info");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_service_agree, container, false);
        // Fills pnlTerms, pnlPrivacy, indicator1 and btnNext, which onActivityCreated uses right
        // after.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Marks the row title as required by appending a bold " *" in the point_darker color, so a
     * title of "Terms" reads "Terms *". The checkbox is kept as termsCheckBox only when the row is
     * pnlTerms; any other row is stored as privacyCheckBox.
     */
    private void setupAgreementRow(ViewGroup pnl, String title) {
        int requiredColor = getResources().getColor(R.color.point_darker);
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        SpanUtils.appendColoredBold(ssb, " *", requiredColor);

        TextView txtTitle = (TextView)pnl.findViewById(R.id.txt_title);
        txtTitle.setText(ssb);

        CheckBox checkBox = (CheckBox)pnl.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this);
        if ( pnl.equals(pnlTerms) ) {
            termsCheckBox = checkBox;
        } else {
            privacyCheckBox = checkBox;
        }
    }

    /**
     * Shows a one-button dialog with the given message. When the fragment has no activity the
     * dialog is skipped; commitAllowingStateLoss avoids the exception a normal commit throws after
     * state is saved.
     */
    private void showAlert(int resMessage) {
        AlertDialogFragment alert = AlertDialogFragment.newResInstance(
                0,
                resMessage,
                R.string.ok
        );
        if ( getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction tran = fm.beginTransaction();
            tran.add(alert, "dlg_alert");
            tran.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The language code of the default locale, such as "en", is appended to both policy page
        // addresses.
        String lang = Locale.getDefault().getLanguage();

        // The rows are set up before the pages load, and together they fill both checkboxes that
        // onClick reads.
        setupAgreementRow(pnlTerms, getString(R.string.service_terms));
        setupAgreementRow(pnlPrivacy, getString(R.string.privacy_policy));

        loadPolicyPage("http://policy.example/policy/service?from=app&lang=" + lang, pnlTerms);
        loadPolicyPage("http://policy.example/policy/privacy?from=app&lang=" + lang, pnlPrivacy);

        indicator1.setSelected(true);
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowBackEnabled(true);
        toolbar.setTitle(R.string.service_agree);

        // Only the back button id is handled, by passing this fragment to
        // AppUtils.finishFragmentActivity; any other menu id is ignored.
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuId) {
                switch (menuId) {
                    case R.id.ab_back:
                        AppUtils.finishFragmentActivity(ServiceAgreeFragment.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @OnClick
    public void onClick() {
        // Both boxes must be checked; otherwise the required-agreement alert is shown and no
        // request is sent.
        if (termsCheckBox.isChecked() && privacyCheckBox.isChecked()) {
            submitJoin();
        } else {
            showAlert(R.string.msg_service_agree_required);
        }
    }

    /**
     * A posted RetryEvent submits the join directly, without checking the boxes.
     */
    @Subscribe
    public void onEvent(RetryEvent event) {
        submitJoin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
