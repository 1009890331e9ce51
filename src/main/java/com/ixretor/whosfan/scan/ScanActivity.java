/*
 * Runs a continuous camera scan in one of two modes, chosen by the type_scan extra. The value
 * scan_qr shows the square mask and the QR hint, and any other value shows the barcode mask and
 * hint. Scanning, permission requests and dialogs are handled by ScanViewModel, which gets the
 * binding and fragment manager before the extras. This activity forwards lifecycle, permission and
 * dialog events to it and to ZXing's CaptureManager, and Back from barcode mode reopens a QR scan.
 */
package com.ixretor.whosfan.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment.Callback;
import com.ixretor.whosfan.databinding.BarcodeScannerLayoutBinding;
import com.journeyapps.barcodescanner.CaptureManager;

public class ScanActivity extends AppCompatActivity implements Callback {
    private BarcodeScannerLayoutBinding binding;
    private ScanViewModel viewModel;
    private CaptureManager captureManager; // From ZXing
    private String scanType;
    private String qrResult;

    private void updateScanHint() {
        if ("scan_qr".equals(scanType)) {
            binding.qrCodeMask.setVisibility(View.VISIBLE);
            binding.barcodeMask.setVisibility(View.GONE);
            binding.txtMessage.setText(R.string.scan_qr_hint);
        } else {
            binding.qrCodeMask.setVisibility(View.GONE);
            binding.barcodeMask.setVisibility(View.VISIBLE);
            binding.txtMessage.setText(R.string.scan_barcode_hint);
        }
    }

    /**
     * A null qrResult is stored as a null extra, so loadExtras reads it back as null.
     */
    public static Intent createIntent(Context context, String scanType, @Nullable String qrResult) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type_scan", scanType);
        intent.putExtra("qr_result", qrResult);
        return intent;
    }

    /**
     * Needs viewModel, so it must run after initBinding.
     */
    private void loadExtras() {
        scanType = getIntent().getStringExtra("type_scan");
        qrResult = getIntent().getStringExtra("qr_result");
        viewModel.setScanType(scanType);
        viewModel.setQrResult(qrResult);
    }

    /**
     * A tap anywhere on the root goes through onBackPressed, so in barcode mode it also switches
     * back to QR scanning.
     */
    private void setupViews() {
        // Hide the scanner's own viewfinder
        binding.barcodeView.getViewFinder().setVisibility(View.INVISIBLE);

        // Go back on click
        binding.root.setOnClickListener(view -> onBackPressed());
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_custom);
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The view model is scoped to this activity, so a configuration change returns the same
        // instance with its earlier state.
        viewModel = new ViewModelProvider(this, factory).get(ScanViewModel.class);
        viewModel.setBinding(binding);
        viewModel.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Must run before any content is set, because Window.requestFeature fails once setContentView
     * has been called; this is why onCreate calls it first.
     */
    private void setupTransitions() {
        // Window transitions (Material)
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            MaterialSharedAxis enterTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
            MaterialSharedAxis exitTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
            MaterialSharedAxis returnTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);
            // Reentry uses the backward Z-axis motion, the same direction as the return
            // transition.
            window.setReenterTransition(exitTransition);
            window.setEnterTransition(enterTransition);
            window.setReturnTransition(returnTransition);

            // Each transition animates only the scan_relative view; other views change without it.
            enterTransition.addTarget(R.id.scan_relative);
            exitTransition.addTarget(R.id.scan_relative);
            returnTransition.addTarget(R.id.scan_relative);

            window.setReturnTransition(returnTransition);

            // Enable transition overlap
            window.setAllowEnterTransitionOverlap(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request codes 334 and 335 only mark a permission as pending; the view model
        // decides what to do with that flag.
        if (requestCode == 334 ||
                requestCode == 335) {
            viewModel.setPermissionPending(true);
        }
    }

    /**
     * Both branches still reach super.onBackPressed. In barcode mode the QR scan is started first,
     * with a scene transition on Lollipop and later.
     */
    @Override
    public void onBackPressed() {
        // Return to QR codes properly from barcode
        if (scanType.equalsIgnoreCase("scan_barcode")) {
            Bundle options = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
            }
            startActivity(createIntent(this, "scan_qr", null), options);
            finish();
        }
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: transitions come before initBinding because setContentView happens there,
        // and loadExtras and updateScanHint need the binding and view model that initBinding
        // creates.
        setupTransitions();
        initBinding();
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, letting the sensor flip it between upright and upside
        // down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        loadExtras();
        updateScanHint();
        setupViews();

        // Set up before decoding starts. onPause, onDestroy and onSaveInstanceState call into it,
        // so they assume onCreate reached this line.
        captureManager = viewModel.initCaptureManager(getIntent(), savedInstanceState, this);

        // Begin scanning
        binding.barcodeView.decodeContinuous(viewModel.getBarcodeCallback());
        // Permissions are also requested in onResume, so on first launch the request runs twice,
        // once with each flag value.
        viewModel.requestCameraPermissions(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result (interrupted request) counts as a camera refusal.
        if (grantResults.length == 0) {
            viewModel.showCameraDeniedDialog(this);
            return;
        }
        boolean deny = false;
        // Stops at the first denied permission, so only one dialog appears. Camera gets its own
        // dialog, and any other permission gets the location dialog.
        for (int i=0; i<permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            deny = true;
            if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                viewModel.showCameraDeniedDialog(this);
            } else {
                viewModel.showAlbumLocationDeniedDialog(this);
            }
            break;
        }

        // The flow goes on to the location check only when no entry was denied. With CAMERA
        // granted and ACCESS_FINE_LOCATION denied, the loop shows the location dialog instead and
        // this step is skipped.
        if (!deny) {
            viewModel.checkLocationAndStartScan(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity resumes, including right after onCreate, with true as its
        // flag.
        viewModel.requestCameraPermissions(this, true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager write its own state into the same bundle that onCreate later passes
        // to initCaptureManager.
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * Both dialog callbacks dismiss first, then pass the dialog's tag so the view model can tell
     * which dialog was answered.
     */
    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
        viewModel.onDialogDismissed(this, tag);
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle bundle) {
        dialog.dismiss();
        viewModel.onDialogClicked(this, tag);
    }
}
