/*
 * Runs the launch sequence as a chain of callbacks that ends by opening the tutorial or main
 * screen and finishing itself. onCreate checks location permission, which leads to
 * initAdvertising; the advertising id lookup then triggers fetchVersionInfo, whose result either
 * shows an update dialog or tries an automatic login with saved credentials. Every login outcome
 * goes through checkAccountAndProceed to askPushPermission, which asks about push notifications at
 * most once and then calls goToNextScreen. Several steps return early when the activity is
 * finishing, so a posted FinishAllEvent or a forced update ends the chain.
 */
package com.ixretor.whosfan;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appboy.services.AppboyLocationService;
import com.appboy.support.PermissionUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.AppApiClient;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.app.UpdateState;
import com.ixretor.whosfan.data.app.VersionInfo;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.FinishAllEvent;
import com.ixretor.whosfan.tutorial.TutorialActivity;
import com.igaworks.ssp.IgawSSP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity
        implements AlertDialogFragment.Callback {

    /**
     * Both are set in onCreate before checkLocationPermission starts the chain that uses them.
     */
    AppPreferences preferences;
    MemberService accountApi;

    /**
     * Stays false until the user allows push in the dialog; its current value is also sent to
     * setPushSubscribed before the dialog is shown.
     */
    private Boolean pushAgreed = false;

    private void goToNextScreen() {
        // With no stored "tutorial" flag the default false sends the user to the tutorial first.
        final boolean tutorialShown = preferences.getBoolean("tutorial", false);
        if (!tutorialShown) {
            startActivityKeepData(TutorialActivity.class);
        } else {
            startActivityKeepData(MainActivity.class);
        }
    }

    private void tryAutoLogin() {
        String accountType = preferences.getString("login_type");
        String accountId = preferences.getString("login_id");
        String token = preferences.getString("login_token");

        // If any of the three saved values is blank, login is skipped and the flow goes straight
        // to the push question.
        if (SpanUtils.isBlankString(accountType) || SpanUtils.isBlankString(accountId) || SpanUtils.isBlankString(token)) {
            askPushPermission();
        } else {
            loginWithSavedAccount(accountType, accountId, token);
        }
    }

    private void fetchVersionInfo() {
        ApiManager.getApi(AppApiClient.class).fetchVersion(new ApiCallback<BaseResponse<VersionInfo>>() {
            @Override
            protected void onError(@Nullable Throwable e) {
                handleVersion(null);
            }

            @Override
            protected void onResponse(@Nullable BaseResponse<VersionInfo> response) {
                // A missing, failed or errored response still lets launch continue, because
                // handleVersion(null) skips the update check. A response flagged by isPMError goes
                // to AppUtils.showPmDialogFromActivity instead of handleVersion.
                if ( response == null ) {
                    handleVersion(null);
                } else if ( response.isSuccess() ) {
                    handleVersion(response.data);
                } else if ( response.isPMError() ) {
                    AppUtils.showPmDialogFromActivity(SplashActivity.this);
                } else {
                    handleVersion(null);
                }
            }
        });
    }

    /**
     * Static with a weak reference so the background lookup does not keep a destroyed activity
     * alive. Any of the four caught exceptions, or an activity already gone, yields null;
     * onPostExecute still hands that null to ApiManager, then calls fetchVersionInfo only if the
     * activity is still present.
     */
    private static class AdvertisingIdTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
        WeakReference<SplashActivity> activityRef;

        @Override
        protected AdvertisingIdClient.Info doInBackground(Void... voids) {
            SplashActivity activity = activityRef.get();
            if (activity == null) return null;

            try {
                return AdvertisingIdClient.getAdvertisingIdInfo(activity);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(AdvertisingIdClient.Info info) {
            ApiManager.setAdvertisingInfo(info);
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.fetchVersionInfo();
            }
        }

        private AdvertisingIdTask(SplashActivity activity) {
            activityRef = new WeakReference<SplashActivity>(activity);
        }
    }

    private void initAdvertising(boolean locationEnabled) {
        // Location service setup runs only when location is usable; the advertising id lookup runs
        // either way and carries the chain onward.
        if (locationEnabled)
            AppboyLocationService.requestInitialization(this);

        new AdvertisingIdTask(this).execute();
    }

    private void loginWithSavedAccount(String type, String id, String token) {
        // A saved type that getJoinType does not recognize skips the login call and continues as
        // if the login had failed.
        JoinType joinType = JoinType.Companion.getJoinType(type);
        if ( joinType == null ) {
            checkAccountAndProceed();
            return;
        }

        accountApi.login2(
                joinType,
                id,
                token,
                loginCallback);
    }

    /**
     * Every outcome ends in checkAccountAndProceed. The account is stored, with the second
     * argument true, only when the response succeeds and its state equals "SUCCESS" ignoring case.
     */
    private ApiCallback<BaseResponse<WFAccount>> loginCallback = new ApiCallback<BaseResponse<WFAccount>>() {
        @Override
        protected void onError(@Nullable Throwable e) {
            checkAccountAndProceed();
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<WFAccount> response) {
            if ( response != null && response.isSuccess() ) {
                if ( "SUCCESS".equalsIgnoreCase(response.data.getState()) ) {
                    WFAccount.set(response.data, true);
                }
            }
            checkAccountAndProceed();
        }
    };

    private void checkAccountAndProceed() {
        if ( WFAccount.get() == null ){
            // With no account set, the saved login info is cleared. Either way the flow moves on
            // to the push question.
            AppPreferences.getInstance(SplashActivity.this).saveLoginInfo(null);
        }
        askPushPermission();
    }

    // starts the given screen, passing on the deep link this activity was opened with
    private void startActivityKeepData(Class<?> cls) {
        final Intent splashIntent = new Intent(this, cls);

        final Intent intent = getIntent();
        if(intent != null) {
            // Data on the launching intent wins; otherwise a non-blank "uri" extra is parsed and
            // used, and with neither the next screen starts without data.
            if(intent.getData() == null) {
                final String uri = intent.getStringExtra("uri");
                if (!SpanUtils.isBlankString(uri)) {
                    splashIntent.setData(Uri.parse(uri));
                }
            } else {
                splashIntent.setData(intent.getData());
            }
        }

        startActivity(splashIntent);
        // The splash screen closes so that going back does not return to it.
        finish();
    }

    private void askPushPermission() {
        // The question is skipped when the activity is already closing, for example after a
        // FinishAllEvent.
        if ( isFinishing() ) return;

        final boolean gotAgreement = preferences.getBoolean("push_agree_event", false);
        if(gotAgreement) {
            goToNextScreen();
            return;
        }

        // The dialog cannot be dismissed without a button. Both buttons store the push_event and
        // push_star choices and then move on to goToNextScreen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.push_agree_title);
        builder.setMessage(R.string.push_agree_desc)
                .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        pushAgreed = true;
                        AppboyManager.getInstance().setPushSubscribed(pushAgreed);
                        preferences.putBoolean("push_event", true);
                        preferences.putBoolean("push_star", true);

                        goToNextScreen();
                    }
                })
                .setNegativeButton(R.string.disallow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        preferences.putBoolean("push_event", false);
                        preferences.putBoolean("push_star", false);

                        goToNextScreen();
                    }
                })
                .setCancelable(false);

        // Sends the current pushAgreed, which is false unless the user has already allowed push,
        // before any answer is given.
        AppboyManager.getInstance().setPushSubscribed(pushAgreed);
        final Dialog dialog = builder.create();
        // The flag is saved before the dialog appears, so the question is asked at most once even
        // if the app closes before an answer.
        preferences.putBoolean("push_agree_event", true);

        dialog.show();
    }

    private void handleVersion(VersionInfo version) {
        // Returns early once finishing, so a late version response does not start login or dialogs
        // on a closing screen.
        if ( isFinishing() ) return;

        if ( version == null ) {
            tryAutoLogin();
        } else {
            VersionInfo.setVersionInfo(version);

            // Force and suggest show dialogs whose answers arrive in onDialogCancelled and
            // onDialogConfirmed, while needless goes straight on to auto-login.
            final UpdateState state = version.getUpdateState(this);
            switch (state) {
                case UPDATE_FORCE:
                    showForceUpdateDialog();
                    break;

                case UPDATE_SUGGEST:
                    showSuggestUpdateDialog();
                    break;

                case UPDATE_NEEDLESS:
                    tryAutoLogin();
                    break;
            }
        }
    }

    private void checkLocationPermission() {
        // Below Android 6.0 permissions are granted at install time, so location counts as
        // enabled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = PermissionUtils.hasPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
            if (!hasPermission) {
                // the permission is asked only once
                final boolean hasTried = preferences.getBoolean("location", false);
                if(!hasTried) {
                    // The answer arrives in onRequestPermissionsResult, which then calls
                    // initAdvertising.
                    requestPermissions(new String[]{ACCESS_FINE_LOCATION}, 40);
                } else {
                    initAdvertising(false);
                }
            } else {
                initAdvertising(true);
            }
        } else {
            initAdvertising(true);
        }
    }

    private void showForceUpdateDialog() {
        if ( isFinishing() ) return;

        AlertDialogFragment alert = AlertDialogFragment.newResInstance(R.string.update, R.string.need_update_force, R.string.update);
        getSupportFragmentManager().beginTransaction().add(alert, "dlg_update_force").commitAllowingStateLoss();
    }

    private void showSuggestUpdateDialog() {
        if ( isFinishing() ) return;

        AlertDialogFragment alert = AlertDialogFragment.newResInstance(R.string.update, R.string.need_update_suggest, R.string.update);
        getSupportFragmentManager().beginTransaction().add(alert, "dlg_update").commitAllowingStateLoss();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the screen in portrait, following the sensor between the two portrait directions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.act_splash);

        // Registered until onDestroy so a posted FinishAllEvent closes this screen.
        EventBus.getDefault().register(this);

        preferences = AppPreferences.getInstance(this);
        accountApi = ApiManager.getApi(MemberService.class);

        // Starts the launch chain; every later step runs from a callback.
        checkLocationPermission();

        IgawSSP.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FinishAllEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The flag is set whatever the answer, so later launches without the permission go
        // straight to initAdvertising(false). Location is enabled only when no result differs from
        // PERMISSION_GRANTED.
        preferences.putBoolean("location", true);
        boolean locationEnabled = true;
        for( int result : grantResults ) {
            if ( result != PackageManager.PERMISSION_GRANTED ) {
                locationEnabled = false;
                break;
            }
        }
        if ( ! locationEnabled )
            initAdvertising(false);
        else
            initAdvertising(true);
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        // Cancelling the forced update closes this screen; cancelling the suggested one continues
        // with auto-login.
        dialog.dismiss();

        if ( "dlg_update_force".equalsIgnoreCase(tag) ) {
            finish();

        } else if ( "dlg_update".equalsIgnoreCase(tag) ) {
            tryAutoLogin();
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle result) {
        // Confirming either update opens the store page; the forced case also finishes this
        // screen, while confirming the suggested update does not call tryAutoLogin.
        if ( "dlg_update_force".equalsIgnoreCase(tag) ) {
            dialog.dismiss();
            IntentUtils.openStorePage(this, this.getPackageName(), "update_force");
            finish();

        } else if ( "dlg_update".equalsIgnoreCase(tag) ) {
            IntentUtils.openStorePage(this, this.getPackageName(), "update");
        }
    }
}
