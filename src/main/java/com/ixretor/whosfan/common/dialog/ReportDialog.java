/*
 * Shows a dialog with one checkbox per report reason. On OK it sends the checked reasons for the
 * content id to the content API, shows a toast and closes. The content id goes into the arguments
 * in newInstance and is read back in onCreate. onCreateView builds the checkboxes from
 * reasonResIds, whose order sets the numbers sent to the server. Nothing waits for the request:
 * the toast and the dismiss happen at once, whatever the request's outcome.
 */
package com.ixretor.whosfan.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.api.EmptyApiCallback;
import com.ixretor.whosfan.common.util.AppUtils;

/**
 * 신고 다이얼로그
 */
public class ReportDialog extends AlertDialogFragment {
    /**
     * Order matters: the entry at index i is reported as i + 1, so reordering or inserting entries
     * changes the codes the server receives.
     */
    static final int[] reasonResIds = new int[] {
            R.string.report_adult_content,
            R.string.report_violent_content,
            R.string.report_illegal_content,
            R.string.report_copyright_infringement
    };

    /**
     * Stays 0 when the dialog has no arguments.
     */
    private int contentId;
    private CheckBox[] checkBoxes;

    public static ReportDialog newInstance(int contentId) {
        ReportDialog f = new ReportDialog();

        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.report);
        args.putInt("customViewResId", R.layout.pnl_report_content);
        args.putInt("positiveButtonResId", R.string.ok);
        args.putInt("content_id", contentId);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get arguments
        Bundle args = getArguments();
        if (args != null) {
            contentId = args.getInt("content_id");
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The custom layout must contain R.id.pnl_report; the checkboxes are added to it in the
        // same order as reasonResIds.
        ViewGroup pnlReport = (ViewGroup) v.findViewById(R.id.pnl_report);

        // create checkbox
        checkBoxes = new CheckBox[reasonResIds.length];
        for(int i = 0; i < reasonResIds.length; i++) {
            // Inflating with the parent but without attaching gives the checkbox the panel's
            // layout params; the explicit addView below then attaches it.
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.check_report_item, pnlReport, false);
            checkBox.setText(reasonResIds[i]);
            checkBoxes[i] = checkBox;

            pnlReport.addView(checkBox);
        }

        return v;
    }

    @Override
    public void onOkClick() {
        // build reasons: comma separated 1-based indexes of the checked items
        String reasons = "";
        for(int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                if (reasons.length() == 0) {
                    reasons += (i + 1);
                } else {
                    reasons += ",";
                    reasons += (i + 1);
                }
            }
        }

        // api call
        ContentApiClient contentApiClient = ApiManager.getApi(ContentApiClient.class);
        // The result is not handled here; the toast and dismiss below do not wait for it.
        contentApiClient.reportContent2(contentId, reasons, new EmptyApiCallback<>());

        // feedback
        AppUtils.showToast(getContext(), R.string.msg_report_completed);

        // dismiss this
        dismiss();
    }
}
