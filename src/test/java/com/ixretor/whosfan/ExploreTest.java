package com.ixretor.whosfan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ExploreTest extends AppTest {
    MainActivity firstLaunch(Uri data) {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (data != null) i = new Intent(Intent.ACTION_VIEW, data);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("push question", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("splash to finish", splash::isFinishing);
        TutorialActivity tutorial = startNext(TutorialActivity.class);
        for (int p = 0; p < 4; p++) { click(tutorial, R.id.btn_next); settle(); }
        System.out.println("page " + ((androidx.viewpager.widget.ViewPager) tutorial.findViewById(R.id.viewpager)).getCurrentItem() + " enter visible " + tutorial.findViewById(R.id.btn_enter).getVisibility());
        click(tutorial, R.id.btn_enter);
        return startNext(MainActivity.class);
    }

    @Test
    public void tabs() {
        MainActivity main = firstLaunch(null);
        settle();
        dump(main);
        for (int id : new int[]{R.id.btn_news, R.id.btn_event, R.id.btn_vote, R.id.btn_my, R.id.btn_chart}) {
            click(main, id); settle(); dump(main);
        }
        main.onMenuItemClick(R.id.ab_search);
        System.out.println("search -> " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.onMenuItemClick(R.id.ab_scan);
        settle();
        System.out.println("scan -> " + main.getSupportFragmentManager().findFragmentByTag("dlg_login"));
        main.onMenuItemClick(R.id.ab_array);
        settle();
        System.out.println("sort -> " + main.getSupportFragmentManager().findFragmentByTag("dlg_feed_sort"));
        main.onBackPressed();
        settle();
        System.out.println("exit -> " + ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondLaunch() {
        firstLaunch(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitFor("splash to finish", splash::isFinishing);
        startNext(MainActivity.class);
    }

    @Test
    public void deepLink() {
        MainActivity main = firstLaunch(Uri.parse("whosfan://event/1"));
        settle();
        System.out.println("deep -> " + shadowOf(main).getNextStartedActivity());
    }

    void dump(MainActivity main) {
        StringBuilder sb = new StringBuilder("fragments:");
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            sb.append(' ').append(f.getClass().getSimpleName()).append(f.isHidden() ? "(hidden)" : "(shown)");
        System.out.println(sb);
    }
}
