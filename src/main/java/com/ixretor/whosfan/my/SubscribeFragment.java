/*
 * Lets the signed-in user register an email address for the newsletter and sends a verification
 * mail to it. On start it loads the current subscription; if one exists, its email fills the field
 * and the send button stays disabled until the text differs. Sending validates the address and
 * asks the server for an auth code. It then signs in as, or creates, a Firebase user for that
 * email and calls sendEmailVerification with action settings carrying the code, signing out
 * afterwards. Progress, errors and results appear through the progress view, toasts and an alert
 * dialog tagged dlg_alert.
 */
package com.ixretor.whosfan.my;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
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
import com.ixretor.whosfan.data.user.SubscribeCode;
import com.ixretor.whosfan.data.user.SubscribeInfo;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeFragment extends Fragment implements ToolbarOwner, TextWatcher,
        AlertDialogFragment.Callback {

    private static final String DLG_ALERT = "dlg_alert";

    @BindView(R.id.edt_email)
    EditText editText;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.progress)
    View progress;

    /**
     * Set in onActivityCreated; loadSubscribeInfo, requestSubscribeCode and applySubscribeInfo
     * read account.info from it, so they need it set first.
     */
    private WFAccount account;
    /**
     * Address of an existing subscription; when it is not blank, onTextChanged enables sending
     * only for a different address, compared ignoring case.
     */
    private String savedEmail;
    /**
     * Address sent with the latest code request, kept so codeCallback can pass it on to the
     * Firebase sign-in.
     */
    private String pendingEmail;

    private ApiCallback<BaseResponse<SubscribeInfo>> infoCallback
            = new ApiCallback<BaseResponse<SubscribeInfo>>() {
        @Override
        protected void onError(Throwable t) {
            if (!isAdded()) {
                return;
            }

            // Server errors or lost connectivity open the error screen instead of falling back to
            // the default form.
            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                applySubscribeInfo(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<SubscribeInfo> response) {
            // No isAdded check is needed here because applySubscribeInfo makes it first; the
            // success flag is not read, so any non-null response passes its data on, and null data
            // falls back to the default form.
            if (response != null) {
                applySubscribeInfo(response.data);
            } else {
                applySubscribeInfo(null);
            }
        }
    };

    private ApiCallback<BaseResponse<SubscribeCode>> codeCallback
            = new ApiCallback<BaseResponse<SubscribeCode>>() {

        @Override
        protected void onError(@Nullable Throwable t) {
            if (!isAdded()) {
                return;
            }

            if (t instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                // Other failures go through handleSubscribeCode with null, which hides progress
                // and shows the failure toast.
                handleSubscribeCode(null, pendingEmail);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<SubscribeCode> response) {
            if (!isAdded()) {
                return;
            }
            if (response != null) {
                handleSubscribeCode(response.data, pendingEmail);
            } else {
                handleSubscribeCode(null, pendingEmail);
            }
        }
    };

    /**
     * Used when sign-in fails and there is no current user: creates a Firebase user for the
     * address with the same password string that handleSubscribeCode signs in with, then continues
     * to sendVerificationEmail; any failure hides progress and shows the failure toast.
     */
    private void signUpWithEmail(final String email, final String authCode) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "PASSWORD_PLACEHOLDER")
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            AuthResult result = task.getResult();
                            if (result != null) {
                                FirebaseUser user = result.getUser();
                                sendVerificationEmail(user, email, authCode);
                            } else {
                                progress.setVisibility(View.GONE);
                                AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
                            }

                        } else {
                            progress.setVisibility(View.GONE);
                            AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
                        }
                    }
                });
    }

    private void requestSubscribeCode(String email) {
        progress.setVisibility(View.VISIBLE);
        MemberService api = ApiManager.getApi(MemberService.class);
        // The reply arrives in codeCallback, which reads pendingEmail, so onSendClick sets that
        // field just before calling this.
        api.getSubscribeCode2(account.info.userNum, email, codeCallback);
    }

    private void loadSubscribeInfo() {
        progress.setVisibility(View.VISIBLE);
        MemberService api = ApiManager.getApi(MemberService.class);
        api.getSubscribeInfo2(account.info.userNum, infoCallback);
    }

    private void handleSubscribeCode(SubscribeCode data, final String email) {
        if (data == null) {
            progress.setVisibility(View.GONE);
            AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
            return;
        }

        // Only a SUCCESS state, ignoring case, together with a non-blank code continues to
        // Firebase; for example, state "success" with a blank code falls to the last branch and
        // shows the failure toast.
        if ("SUCCESS".equalsIgnoreCase(data.getState()) && !SpanUtils.isBlankString(data.getCode())) {
            final String authCode = data.getCode();
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // Signing in first lets a later send for the same address reuse the Firebase user that
            // signUpWithEmail created earlier.
            auth.signInWithEmailAndPassword(email, "PASSWORD_PLACEHOLDER")
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                AuthResult result = task.getResult();
                                if (result != null) {
                                    FirebaseUser user = result.getUser();
                                    sendVerificationEmail(user, email, authCode);
                                } else {
                                    progress.setVisibility(View.GONE);
                                    AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
                                }

                            } else {
                                // Sign-in failed: reuse the current user, otherwise create the account
                                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                if (user != null) {
                                    sendVerificationEmail(user, email, authCode);
                                } else {
                                    signUpWithEmail(email, authCode);
                                }
                            }
                        }
                    });

        } else if ("EMAIL_DUPLICATE".equalsIgnoreCase(data.getState())) {
            progress.setVisibility(View.GONE);
            String message = getString(R.string.msg_emali_already_subscribed);
            showAlert(message);
        } else {
            progress.setVisibility(View.GONE);
            AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
        }
    }

    private void sendVerificationEmail(FirebaseUser user, String email, String authCode) {
        // Progress is hidden before the account check, so it disappears even when the method
        // returns early without sending.
        progress.setVisibility(View.GONE);
        if (WFAccount.get() == null) {
            return;
        }

        // The auth code from the server is appended as the auth_code query parameter of the URL
        // placed in the action settings.
        String url = "https://play.fanapp.example/verify?auth_code=" + authCode;
        ActionCodeSettings.Builder builder = ActionCodeSettings.newBuilder();
        builder.setUrl(url);

        ActionCodeSettings settings = builder.build();
        // The confirmation alert is shown once the returned task succeeds.
        final String sentTo = user.getEmail();
        user.sendEmailVerification(settings)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Signs out before the isAdded check, so the Firebase session ends even if
                        // the fragment has been detached.
                        FirebaseAuth.getInstance().signOut();
                        if (!isAdded()) {
                            return;
                        }
                        if (task.isSuccessful()) {
                            showVerificationSent(sentTo);
                        } else {
                            AppUtils.showToast(getContext(), R.string.msg_send_email_failed);
                        }
                    }
                });
    }

    private void showErrorMessage(int resId) {
        int color = ResourcesCompat.getColor(getResources(), R.color.point, null);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The message is prefixed with a bold marker in the point colour, the same prefix used by
        // showSubscribedDate.
        SpanUtils.appendColoredBold(ssb, "\u203b", color);
        ssb.append(getText(resId));
        txtError.setText(ssb);
        txtError.setVisibility(View.VISIBLE);
    }

    private void showSubscribedDate(String rdate) {
        int color = ResourcesCompat.getColor(getResources(), R.color.point, null);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanUtils.appendColoredBold(ssb, "\u203b", color);
        ssb.append(" ");
        ssb.append(getString(R.string.newsletter_credit_completed));
        // The reformatted date goes on a second line, indented and wrapped in parentheses.
        ssb.append("\n   (");
        ssb.append(FormatUtils.reformatDate(rdate, "yyyy.MM.dd"));
        ssb.append(")");

        txtInfo.setText(ssb);
        txtInfo.setVisibility(View.VISIBLE);
    }

    private void applySubscribeInfo(SubscribeInfo data) {
        if (!isAdded()) {
            return;
        }

        progress.setVisibility(View.GONE);
        // With no subscription or no credit info, the account's email and the auth label are
        // shown; savedEmail stays unset, so the button simply follows whether the field is empty.
        if (data == null || data.getCreditInfo() == null) {
            btnSend.setText(R.string.auth);
            editText.setText(account.info.email);
        } else {
            String email = data.getEmail();
            // The subscription's own email takes priority; the credit info's email is used only
            // when that one is blank.
            if (SpanUtils.isBlankString(email)) {
                email = data.getCreditInfo().getEmail();
            }

            savedEmail = email;
            editText.setText(email);

            showSubscribedDate(data.getCreditInfo().getRdate());
            btnSend.setText(R.string.edit_subscribe_email);
            // savedEmail is set before the text, so the field now equals it; onTextChanged enables
            // the button again once the text differs.
            btnSend.setEnabled(false);
        }
    }

    private void showAlert(CharSequence message) {
        // Returns without showing anything when there is no activity, the activity is finishing,
        // or the child fragment manager is destroyed.
        if (getActivity() == null || getChildFragmentManager().isDestroyed()
                || getActivity().isFinishing()) {
            return;
        }

        AlertDialogFragment df = AlertDialogFragment.newTextInstance(0, message, R.string.ok);
        // commitAllowingStateLoss lets the alert be added even after the activity has saved its
        // state, where a plain commit would throw.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(df, DLG_ALERT)
                .commitAllowingStateLoss();
    }

    private void showVerificationSent(String email) {
        progress.setVisibility(View.GONE);
        // The button switches to the resend label, so the same address can be sent again.
        btnSend.setText(R.string.resend);
        int color = ResourcesCompat.getColor(getContext().getResources(), R.color.point, null);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanUtils.appendColoredBold(ssb, email, color);
        ssb.append("\n");
        ssb.append(getText(R.string.msg_send_email_completed));

        showAlert(ssb);
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setTitle(R.string.subscribe_newsletter);
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int itemId) {
                if (itemId == R.id.ab_back) {
                    AppUtils.finishFragmentActivity(SubscribeFragment.this);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This local shadows the field and is copied into this.account only when it has info;
        // otherwise the activity is finished and nothing loads.
        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            AppUtils.finishFragmentActivity(this);
        } else {
            this.account = account;
            loadSubscribeInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_subscribe, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        txtError.setText("");
        txtError.setVisibility(View.GONE);
        txtInfo.setText("");
        txtInfo.setVisibility(View.GONE);
        editText.addTextChangedListener(this);
        // Sets the starting enabled state; the text listener added above keeps it in step as the
        // text changes.
        btnSend.setEnabled(!SpanUtils.isEmptyText(editText.getText()));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the subscription status whenever a RetryEvent is posted.
     */
    @Subscribe
    public void onEvent(RetryEvent event) {
        loadSubscribeInfo();
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        AppUtils.hideKeyboard(editText);
        String email = editText.getText().toString();
        // An invalid address shows the error text and sends no request; a valid one clears that
        // text below.
        if (!FormatUtils.isValidEmail(email)) {
            txtError.setVisibility(View.VISIBLE);
            showErrorMessage(R.string.msg_invalid_email);
            return;
        }

        progress.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.GONE);
        txtError.setText("");
        // Stored before the request because codeCallback reads it to know which address to verify.
        pendingEmail = email;
        requestSubscribeCode(email);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With a saved address, typing that same address in different letter case keeps the button
        // disabled, while any other text, even empty text, enables it; with no saved address, any
        // non-empty text enables it.
        if (!SpanUtils.isBlankString(savedEmail)) {
            if (!s.toString().equalsIgnoreCase(savedEmail)) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        } else {
            btnSend.setEnabled(!SpanUtils.isEmptyText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        // Both cancel and confirm only dismiss the alert; nothing else follows from it.
        if (DLG_ALERT.equalsIgnoreCase(tag)) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle data) {
        if (DLG_ALERT.equalsIgnoreCase(tag)) {
            dialog.dismiss();
        }
    }
}
