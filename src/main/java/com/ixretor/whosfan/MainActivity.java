/*
 * Hosts the app's bottom-navigation screen. Each nav button swaps a tagged fragment into
 * pnl_content through showFragment, marks itself selected, sets the collapsing toolbar's scroll
 * flags and chooses which toolbar buttons are visible. Deep-link URIs from launch or from a new
 * intent go to UriRouter and are also kept in pendingUri, so that after login an
 * AccountChangedEvent carrying "next_deep_main" can route the same URI again. Actions that need a
 * login pass a nextAction string through the login dialog and LoginActivity, and it comes back as
 * AccountChangedEvent. The activity also restores the account after recreation, checks for an
 * unseen stamp alert, registers the Firebase push token and runs a refreshing banner ad that
 * onDestroy stops.
 */
package com.ixretor.whosfan;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.Visibility;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ad.sdk.core.banner.AdContainer;
import ad.banner.BannerListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.common.StateRestorable;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.dialog.StampDialog;
import com.ixretor.whosfan.data.user.Stamp;
import com.ixretor.whosfan.data.user.StampAlert;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event.EventTabFragment;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.TabChangedEvent;
import com.ixretor.whosfan.event2.FinishAllEvent;
import com.ixretor.whosfan.event2.SortSelectedEvent;
import com.ixretor.whosfan.my.MyPageFragment;
import com.ixretor.whosfan.resources.ChartFragment;
import com.ixretor.whosfan.scan.ScanActivity;
import com.ixretor.whosfan.search.SearchActivity;
import com.ixretor.whosfan.vote.VoteFragment;
import com.igaworks.ssp.IgawSSP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements
        WFToolbar.MenuItemClickListener, AlertDialogFragment.Callback {
    /**
     * Static, so the last deep-link URI outlives this activity instance; handleIntentData sets it
     * and the AccountChangedEvent handler reads it for "next_deep_main".
     */
    private static Uri pendingUri;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    WFToolbar toolbar;
    @BindView(R.id.navigation)
    ViewGroup pnlNav;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;


    /**
     * Toolbar buttons created in onCreate; each tab click handler sets their visibility, while
     * showChart leaves them as they were.
     */
    View scanButton;
    View searchButton;
    View arrayButton;
    View storeButton;

    /**
     * While false, back shows the ending dialog instead of leaving; showFragment and MainHandler's
     * message 0 both set it back to false.
     */
    private boolean exitConfirmed = false;

    /**
     * A MainHandler bound to this activity; showFragment drops any pending message 0 on it.
     */
    private Handler handler;
    // BidMad banner
    private AdContainer bannerAd;


    @Override
    protected void onDestroy() {
        // This matches the register call in onCreate. Without it, the bus keeps delivering
        // FinishAllEvent and AccountChangedEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Stops the refresh timer that loadBannerAd started, before the activity is torn down.
        bannerAd.stopRefreshTimer();
        super.onDestroy();
        IgawSSP.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current account lets onCreate put it back with WFAccount.set when the
        // activity is recreated; with no account, nothing is stored and nothing is restored.
        WFAccount account = WFAccount.get();
        if (account != null) {
            outState.putParcelable("account", account);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Window.requestFeature fails once content has
        // been added.
        setupTransitions();

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.act_main);
        // The saved account is restored before showStampAlertIfNeeded and the scan handler read
        // WFAccount.
        if (savedInstanceState != null) {
            WFAccount account = savedInstanceState.getParcelable("account");
            if (account != null) {
                WFAccount.set(account, false);
            }
        }

        ButterKnife.bind(this, this);
        EventBus.getDefault().register(this);

        toolbar.setDisplayShowBackEnabled(false);
        // Buttons are added in this order, and onMenuItemClick switches on their ids. The
        // visibility set below matches the chart tab shown first.
        scanButton = toolbar.addImageMenuButton(R.drawable.btn_qr, R.id.ab_scan);
        searchButton = toolbar.addImageMenuButton(R.drawable.btn_search, R.id.ab_search);
        storeButton = toolbar.addImageMenuButton(R.drawable.icon_store, R.id.ab_store);
        arrayButton = toolbar.addImageMenuButton(R.drawable.btn_array, R.id.ab_array);
        handler = new MainHandler(this);

        scanButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        arrayButton.setVisibility(View.GONE);
        storeButton.setVisibility(View.GONE);

        //case of deeplink intent has no data
        if (getIntent().getData() == null) {
            showFragment(R.id.btn_chart, "IxretorChartFragment", null);
        }

        // Chart is marked selected even when the intent carried a deep link and no chart fragment
        // was shown.
        selectNavButton(R.id.btn_chart);

        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);


        // Runs after the nav setup; handleIntentData clears the URI from the intent once it has
        // taken it.
        handleIntentData(getIntent());


        //check if we need to show the stamp dialog
        showStampAlertIfNeeded();
        /**
         * Braze push notification
         */
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // Only a successful task that has a result yields a token; a failure registers
                // nothing.
                if (task.isSuccessful() && task.getResult() != null) {
                    String token = task.getResult().getToken();
                    AppboyManager.getInstance().registerPushToken(token);
                }
            }
        });


        /**
         * Bid-Mad
         */
        loadBannerAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A deep link delivered to the running activity goes through the same routing as one
        // delivered at launch.
        super.onNewIntent(intent);
        handleIntentData(intent);
    }

    @Override
    public void onBackPressed() {
        // The dialog is cancelable and gets a transparent window background, so only its own
        // layout is drawn.
        if (!exitConfirmed) {
            Dialog dialog = new EndingBannerDialog(this);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes the intent's URI once. It is saved to pendingUri and then removed from the intent, so
     * a later call with this same Intent object finds no URI and returns; only then is it routed.
     * A null intent or an intent with no URI does nothing.
     */
    private void handleIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        pendingUri = uri;
        intent.setData(null);
        UriRouter.openFromActivity(uri, this);
    }

    /**
     * Shows the recommend-stamp dialog only when the alert's count is above the count last shown
     * to this same user. Example: prefs hold user 5 and count 2, and user 5 has an alert count of
     * 3; 2 < 3, so the dialog shows and prefs then hold 3, so it won't show again. If user 7 logs
     * in instead, the stored count is treated as 0, so any count above 0 shows. With no account,
     * no info or no alert, nothing shows.
     */
    private void showStampAlertIfNeeded() {
        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }

        AppPreferences prefs = AppPreferences.getInstance(this);
        int userNum = prefs.getInt("rcmd_stamp_user");
        int shownCount = prefs.getInt("rcmd_stamp_count");

        if (account.info.getStampAlert() != null) {
            if (account.info.userNum != userNum) {
                shownCount = 0;
            }
            int count = account.info.getStampAlert()
                                .getCount();
            if (shownCount < count) {
                showStampDialog(account.info.getStampAlert(), account.info.userNum);
            }
        }
    }

    /**
     * Maps a nav button id to a new fragment. Any other id gives null, and showFragment then adds
     * nothing. args are attached only to a fragment that was created.
     */
    private Fragment createFragment(int navKey, @Nullable Bundle args) {
        Fragment fragment;

        switch (navKey) {
            case R.id.btn_news: {
                fragment = IxretorNewsFragment.newInstance();
                break;
            }
            case R.id.btn_chart: {
                fragment = ChartFragment.newInstance();
                break;
            }
            case R.id.btn_vote: {
                fragment = VoteFragment.newInstance();
                break;
            }
            case R.id.btn_my: {
                fragment = new MyPageFragment();
                break;
            }
            case R.id.btn_event: {
                fragment = EventTabFragment.Companion.newInstance(true);
                break;
            }
            default: {
                fragment = null;
                break;
            }
        }

        if (fragment != null && args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * From Lollipop on, sets a Z-axis shared-axis transition on main_linear: the forward variant
     * when leaving for another activity and the backward one when coming back. Below Lollipop,
     * nothing is set.
     */
    private void setupTransitions() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            Visibility enter = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
            Visibility exit = new MaterialSharedAxis(MaterialSharedAxis.Z, false);

            enter.addTarget(R.id.main_linear);
            exit.addTarget(R.id.main_linear);
            window.setExitTransition(enter);
            window.setReenterTransition(exit);
        }
    }

    private void setToolbarScrollFlags(int flags) {
        // The cast requires the collapsing toolbar to sit directly inside the AppBarLayout.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(flags);
    }


    /**
     * Compares only the direct children of the nav panel, by id. The matching child is selected
     * and every other one is unselected, so an id with no match clears all selection.
     */
    private void selectNavButton(int navKey) {
        int childCount = pnlNav.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = pnlNav.getChildAt(i);
            if (child.getId() == navKey) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Skips when the activity is finishing. The counts are written only after show returns, so if
     * show throws, the exception is swallowed, the prefs keep their old values and a later check
     * can try again.
     */
    private void showStampDialog(StampAlert alert, int userNum) {
        if (isFinishing()) {
            return;
        }

        try {
            StampDialog dialog = StampDialog.newInstance(
                    Stamp.TYPE_RECOMMEND, alert.getCount(), alert.getCredit());
            dialog.show(getSupportFragmentManager(), "dlg_stamp");

            AppPreferences prefs = AppPreferences.getInstance(this);
            prefs.putInt("rcmd_stamp_user", userNum);
            prefs.putInt("rcmd_stamp_count", alert.getCount());
        } catch (Exception e) {
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
        // Only the login dialog acts on confirm, and it relies on args carrying nextAction, which
        // showLoginDialog always puts in. Every tag ends with the dialog dismissed.
        if ("dlg_login".equalsIgnoreCase(tag)) {
            startActivity(LoginActivity.newIntentWithNextAction(this, args.getString("nextAction")));
        }
        dialog.dismiss();
    }

    @Override
    public void onMenuItemClick(int itemId) {
        switch (itemId) {
            // When logged out, the login dialog carries "next_scan_main"; the AccountChangedEvent
            // that follows login clicks this button again, so this case reruns with an account.
            case R.id.ab_scan:
                if (WFAccount.get() == null) {
                    //먼저 로그인부터 하게 한다
                    showLoginDialog("next_scan_main");
                    break;
                } else {
                    //바로 실행한다
                    Bundle args = null;
                    // The scene-transition options exist only from Lollipop on; below it,
                    // startActivity gets null options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        args = ActivityOptions.makeSceneTransitionAnimation(this)
                                       .toBundle();
                    }
                    startActivity(ScanActivity.createIntent(this, "scan_qr", null), args);
                    break;
                }
            case R.id.ab_search:
                // Search opens only from Lollipop on; on older versions the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(new Intent(this, SearchActivity.class));
                }
                break;
            case R.id.ab_array:
                // Each sort label becomes an item. The picked text is posted as a SortSelectedEvent on
                // EventBus for whichever subscriber sorts the feed.
                ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
                for (String sort : getResources().getStringArray(R.array.feed_sort)) {
                    items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, sort));
                }
                // The listener refers to chooser, which is why it is final, so picking an item
                // dismisses the dialog after posting the event.
                final BottomChooserDialogFragment chooser = BottomChooserDialogFragment.newInstance(R.string.sort, items);
                chooser.setListener(new BottomChooserDialogFragment.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
                        SortSelectedEvent event = new SortSelectedEvent();
                        event.title = item.text;
                        EventBus.getDefault().post(event);
                        chooser.dismiss();
                    }
                });
                chooser.show(getSupportFragmentManager(), "dlg_feed_sort");
                break;
        }
    }

    /**
     * nextAction returns through onDialogConfirmed to LoginActivity, and then as
     * AccountChangedEvent.nextAction; "next_scan_main" is one value.
     */
    public void showLoginDialog(String nextAction) {
        Bundle args = new Bundle();
        args.putString("nextAction", nextAction);

        AlertDialogFragment f = AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, args);
        // "dlg_login" is the tag onDialogConfirmed matches to start LoginActivity.
        f.show(getSupportFragmentManager(), "dlg_login");
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    @OnClick
    public void onNewsClick() {
        // Each tab switch first posts TabChangedEvent. It then sets the scroll flags and that tab's
        // toolbar buttons: news and chart show scan and search, vote shows only store, and my
        // shows scan and search with a scrolling bar.
        EventBus.getDefault().post(new TabChangedEvent());
        showFragment(R.id.btn_news, "IxretorNewsFragment", null);
        selectNavButton(R.id.btn_news);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        scanButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        arrayButton.setVisibility(View.GONE);
        storeButton.setVisibility(View.GONE);


    }

    /**
     * Opens the chart tab with a chart_kind argument. A newly created chart fragment receives it
     * as its arguments, while an existing one gets it through restoreState only if it is
     * StateRestorable. Toolbar button visibility is left as it was.
     */
    public void showChart(String chartKind) {
        EventBus.getDefault().post(new TabChangedEvent());
        Bundle args = new Bundle();
        args.putString("chart_kind", chartKind);
        showFragment(R.id.btn_chart, "IxretorChartFragment", args);
        selectNavButton(R.id.btn_chart);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    }

    @OnClick
    public void onChartClick() {
        EventBus.getDefault().post(new TabChangedEvent());

        showFragment(R.id.btn_chart, "IxretorChartFragment", null);
        selectNavButton(R.id.btn_chart);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        searchButton.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);
        arrayButton.setVisibility(View.GONE);
        storeButton.setVisibility(View.GONE);

    }

    @OnClick
    public void onEventClick() {
        EventBus.getDefault().post(new TabChangedEvent());
        showFragment(R.id.btn_event, "EventTabFragment", null);
        selectNavButton(R.id.btn_event);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        searchButton.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);
        arrayButton.setVisibility(View.GONE);
        storeButton.setVisibility(View.GONE);
    }

    @OnClick
    public void onVoteClick() {
        EventBus.getDefault().post(new TabChangedEvent());
        showFragment(R.id.btn_vote, "TestVoteFragment", null);
        selectNavButton(R.id.btn_vote);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        scanButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        arrayButton.setVisibility(View.GONE);
        storeButton.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onMyClick() {
        EventBus.getDefault().post(new TabChangedEvent());
        showFragment(R.id.btn_my, "MyFragment", null);
        selectNavButton(R.id.btn_my);
        // Here the bar scrolls away with the content and returns on any upward scroll, unlike the
        // snap-only flag used by the other tabs.
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                                      AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

        searchButton.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);
        storeButton.setVisibility(View.GONE);
        arrayButton.setVisibility(View.GONE);

    }


    /**
     * Shows the fragment for tag and hides every other one in one transaction. Because of the tag
     * lookup, each tab is created once and then reused. args reach a new fragment as its arguments
     * or an existing StateRestorable one through restoreState, and are ignored otherwise. Returns
     * the shown fragment, or null when the tag is absent and navKey has no case in createFragment.
     */
    public Fragment showFragment(int navKey, @NonNull String tag, @Nullable Bundle args) {
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction ft = manager.beginTransaction();
        Fragment target = manager.findFragmentByTag(tag);

        if (target == null) {
            target = createFragment(navKey, args);
            if (target != null) {
                ft.add(R.id.pnl_content, target, tag);
            }
        } else {
            if (args != null && target instanceof StateRestorable) {
                ((StateRestorable) target).restoreState(args);
            }
        }

        // The tag comparison ignores case. A fragment added in this transaction is not in
        // getFragments() yet, so it stays visible as added.
        for (Fragment fr : manager.getFragments()) {
            if (fr != null) {
                if (tag.equalsIgnoreCase(fr.getTag())) {
                    ft.show(fr);
                } else {
                    ft.hide(fr);
                }
            }
        }

        // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing; in that
        // case the change is not saved with the state.
        ft.commitAllowingStateLoss();
        // Owners get the toolbar made visible first, so an owner that hides it, such as
        // RecommenderFragment, decides last.
        if (target instanceof ToolbarOwner) {
            toolbar.setVisibility(View.VISIBLE);
            ((ToolbarOwner) target).setToolbar(toolbar);
        }
        appBarLayout.setExpanded(true);

        // Any tab switch cancels a pending exit state: the flag is cleared and the queued reset
        // message is dropped.
        exitConfirmed = false;
        handler.removeMessages(0);


        return target;
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity in memory.
     * A message with what 0 clears exitConfirmed if the activity still exists; other codes are
     * ignored.
     */
    private static class MainHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        MainHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity act = activityRef.get();
            switch (msg.what) {
                case 0:
                    if (act != null) {
                        act.exitConfirmed = false;
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(FinishAllEvent evt) {
        // FinishAllEvent closes the main screen from anywhere on the bus.
        finish();
    }


    @Subscribe
    public void onEvent(AccountChangedEvent event) {
        // The account may have changed, for example after login, so the stamp alert is checked
        // again before resuming the action named by nextAction.
        showStampAlertIfNeeded();

        if ("next_scan_main".equals(event.nextAction)) {
            // The scan button added in onCreate is clicked as if the user tapped it again, now
            // with an account present.
            ImageButton button = toolbar.findViewById(R.id.ab_scan);
            button.performClick();
        } else if ("next_deep_main".equals(event.nextAction)) {
            // Reuses the URI that handleIntentData saved before login.
            UriRouter.openFromActivity(pendingUri, this);
        }
    }

    /**
     * Bid Mad
     * @param clayout
     */
    public void attachBannerAd(ConstraintLayout clayout){
        // A view can have only one parent, and addView throws if it already has one, so the banner
        // is first detached from its current parent. bannerAd must exist, which onCreate ensures
        // by calling loadBannerAd.
        if(bannerAd.getParent()!=null){
            ((ViewGroup)bannerAd.getParent()).removeView(bannerAd);
        }
        clayout.addView(bannerAd);
    }
    public void loadBannerAd(){
        // Builds a new container on each call and stores it in the field; the listener only logs
        // load, failure and click.
        bannerAd =  new AdContainer(this);
        bannerAd.setAdInfo("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.setAdViewListener(new BannerListener() {
            @Override
            public void onFailedAd() {
                Log.d("bidmad", "EndingBanner onFailedAd");
            }

            @Override
            public void onLoadAd() {
                Log.d("bidmad", "EndingBanner onLoadAd");
            }

            @Override
            public void onClickAd() {
                Log.d("bidmad", "EndingBanner onClickAd");
            }
        });
        // The timer started here keeps running until onDestroy calls stopRefreshTimer.
        bannerAd.setInterval(120);
        bannerAd.startRefreshTimer();

    }
}
