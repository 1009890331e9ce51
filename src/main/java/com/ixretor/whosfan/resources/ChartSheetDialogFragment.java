/*
 * Shows the crown_bottomsheet_dialog layout as a Material bottom sheet that opens fully expanded.
 * When the dialog is shown, the outer sheet container is made transparent, stretched to the
 * screen's pixel height and expanded. After the content view lays out, the inner
 * crown_bottom_layout sheet is expanded with no peek height, and the close button is wired to
 * dismiss the dialog.
 */
package com.ixretor.whosfan.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixretor.whosfan.R;

public class ChartSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    ImageButton closeButton;

    /**
     * Reads the default display's height in pixels; the fragment's context must be an Activity or
     * the cast fails.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) (getContext())).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void expandSheet(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the container that the Material BottomSheetDialog wraps content
        // in; it must be present, or the calls below fail on null.
        FrameLayout layout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        layout.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int height = getScreenHeight();
        // Sets the height to the full screen height so the expanded sheet covers the display.
        if (params != null) params.height = height;
        layout.setLayoutParams(params);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static ChartSheetDialogFragment newInstance() {
        return new ChartSheetDialogFragment();
    }

    @Override
    public void onClick(View v) {
        // Dismisses the sheet for any view that has this fragment as its click listener.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expansion waits for onShow, by which point the dialog's content, including the sheet
        // container, has been set.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                expandSheet(dialog);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crown_bottomsheet_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every global layout pass of the view, so the lookups and settings below repeat
        // each time.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The dialog comes from getDialog, so this works only while the fragment is shown
                // as a dialog.
                final BottomSheetDialog sheet = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = sheet.findViewById(R.id.crown_bottom_layout);
                closeButton = sheet.findViewById(R.id.closebtn);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sheet.dismiss();
                    }
                });
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height of 0 means that if the inner sheet collapses, none of it stays
                // visible.
                behavior.setPeekHeight(0);


            }

        });
    }
}
