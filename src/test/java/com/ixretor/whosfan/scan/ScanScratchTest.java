package com.ixretor.whosfan.scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScanScratchTest extends AppTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String txt = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + txt + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); } }

    static void decode(Activity scan, String text, BarcodeFormat format) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        java.lang.reflect.Field f = BarcodeView.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((BarcodeCallback) f.get(view)).barcodeResult(new BarcodeResult(new Result(text, null, null, format), null));
    }

    static String confirm(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, d);
        String msg = ((TextView) d.getView().findViewById(R.id.txt_message)).getText().toString();
        d.getView().findViewById(R.id.btn_positive).performClick();
        return msg;
    }

    @Test
    public void scan() throws Exception {
        signIn("me1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        System.out.println("gps " + lm.isProviderEnabled(LocationManager.GPS_PROVIDER) + " net " + lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(37.5); loc.setLongitude(127.0); loc.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(loc);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.ab_scan);
        ScanActivity qr = startNext(ScanActivity.class);
        settle();
        dump(qr.getWindow().getDecorView(), "");
        decode(qr, "https://qr.example/auth?q=QR-101-0001", BarcodeFormat.QR_CODE);
        settle();
        System.out.println(confirm(qr, "dlg_scan_qr"));
        ScanActivity bc = startNext(ScanActivity.class);
        settle();
        decode(bc, "8800000001011", BarcodeFormat.EAN_13);
        waitFor("lookup", () -> bc.getSupportFragmentManager().findFragmentByTag("dlg_scan_complete") != null);
        System.out.println(confirm(bc, "dlg_scan_complete"));
        AlbumAuthActivity auth = startNext(AlbumAuthActivity.class);
        settle();
        dump(auth.getWindow().getDecorView(), "");
        click(auth, R.id.txt_gender);
        settle();
        DialogFragment chooser = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("dlg_choose_gender");
        ((ViewGroup) chooser.getDialog().findViewById(R.id.layout_item)).getChildAt(0).performClick();
        click(auth, R.id.txt_birthday);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(1999, 11, 24);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(auth, R.id.btn_auth_complete);
        waitFor("submit", auth::isFinishing);
        AlbumAuthCompleteActivity done = startNext(AlbumAuthCompleteActivity.class);
        settle();
        dump(done.getWindow().getDecorView(), "");
    }
}
