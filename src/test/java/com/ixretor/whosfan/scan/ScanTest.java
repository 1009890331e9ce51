/*
 * Drives the scanning flow from the QR scan through the barcode scan to the album authentication
 * form and its completion screen. It also covers the album list and its year picker on the My tab,
 * the counting of failed barcodes with the support mail offered afterwards, and the camera and
 * location prompts. Each test starts signed in, with camera and location granted and a GPS fix, so
 * the scanner opens without prompts unless a test changes that. decode hands a result straight to
 * the barcode view's callback instead of going through the camera. confirm presses an alert's
 * positive button, and scanToAlbum and fillAndSubmit chain these steps for tests that need a
 * submitted authentication.
 */
package com.ixretor.whosfan.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.WFAccount;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ScanTest extends AppTest {
    /**
     * Kept so a test can switch providers off after the setup has enabled both.
     */
    private LocationManager locations;

    @Before
    public void signedInWithCameraAndLocation() {
        signIn("scanner");
        // All three permissions are granted up front, so only the test that denies the camera sees
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5);
        fix.setLongitude(127.0);
        // The fix is stamped with the current time, so it counts as recent.
        fix.setTime(System.currentTimeMillis());
        // The simulated fix becomes the location the LocationManager reports to the app.
        shadowOf(locations).simulateLocation(fix);
    }

    /** What the camera's decoder hands the barcode view: the callback it was given gets the result. */
    static void decode(Activity scan, String text, BarcodeFormat format) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // Reads BarcodeView's private callback field through reflection; this field holds the
        // callback the scanner registered, so invoking it acts as a decode without a camera frame.
        java.lang.reflect.Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(new Result(text, null, null, format), null));
        settle();
    }

    /** Presses the positive button of the alert with this tag; returns its message. */
    static String confirm(FragmentActivity a, String tag) {
        // Idles the main looper for 300 ms first, so alerts posted with a delay exist before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // some are shown after a delay
        // Delegates to the overload that takes a fragment manager, using this activity's manager.
        return confirm(a.getSupportFragmentManager(), tag);
    }

    static ScanActivity openScanner() {
        fromMain(R.id.ab_scan);
        return startNext(ScanActivity.class);
    }

    /** QR code, then barcode, up to the album confirmation. */
    static AlbumAuthActivity scanToAlbum(ScanActivity qr, String qrText, String barcode) throws Exception {
        decode(qr, qrText, BarcodeFormat.QR_CODE);
        // Confirming the QR alert starts a second ScanActivity, which reads the barcode.
        confirm(qr, "dlg_scan_qr");
        ScanActivity scan = startNext(ScanActivity.class);
        decode(scan, barcode, BarcodeFormat.EAN_13);
        // Confirming the completion alert starts AlbumAuthActivity for the scanned album.
        confirm(scan, "dlg_scan_complete");
        return startNext(AlbumAuthActivity.class);
    }

    static void fillAndSubmit(AlbumAuthActivity auth) {
        click(auth, R.id.txt_gender);
        // Picks the list item whose text is the female label from the gender dialog.
        pick(auth.getSupportFragmentManager(), "dlg_choose_gender", auth.getString(R.string.female));
        click(auth, R.id.txt_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December; the date stored is therefore
        // "1999-12-24", as the submit test asserts.
        picker.updateDate(1999, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(auth, R.id.btn_auth_complete);
        settle();
    }

    @Test
    public void qrThenKnownBarcodeReachesTheAlbum() throws Exception {
        ScanActivity qr = openScanner();
        assertEquals(qr.getString(R.string.scan_qr_hint), text(qr, R.id.txt_hint_qrscan));
        assertEquals(View.GONE, qr.findViewById(R.id.mask_barcode).getVisibility());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.mask_qr).getVisibility());
        // The QR text is a URL whose q parameter carries the code.
        decode(qr, "https://qr.example/auth?q=QR-102-0001", BarcodeFormat.QR_CODE);
        confirm(qr, "dlg_scan_qr");
        ScanActivity scan = startNext(ScanActivity.class);
        // The barcode scanner is the same activity started with type_scan "scan_barcode", which
        // swaps the hint and shows the barcode mask instead of the QR mask.
        assertEquals("scan_barcode", scan.getIntent().getStringExtra("type_scan"));
        assertEquals(qr.getString(R.string.scan_barcode_hint), text(scan, R.id.txt_hint_qrscan));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.mask_barcode).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.mask_qr).getVisibility());
        // The scanned text contains a space, yet the known album still opens, as the asserted
        // title shows.
        decode(scan, "880 0000001028", BarcodeFormat.EAN_13);
        confirm(scan, "dlg_scan_complete");
        AlbumAuthActivity auth = startNext(AlbumAuthActivity.class);
        assertEquals("Night Drive (Single)", text(auth, R.id.txt_title));
        assertEquals("Orbit", text(auth, R.id.txt_artist));
        assertEquals("Starlight Ent.", text(auth, R.id.txt_entertainer));
    }

    @Test
    public void submitRecordsAnAuthenticationTheAlbumListShows() throws Exception {
        MainActivity main = fromMain(R.id.btn_my);
        click(main, R.id.btn_view_my_album);
        DefaultActivity albums = startNext(DefaultActivity.class);
        settle();
        click(albums, R.id.btn_auth_album);
        // The album list starts the scanner for a result, with type_scan "scan_qr".
        ScanActivity qr = startedForResult(albums, ScanActivity.class);
        assertEquals("scan_qr", qr.getIntent().getStringExtra("type_scan"));
        AlbumAuthActivity auth = scanToAlbum(qr, "https://qr.example/auth?q=QR-103-0002", "8800000001035");
        fillAndSubmit(auth);
        // The form finishes once the submission goes through, which is what the test waits for.
        waitFor("the completion screen", auth::isFinishing);
        assertEquals("127.0.0.1", auth.publicIp); // the public-IP look-up went to the local backend
        AlbumAuthCompleteActivity done = startNext(AlbumAuthCompleteActivity.class);
        assertEquals("Tidal (2nd Mini Album)", text(done, R.id.txt_title));
        WFAccount account = WFAccount.get();
        assertEquals(Gender.FEMALE, account.info.gender);
        assertEquals("1999-12-24", account.info.birthday);
        // "again" starts a new QR scan
        click(done, R.id.btn_auth_complete);
        assertEquals("scan_qr", startNext(ScanActivity.class).getIntent().getStringExtra("type_scan"));
        // the album list, opened again from the My tab, shows the album
        click(main, R.id.btn_view_my_album);
        DefaultActivity again = startNext(DefaultActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerview);
        // The list loads asynchronously, so the test waits until the adapter has items before
        // laying it out and reading a row.
        waitFor("the album list", () -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        // After one submission the list holds exactly one album.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tidal (2nd Mini Album)", text(again, R.id.txt_album));
    }

    @Test
    public void albumYearPickerKeepsItsRangeWhenRecreatedAndPicksTheYear() {
        MainActivity main = fromMain(R.id.btn_my);
        click(main, R.id.btn_view_my_album);
        // Built through an ActivityController from the intent the main screen started, so the test
        // can recreate the activity later.
        ActivityController<DefaultActivity> albums = Robolectric.buildActivity(DefaultActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        click(albums.get(), R.id.btn_year);
        settle();
        // Recreating the activity checks that the open year dialog comes back with its range and
        // value intact.
        albums.recreate();
        settle();
        Fragment list = albums.get().getSupportFragmentManager().getFragments().get(0);
        // The picker is looked up in the list fragment's child manager under the tag "dlg".
        DialogFragment picker = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("dlg");
        NumberPicker years = picker.getDialog().findViewById(R.id.number_picker);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range runs from 2019 up to the current year, and the current year is preselected.
        assertEquals(List.of(2019, year, year), List.of(years.getMinValue(), years.getMaxValue(), years.getValue()));
        years.setValue(2019);
        picker.getDialog().findViewById(R.id.btn_positive).performClick();
        settle();
        assertEquals("2019", text(albums.get(), R.id.btn_year));
    }

    @Test
    public void usedCodeShowsItsMessage() throws Exception {
        AlbumAuthActivity auth = scanToAlbum(openScanner(), "https://qr.example/auth?q=QR-101-0003", "8800000001011");
        fillAndSubmit(auth);
        // A code that is already used gets the used-code message in the alert, and the form stays
        // open.
        assertEquals(auth.getString(R.string.msg_qr_used_code), confirm(auth, "dlg_alert"));
        assertFalse(auth.isFinishing());
    }

    @Test
    public void unknownBarcodeCountsAsFailureUntilSupportIsOffered() throws Exception {
        ScanActivity qr = openScanner();
        decode(qr, "8800000001011", BarcodeFormat.EAN_13); // a barcode where a QR code is wanted is not counted
        confirm(qr, "dlg_scan_qr_fail");
        decode(qr, "https://qr.example/auth?q=QR-104-0001", BarcodeFormat.QR_CODE);
        confirm(qr, "dlg_scan_qr");
        ScanActivity scan = startNext(ScanActivity.class);
        // Three unknown barcodes in a row each show the invalid-barcode alert.
        for (int i = 1; i <= 3; i++) {
            decode(scan, "0000000000000", BarcodeFormat.EAN_13);
            assertEquals(scan.getString(R.string.msg_barcode_invalid), confirm(scan, "dlg_scan_barcode_fail"));
        }
        // The fourth unknown barcode shows the support alert instead of the failure alert.
        decode(scan, "0000000000000", BarcodeFormat.EAN_13);
        confirm(scan, "dlg_scan_barcode_qna");
        // The started intent is a chooser, so the mail intent itself sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(scan.getString(R.string.auth_cs_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body carries the scanned barcode.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("barcode : 0000000000000"));
        // The scanner finishes once the mail has been offered.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void cameraAndLocationAreAskedFor() throws Exception {
        // The camera is denied before the scanner opens, so the scanner must request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanActivity qr = openScanner();
        assertNotNull(shadowOf(qr).getLastRequestedPermission());
        // The denial is delivered by calling the result callback directly.
        qr.onRequestPermissionsResult(333, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        confirm(qr, "dlg_permission_camera");
        // The camera dialog's positive button opens this app's details in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(qr).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With only the network provider off and GPS still on, no location dialog appears even
        // after a second.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ScanActivity gpsOnly = openScanner();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(gpsOnly.getSupportFragmentManager().findFragmentByTag("dlg_settings_location"));
        // With both providers off, the location dialog appears and leads to the location source
        // settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ScanActivity again = openScanner();
        confirm(again, "dlg_settings_location");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(again).getNextStartedActivityForResult().intent.getAction());
    }
}
