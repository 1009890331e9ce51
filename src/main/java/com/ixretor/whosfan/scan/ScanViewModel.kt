/*
 * Runs a scan screen that reads either a QR code or a product barcode, looks the barcode up
 * through the auth service and moves the user on through dialogs. The activity must set binding
 * and fragmentManager and call initCaptureManager before scanning, because the callbacks and
 * checkLocationAndStartScan dereference these with !!. Each decoded result pauses the capture
 * manager, and scanning restarts only through checkLocationAndStartScan, which is reached from the
 * permission check or from dismissing or clicking a dialog. A found album is stored in mAlbum,
 * result and mBarcodeResult, and the dlg_scan_complete handlers later pass these to
 * AlbumAuthActivity. Lookup failures raise scanFailCount and eventually switch to a support-email
 * dialog.
 */
package com.ixretor.whosfan.scan

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.google.zxing.ResultPoint
import com.ixretor.whosfan.R
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.apiv2.IxretorAuthService
import com.ixretor.whosfan.api.apiv2.RetrofitFactory
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.IntentUtils
import com.ixretor.whosfan.data.IxretorBaseResponse
import com.ixretor.whosfan.data.content.NewAlbum
import com.ixretor.whosfan.data.content.Result
import com.ixretor.whosfan.databinding.BarcodeScannerLayoutBinding
import com.ixretor.whosfan.resources.ResourceProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager

class ScanViewModel : ViewModel() {
    private var resourceProvider: ResourceProvider? = null
    private val apiService = RetrofitFactory.getService(IxretorAuthService::class.java)
    private var captureManager: CaptureManager? = null
    var binding: BarcodeScannerLayoutBinding? = null
    var scanType: String? = null
    var fragmentManager: FragmentManager? = null
    lateinit var mAlbum: NewAlbum
    lateinit var result: Result
    lateinit var mBarcodeResult: String
    var qrResult: String? = null
    /**
     * Space-stripped text of the latest barcode sent to the server; buildSupportInfo reports it.
     */
    private var lastScanText: String? = null
    /**
     * Set when the user is sent to app or location settings. requestCameraPermissions with
     * shouldRequest true asks again only while it is set, and every request clears it.
     */
    var permissionPending = false
    /**
     * Counts failed server lookups only; the wrong-format dialogs read it but never raise it.
     */
    private var scanFailCount = 0
    val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Pausing stops further decodes, so one result leads to one dialog;
            // checkLocationAndStartScan resumes the camera.
            captureManager!!.onPause()
            // In scan_qr mode only a QR code is accepted. In any other mode a QR code is rejected
            // and every other format goes to the server.
            if ("scan_qr" == scanType) {
                if (result.barcodeFormat.toString() == "QR_CODE") {
                    qrResult = result.text
                    showQrScanCompleteDialog()
                } else {
                    showQrScanFailDialog(scanFailCount)
                }
            } else {
                if (result.barcodeFormat.toString() == "QR_CODE") {
                    showBarcodeScanFailDialog(scanFailCount)
                } else {
                    onBarcodeScanned(result)
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    private fun showScanCompleteDialog() {
        showAlertDialog(
            R.string.msg_barcode_scan_complete,
            "dlg_scan_complete",
            R.string.ok
        )
    }

    /**
     * Worked example: failures 1 to 3 show a plain OK dialog. From the fourth failure on, the
     * positive button becomes the support prompt, and the qna tag makes a click send an email.
     */
    private fun showBarcodeInvalid(fail2: Int) =
        if (fail2 < 4) showAlertDialog(
            R.string.msg_barcode_invalid,
            "dlg_scan_barcode_fail",
            R.string.ok
        )
        else showAlertDialog(
            R.string.msg_barcode_invalid,
            "dlg_scan_barcode_qna",
            R.string.msg_qr_scan_fail_qna
        )

    /**
     * Uses the same threshold as showBarcodeInvalid but for a wrong format. Because scanFailCount
     * is not raised here, it escalates only after four failed lookups.
     */
    private fun showBarcodeScanFailDialog(fail2: Int) =
        if (fail2 < 4) showAlertDialog(
            R.string.msg_barcode_scan_fail,
            "dlg_scan_barcode_fail",
            R.string.ok
        )
        else showAlertDialog(
            R.string.msg_barcode_scan_fail,
            "dlg_scan_barcode_qna",
            R.string.msg_qr_scan_fail_qna
        )

    /**
     * Posts the dialog 300 ms later on a Handler bound to the calling thread's Looper, and returns
     * early if the activity is finishing. The two location dialogs below follow the same pattern.
     */
    fun showCameraDeniedDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        android.os.Handler().postDelayed({
            showAlertDialog(
                R.string.msg_permission_deny_camera,
                "dlg_permission_camera",
                R.string.go_settings
            )
        }, 300L)
    }

    private fun showGpsOffDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        android.os.Handler().postDelayed({
            showAlertDialog(R.string.msg_deny_gps_turn_off, "dlg_settings_location", R.string.go_settings)
        }, 300L)
    }

