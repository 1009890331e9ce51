/*
 * Runs the app end to end from its manifest's launcher intent against a fresh local backend, twice
 * in one test so that the second run sees the preferences left by the first. A polling loop drives
 * each screen until Main is reached: it grants permission requests, presses the positive button of
 * showing alert dialogs, follows finishing activities to the activity they started, and steps
 * through the tutorial. open builds each activity, show names the current screen from its pager
 * page and visible content fragment, and screen renders a view into a numbered PNG and prints the
 * step.
 */
package com.ixretor.whosfan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixretor.whosfan.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import backend.LocalBackend;

/**
 * The start command (README; not part of the test suite): starts the local backend and runs the app
 * from its manifest - the Application, then the LAUNCHER activity and the app's own flow to Main,
 * answering its questions as a user would - once on a fresh install and once more after. Prints the
 * screen each step shows and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Relative to the working directory; step is shared by both runs, so file numbers keep rising
     * instead of restarting for the second launch.
     */
    private final File dir = new File("target/screens");
    private int step;

    @Test
    public void start() throws Exception {
        LocalBackend backend = LocalBackend.start(0);
        System.setProperty("whosfan.server", backend.baseUrl());
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend " + backend.baseUrl() + ", application " + app.getClass().getName());
        try {
            for (String run : new String[]{"fresh install", "second launch"}) {
                System.out.println("== " + run);
                // The manifest's LAUNCHER activity is used, rather than a hand-built intent, so
                // the run starts where an installed app would.
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Activity activity = open(launcher);
                // getLastRequestedPermission keeps returning the same request until a new one is
                // made, so it is compared by identity to answer each request only once.
                Object answered = null;
                // A 30-second wall-clock limit; a screen that neither finishes nor asks anything
                // fails with the activity it stopped on.
                long end = System.currentTimeMillis() + 30000;
                while (!(activity instanceof MainActivity)) {
                    if (System.currentTimeMillis() > end) throw new AssertionError("stuck on " + activity);
                    shadowOf(Looper.getMainLooper()).idle();
                    ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // Order matters: a pending permission request is answered before a dialog, and
                    // a dialog before following a finishing activity, because the splash can
                    // finish only after both are answered.
                    if (ask != null && ask != answered) {
                        answered = ask;
                        System.out.println("   permission question " + Arrays.toString(ask.requestedPermissions) + ": allow");
                        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
                    } else if (dialog instanceof AlertDialog && dialog.isShowing()) {
                        screen(activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                        System.out.println("   answers the dialog: " + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText());
                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    } else if (activity.isFinishing()) {
                        // Continues with the intent that the finishing activity started, taken
                        // from the application's queue of started activities.
                        activity = open(shadowOf(app).getNextStartedActivity());
                    } else if (activity instanceof TutorialActivity) {
                        // btn_enter is checked with isShown, so the loop presses next until the
                        // page with the enter button comes up.
                        View enter = activity.findViewById(R.id.btn_enter);
                        System.out.println("   presses " + (enter.isShown() ? "enter" : "next"));
                        activity.findViewById(enter.isShown() ? R.id.btn_enter : R.id.btn_next).performClick();
                        // Advances the looper clock by a second so the work posted by the tap runs
                        // before the screen is captured.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        // A tap that finished the tutorial is not captured; the next pass takes
                        // the isFinishing branch instead.
                        if (!activity.isFinishing()) show(activity);
                    } else {
                        Thread.sleep(20); // a reply from the backend is on its way
                    }
                }
                // Main's data comes from the backend on other threads: two seconds of looper time,
                // half a second of real time for replies, then one more idle to deliver them
                // before the capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                show(activity);
            }
        } finally {
            // Runs even when the loop throws, so the property and the backend never outlive the
            // command.
            System.clearProperty("whosfan.server");
            backend.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component and built through setup, which
        // takes it to resumed.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (!(activity instanceof MainActivity)) show(activity); // Main is shown once its data is in
        return activity;
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Pages are shown one-based: current item 0 of a five-page adapter gives "page 1/5".
        if (pager != null) name += " page " + (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Appends every visible fragment in the content panel, for example "MainActivity >
                // ChartFragment".
                if (f.getId() == R.id.pnl_content && f.isVisible()) name += " > " + f.getClass().getSimpleName();
            }
        }
        screen(name, activity.getWindow().getDecorView());
    }

    private void screen(String name, View view) throws Exception {
        // A view never laid out, such as a dialog's decor view, is measured at most as wide as the
        // display and with unlimited height, so the whole content is drawn.
        if (view.getWidth() == 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Runs of characters other than letters and digits become "_": step 3 named
        // "TutorialActivity page 2/5" is written as 03-TutorialActivity_page_2_5.png.
        File file = new File(dir, String.format("%02d-%s.png", ++step, name.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(String.format("%2d %s  -> %s", step, name, file));
    }
}
