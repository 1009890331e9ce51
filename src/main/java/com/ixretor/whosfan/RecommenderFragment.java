/*
 * Lets a logged-in user enter a recommender code and sends it to the member API. The screen shows
 * two credit texts with a colored amount. OK and a RetryEvent both go through submitCode, which
 * checks the code and the account before requestRecommend shows the host's progress and calls
 * recommend2. The response state picks the outcome: success locks the input and records the
 * recommendation on the account, while known failure states and request errors show an alert or an
 * error screen. As a ToolbarOwner, it hides any toolbar its host hands it.
 */
package com.ixretor.whosfan;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.RecommendResponse;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommenderFragment extends Fragment implements ToolbarOwner {

    @BindView(R.id.txt_join_credit)
    TextView txtJoinCredit;
    @BindView(R.id.txt_rcmd_credit)
    TextView txtRcmdCredit;
    @BindView(R.id.edt_recommender)
    EditText edtRecommenderCode;
    @BindView(R.id.btn_recommend)
    View btnRecommend;
    @BindView(R.id.btn_start)
    View btnStart;

    public static RecommenderFragment newInstance() {
        return new RecommenderFragment();
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_rcmd, container, false);
        ButterKnife.bind(this, view);
        // A RetryEvent from elsewhere submits the code as if OK were pressed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int color = ResourcesCompat.getColor(getResources(), R.color.yellow, null);
        SpannableStringBuilder credit1 = new SpannableStringBuilder(getString(R.string.join_credit_desc));
        // Each text is built from a prefix string, then the credit amount in yellow, then a
        // suffix; join shows 300 formatted with commas, and recommend shows 200.
        SpanUtils.appendColored(credit1, getString(R.string.n_credit, FormatUtils.formatWithCommas(300L)), color);
        credit1.append(getString(R.string.join_credit_desc_2));
        txtJoinCredit.setText(credit1);

        SpannableStringBuilder credit2 = new SpannableStringBuilder(getString(R.string.join_recommender_desc));
        SpanUtils.appendColored(credit2, getString(R.string.n_credit, String.valueOf(200)), color);
        credit2.append(getString(R.string.join_recommender_desc_2));
        txtRcmdCredit.setText(credit2);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RetryEvent evt) {
        submitCode();
    }

    @OnClick
    public void onStartClick() {
        AppUtils.finishFragmentActivity(this);
    }



    @OnClick
    public void onOkClick() {
        submitCode();
    }

    private void onRecommendSuccess(RecommendResponse r) {
        AppUtils.hideHostProgress(this);

        // Disabling the field and button stops the code from being sent again by a tap.
        edtRecommenderCode.setEnabled(false);
        btnRecommend.setEnabled(false);

        WFAccount account = WFAccount.get();
        if (account != null && account.info != null) {
            // The in-memory account takes the recommend value from the response, and the credit
            // dialog shows only when that account and its info exist.
            account.info.recommend = r.getRecommend();

            int color = ResourcesCompat.getColor(getResources(), R.color.point_darker, null);
            String credit = getString(R.string.n_credit, String.valueOf(200));
            // The 200-credit text appears inside the message and is made bold and colored there.
            CharSequence text = SpanUtils.boldAndColorSubstring(
                    getString(R.string.msg_recommend_credit, credit),
                    credit, color);

            AlertDialogFragment dlg = AlertDialogFragment.newTextInstance(0, text, R.string.ok);
            dlg.show(getChildFragmentManager(), "dlg_alert");
        }
    }

    private void showError(int messageResId) {
        AppUtils.hideHostProgress(this);
        // A messageResId of 0 hides the host's progress bar without an alert.
        if (messageResId != 0) {
            showAlert(messageResId);
        }
    }

    private void submitCode() {
        String code = edtRecommenderCode.getText().toString();
        // A blank code or a logged-out state returns before showHostProgress, so the host's
        // progress bar is never shown.
        if (SpanUtils.isBlankString(code)) {
            return;
        }

        WFAccount account = WFAccount.get();
        if (account == null) {
            return;
        }

        requestRecommend(account, code);
    }

    private void requestRecommend(WFAccount account, String code) {
        if (account.info == null) {
            return;
        }

        // Shown before the request; the handled outcomes below hide it afterwards.
        AppUtils.showHostProgress(this);

        MemberService api = ApiManager.getApi(MemberService.class);
        api.recommend2(account.info.userNum, code, new ApiCallback<BaseResponse<RecommendResponse>>() {
            @Override
            protected void onError(@Nullable Throwable e) {
                // An ApiException or no network opens the error screen with 2; any other failure
                // shows the generic failed alert.
                if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                    AppUtils.openErrorScreen(getActivity(), 2);
                } else {
                    showError(R.string.msg_failed);
                }
            }

            @Override
            protected void onResponse(@Nullable BaseResponse<RecommendResponse> r) {
                // A missing body, or a response not marked as success, counts as failed.
                if (r == null || !r.isSuccess()) {
                    showError(R.string.msg_failed);
                    return;
                }

                // States are matched ignoring case; a state not listed here returns without any of
                // these outcomes.
                if ("SUCCESS".equalsIgnoreCase(r.data.getState())) {
                    onRecommendSuccess(r.data);
                    return;
                }
                if ("RECOMMENDER_CODE_INVALID".equalsIgnoreCase(r.data.getState())) {
                    showError(R.string.msg_recommeder_code_invalid);
                    return;
                }
                if ("DUPLICATE".equalsIgnoreCase(r.data.getState())) {
                    showError(R.string.msg_recommender_code_used);
                    return;
                }
            }
        });
    }

    /**
     * Added through the activity's fragment manager with commitAllowingStateLoss, so an answer
     * that arrives after state is saved does not throw; getActivity() must still be non-null.
     */
    private void showAlert(int messageResId) {
        AlertDialogFragment alert = AlertDialogFragment.newResInstance(0, messageResId, R.string.ok);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(alert, "dlg_alert")
                .commitAllowingStateLoss();
    }

}
