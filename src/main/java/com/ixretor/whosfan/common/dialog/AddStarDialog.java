/*
 * Shows a non-cancelable dialog that takes a star name and sends it, with the signed-in account's
 * user number, to the member API. The results go to the listener inherited from
 * AlertDialogFragment. The factories put the title, custom layout, button and optional initial
 * name into the arguments, and onCreateView wires the name field from them. onOkClick checks the
 * input and starts the request. Input problems show a child message tagged "dlg_alert", and
 * success shows one tagged "dlg_complete". As the Callback for those child messages, this class
 * uses their tag to decide whether to close itself, stay open or pass the event on to its own
 * listener.
 */
package com.ixretor.whosfan.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.user.WFAccount;

/**
 * 스타 추가 다이얼로그
 */
public class AddStarDialog extends AlertDialogFragment implements AlertDialogFragment.Callback {
    /**
     * Set in onCreateView only when the base class returns a view; onOkClick reads its trimmed
     * text.
     */
    private EditText nameEdit;
    /**
     * Made visible when the request starts and hidden again by onStarAdded or by onError.
     */
    private View progressView;

    /**
     * Passes the title, custom layout and OK button to the base class through arguments; there is
     * no "init_name", so the field starts empty.
     */
    public static AddStarDialog newInstance() {
        AddStarDialog dlg = new AddStarDialog();

        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.add_star_title);
        args.putInt("customViewResId", R.layout.pnl_add_star);
        args.putInt("positiveButtonResId", R.string.ok);
        dlg.setArguments(args);

        return dlg;
    }

    public static AddStarDialog newInstanceWithName(String name) {
        AddStarDialog dlg = new AddStarDialog();

        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.add_star_title);
        args.putInt("customViewResId", R.layout.pnl_add_star);
        args.putInt("positiveButtonResId", R.string.ok);
        // Applied in onCreateView only when it is not blank.
        args.putString("init_name", name);
        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps cannot close the dialog, so it ends only through the
        // onOkClick paths or the child message callbacks.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (v != null) {
            progressView = v.findViewById(R.id.progress);

            // name editbox: "done" on the keyboard submits
            nameEdit = (EditText) v.findViewById(R.id.edt_name);
            nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME "done" action submits; returning false still lets the default
                    // handling of the action run.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onOkClick();
                    }

                    return false;
                }
            });

            // get arguments
            Bundle args = getArguments();
            // A missing or blank "init_name" leaves the field as the layout defines it.
            if (args != null) {
                String initName = args.getString("init_name");
                if (!SpanUtils.isBlankString(initName)) {
                    nameEdit.setText(initName);
                }
            }
        }

        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Passes this dialog's own cancel on to the listener, with this dialog and its tag.
        if (listener != null) {
            listener.onDialogCancelled(getDialog(), getTag());
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        // The child message is closed first, whatever its tag.
        dialog.dismiss();

        // "dlg_complete" closes this dialog and then falls through to notify the listener.
        // "dlg_alert" returns, so the user can correct the name. Any other tag is only forwarded.
        // The tag check ignores case.
        if (tag.equalsIgnoreCase("dlg_complete")) {
            // close view after alert dialog
            dismiss();
        } else if (tag.equalsIgnoreCase("dlg_alert")) {
            return;
        }

        // notify cancelled event
        if (listener != null) {
            listener.onDialogCancelled(getDialog(), getTag());
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle result) {
        dialog.dismiss();

        // Uses the same tag routing as onDialogCancelled; after a completion the listener receives
        // a confirm with a null result once this dialog is dismissed.
        if (tag.equalsIgnoreCase("dlg_complete")) {
            // close view after alert dialog
            dismiss();
        } else if (tag.equalsIgnoreCase("dlg_alert")) {
            return;
        }

        // notify confirmed event
        if (listener != null) {
            listener.onDialogConfirmed(getDialog(), getTag(), null);
        }
    }

    @Override
    public void onOkClick() {
        WFAccount acnt = WFAccount.get();
        // With no signed-in account info, nothing is sent; the listener still gets a confirm and
        // the dialog closes.
        if (acnt == null || acnt.info == null) {
            // notify confirmed event
            if (listener != null) {
                listener.onDialogConfirmed(getDialog(), getTag(), null);
            }
            dismiss();
            return;
        }

        // Trimming makes a name made only of spaces count as blank, so it is rejected just below.
        final String name = nameEdit.getText().toString().trim();
        if (SpanUtils.isBlankString(name)) {
            // The "dlg_alert" tag keeps this dialog open after the alert is closed.
            showAlert(R.string.add_star_enter_valid_name, "dlg_alert");
            return;
        }

        // Stays visible until the answer (onStarAdded) or an error hides it.
        progressView.setVisibility(View.VISIBLE);
        MemberService apiClient = ApiManager.getApi(MemberService.class);
        // The response body is never inspected: any onResponse, even a null one, is treated as
        // success and shows the completion message.
        apiClient.requestStar2(acnt.info.userNum, name, new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> response) {
                // getString on a detached fragment, or showing a child dialog after its state is
                // saved, throws IllegalStateException. Ignoring it keeps an answer that arrives
                // late from crashing, although the message is then never shown.
                try {
                    onStarAdded(name);
                } catch (IllegalStateException ise) {
                    // ignore
                }
            }

            @Override
            protected void onError(@Nullable Throwable throwable) {
                // hide progress and keep the dialog open so the user can retry
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Formats the name into the completion text; because of the "dlg_complete" tag, closing that
     * message also dismisses this dialog.
     */
    private void onStarAdded(String name) {
        // hide progress
        progressView.setVisibility(View.GONE);

        // show completion message
        showMessage(getString(R.string.add_star_completed, name), "dlg_complete");
    }

    /**
     * Uses the child fragment manager so the alert belongs to this dialog; a title of 0 means no
     * title resource is passed.
     */
    private void showAlert(int resId, String tag) {
        AlertDialogFragment frag = AlertDialogFragment.newResInstance(0, resId, R.string.ok);
        frag.show(getChildFragmentManager(), tag);
    }

    private void showMessage(CharSequence message, String tag) {
        AlertDialogFragment frag = AlertDialogFragment.newTextInstance(0, message, R.string.ok);
        frag.show(getChildFragmentManager(), tag);
    }
}