    fun showAlbumLocationDeniedDialog(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        android.os.Handler().postDelayed({
            showAlertDialog(
                R.string.msg_permission_deny_gps_for_album,
                "dlg_permission_location",
                R.string.go_settings
            )
        }, 300L)
    }

    fun showQrScanCompleteDialog() {
        showAlertDialog(R.string.msg_qr_scan_complete, "dlg_scan_qr", R.string.ok)
    }

    private fun showQrScanFailDialog(fail: Int) {
        val message: Int
        if (fail < 4) {
            message = R.string.ok
            showAlertDialog(R.string.msg_qr_scan_fail, "dlg_scan_qr_fail", message)
        } else {
            message = R.string.msg_qr_scan_fail_qna
            showAlertDialog(R.string.msg_qr_scan_fail, "dlg_scan_qr_qna", message)
        }
    }

    /**
     * The tag chosen here decides what onDialogDismissed and onDialogClicked do next. If no
     * fragmentManager has been set, nothing is shown.
     */
    private fun showAlertDialog(message: Int, tag: String, positiveLabel: Int) {
        val dialog = AlertDialogFragment.newResInstance(0, message, positiveLabel)
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager, tag)
        }
    }

    private fun isLocationEnabled(locationManager: LocationManager): Boolean {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough; turning off both brings up the GPS-off dialog.
        return gpsEnabled || networkEnabled
    }

    fun onBarcodeScanned(result: BarcodeResult) {
        binding!!.includedPanel.progressView.visibility = View.VISIBLE
        // Every space is removed, so a decoded "12 34" is looked up as "1234".
        val barcodeValue = result.text.replace(" ".toRegex(), "")
        lastScanText = barcodeValue
        requestAlbumByCode(barcodeValue)
    }

    private fun requestAlbumByCode(barcode: String) {
        apiService.getAlbumAuthInfo2(barcode, AlbumCallback)
    }

    /**
     * Collects which of the camera permission and the two location permissions are still denied.
     * If none are denied, it goes straight to the location check and resumes scanning.
     */
    fun requestCameraPermissions(context: Activity, shouldRequest: Boolean) {
        val permissions =
            AppUtils.getDeniedPermissions(
                context,
                Manifest.permission.CAMERA,
                LocationPermissions.locationPermissions[0],
                LocationPermissions.locationPermissions[1]
            )
        if (permissions == null || permissions.size == 0) {
            checkLocationAndStartScan(context)
            return
        }
        // With shouldRequest true it asks again only after a settings detour has set
        // permissionPending; with false it asks right away. Both paths need API 23 and use request
        // code 333, which the activity's permission result handler must match.
        if (shouldRequest) {
            if (permissionPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionPending = false
                context.requestPermissions(permissions.toTypedArray(), 333)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionPending = false
            context.requestPermissions(permissions.toTypedArray(), 333)
        }
    }

    private fun onScanFailed() {
        val fail = scanFailCount + 1
        scanFailCount = fail
        showBarcodeInvalid(fail)
    }

    /**
     * Must run after binding is set, since it uses barcodeView. State is restored from the intent
     * only when a saved bundle exists, and resourceProvider gets the application context rather
     * than the activity.
     */
    fun initCaptureManager(intent: Intent, savedInstanceState: Bundle?, activity: Activity): CaptureManager {
        captureManager = CaptureManager(activity, binding!!.barcodeView)
        resourceProvider = ResourceProvider(activity.applicationContext)
        if (savedInstanceState != null) {
            captureManager!!.initializeFromIntent(intent, savedInstanceState)
        }
        return captureManager!!
    }

    /**
     * Dismissing dlg_scan_qr restarts ScanActivity in scan_barcode mode with the QR text, and
     * dlg_scan_complete opens the album auth screen. The permission, location-settings and QR
     * support tags close the screen. Any other tag, such as a failure dialog, resumes scanning.
     */
    fun onDialogDismissed(activity: Activity, tag: String) {
        if ("dlg_scan_qr" == tag) {
            val intent = Intent(activity, ScanActivity::class.java)
            intent.putExtra("type_scan", "scan_barcode")
            intent.putExtra("qr_result", qrResult)
            activity.startActivity(intent)
            activity.finish()
            return
        }
        if ("dlg_scan_complete" == tag) {
            activity.finish()
            activity.startActivity(
                AlbumAuthActivity.createIntent(
                    activity,
                    qrResult,
                    mBarcodeResult,
                    mAlbum, result
                )
            )
            return
        }
        if ("dlg_permission_camera".equals(tag, ignoreCase = true) ||
            "dlg_permission_location".equals(tag, ignoreCase = true) ||
            "dlg_settings_location".equals(tag, ignoreCase = true) ||
            "dlg_scan_qr_qna".equals(tag, ignoreCase = true)
        ) {
            activity.finish()
            return
        }
        checkLocationAndStartScan(activity)
    }

    fun onDialogClicked(activity: Activity, tag: String) {
        // A scene-transition bundle is built only on API 21 and up; below that, the activities
        // start with null options.
        val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
        } else null
        when {
            "dlg_scan_qr" == tag -> {
                val intent = Intent(activity, ScanActivity::class.java)
                intent.putExtra("type_scan", "scan_barcode")
                intent.putExtra("qr_result", qrResult)
                activity.startActivity(intent, bundle)
                activity.finish()
            }
            "dlg_scan_complete" == tag -> {
                activity.startActivity(
                    AlbumAuthActivity.createIntent(activity, qrResult, mBarcodeResult, mAlbum, result),
                    bundle
                )
                activity.finish()
            }
            "dlg_scan_qr_qna" == tag || "dlg_scan_barcode_qna" == tag -> {
                // Both support tags send an email with the last QR and barcode values, then close
                // the screen.
                IntentUtils.sendEmail(
                    activity,
                    resourceProvider?.getString(R.string.auth_cs_title),
                    buildSupportInfo()
                )
                activity.finish()
            }
            "dlg_permission_camera".equals(tag, ignoreCase = true) || "dlg_permission_location".equals(tag, ignoreCase = true) -> {
                // Setting the flag lets a later requestCameraPermissions call with shouldRequest
                // true ask again. The request codes 335 here and 334 below must match the
                // activity's result handler.
                permissionPending = true
                IntentUtils.openAppSettings(activity, 335)
            }
            "dlg_settings_location".equals(tag, ignoreCase = true) -> {
                permissionPending = true
                AppUtils.showToast(activity, R.string.msg_turn_on_gps)
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    334
                )
            }
            else -> checkLocationAndStartScan(activity)
        }
    }


    /**
     * Resumes the paused camera only when the GPS or network provider is on. Otherwise the delayed
     * GPS-off dialog appears, and clicking it opens location settings.
     */
    fun checkLocationAndStartScan(activity: Activity) {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (isLocationEnabled(locationManager)) {
            captureManager!!.onResume()
        } else {
            showGpsOffDialog(activity)
        }
    }

    /**
     * Hides the progress view first. A successful response with data goes to handleAlbumResult; a
     * failed response, missing data or a network error each count as one scan failure.
     */
    private val AlbumCallback = object : ApiCallback<IxretorBaseResponse<ResultWrapper<Result>>>() {
        override fun onResponse(response: IxretorBaseResponse<ResultWrapper<Result>>?) {
            binding!!.includedPanel.progressView.visibility = View.GONE
            if (response?.isSuccess!!) {
                response.data?.let {
                    handleAlbumResult(it)
                } ?: onScanFailed()
            } else {
                onScanFailed()
            }
        }

        override fun onError(e: Throwable?) {
            binding!!.includedPanel.progressView.visibility = View.GONE
            onScanFailed()
        }
    }

    /**
     * Accepts the result only when both it and its album are present, and stores them along with
     * the album barcode as text before the complete dialog appears. Without an album, it counts as
     * a failure.
     */
    fun handleAlbumResult(data: ResultWrapper<Result>) {
        val result = data.result
        if (result != null && result.album != null) {
            mAlbum = result.album!!
            this.result = result
            mBarcodeResult = "${mAlbum.barcode}"
            showScanCompleteDialog()
        } else {
            onScanFailed()
        }
    }


    /**
     * Each field falls back to the unknown string, or to null if resourceProvider was never set.
     * The block starts with two newlines and is framed by separator lines.
     */
    private fun buildSupportInfo(): String {
        var qr = resourceProvider?.getString(R.string.unknown)
        var barcode = resourceProvider?.getString(R.string.unknown)
        if (qrResult != null) qr = qrResult
        if (lastScanText != null) {
            barcode = lastScanText!!.replace(" ".toRegex(), "")
        }
        return "\n" +
                "\n" +
                "====================\n" +
                "os : 2\n" +
                "device : " + Build.MODEL + "\n" +
                "language : " + AppUtils.getLocaleTag() + "\n" +
                "version : " + "1.3.1(112)" + "\n" +
                "QRCODE : $qr \n" +
                "barcode : $barcode\n" +
                "===================="
    }
}
