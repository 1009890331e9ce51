/*
 * Loads one star and drives the whole community screen from it. handleIntent reads the star or its
 * id, plus the tab, write and tag options, from the intent. A parcelled star is bound and paged at
 * once, then the star is fetched through getStar2. starCallback binds the result and sets up the
 * pager, or falls back to an error screen or the add-star dialog. bindStar fills the collapsing
 * header and follow button, setupViewPager builds the four tabs once and later only swaps the
 * star, and StarFollowCallback adjusts the shown follower count locally. The activity listens on
 * EventBus from onCreate to onDestroy.
 */
package com.ixretor.whosfan.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WriteActivity;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.StarProvider;
import com.ixretor.whosfan.common.dialog.AddStarDialog;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.community.schedule.ScheduleFragment;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.Author;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.scan.ScanActivity;
import com.ixretor.whosfan.search.SearchActivity;
import com.ixretor.whosfan.search.SearchResultContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Community page for one star: a header with the star's info and follow button, plus tabs in a
 * ViewPager. The star comes from the intent as a parcel or an id. Login-gated clicks are replayed
 * through AccountChangedEvents.
 */
public class CommunityActivity extends AppCompatActivity implements AlertDialogFragment.Callback {

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.btn_write) FloatingActionButton btnWrite;
    @BindView(R.id.img_favorite) ImageView imgFavorite;
    @BindView(R.id.btn_follow) ImageButton btnFollow;
    @BindView(R.id.btn_qrcode) ImageButton btnQrcode;

    @BindView(R.id.progress) View progress;

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;

    @BindView(R.id.pnl_star_info) View pnlStarInfo;
    @BindView(R.id.img_thumbnail) ImageView imgThumbnail;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_cnt_followers) TextView txtCntFollowers;
    @BindView(R.id.txt_cnt_points) TextView txtCntPoints;

    private RequestManager glideRequests;

    /**
     * Button background for the not-followed state.
     */
    private int unfollowColor;
    /**
     * Button background for the followed state; bindStar replaces it with the star's own button
     * colour when one is set.
     */
    private int followingColor;

    /**
     * Kept from the parcelled star so the add-star dialog can be prefilled if loading fails.
     */
    private String starName;
    private Star star;

    /**
     * Index into the tab list built in setupViewPager, so 2 opens the schedule tab.
     */
    private int initialTab = 0;
    /**
     * Stays true until the write screen is actually started, so a login prompt does not consume
     * it.
     */
    private boolean openWrite = false;
    private String initTags = null;

    /**
     * Built once by setupViewPager; it is cleared on a hard load error so a later setup builds a
     * new one.
     */
    private CommunityPagerAdapter pagerAdapter;

    /**
     * star_id로 CommunityActivity를 여는 Intent를 생성한다.
     *
     * @param context 컨텍스트
     * @param starId Star ID값
     *
     * @return 생성한 Intent
     */
    public static Intent createIntentById(Context context, int starId) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("star_id", starId);

        return intent;
    }

    /**
     * star_id, tab, open_write, init_tags로 CommunityActivity를 여는 Intent를 생성한다.
     *
     * @param context 컨텍스트
     * @param starId   Star ID값
     * @param tab       처음 열 커뮤니티 탭 위치
     * @param openWrite 글쓰기를 연다
     * @param initTags  글쓰기에 넘길 태그
     *
     * @return 생성한 Intent
     */
    public static Intent createIntentWithOptions(Context context, int starId, int tab, boolean openWrite, String initTags) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("star_id", starId);
        intent.putExtra("tab", tab);
        intent.putExtra("open_write", openWrite);
        intent.putExtra("init_tags", initTags);

        return intent;
    }

    /**
     * star로 CommunityActivity를 여는 Intent를 생성한다.
     *
     * @param context 컨텍스트
     * @param star 열 Star
     *
     * @return 생성한 Intent
     */
    public static Intent createIntentByStar(Context context, Star star) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("star", star);

        return intent;
    }

    /**
     * Reports the result of getStar2. A successful response rebinds the star and sets up the
     * pager. A PM error only hides progress and shows its dialog. Any other failure goes through
     * bindStar(null), which shows the add-star dialog.
     */
    ApiCallback<BaseResponse<Star>> starCallback = new ApiCallback<BaseResponse<Star>>() {
        @Override
        protected void onError(@Nullable Throwable error) {
            progress.setVisibility(View.GONE);

            // An API error or a missing network leads to the generic error screen. Other failures
            // are treated as an unknown star.
            if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(CommunityActivity.this)) {
                pagerAdapter = null;
                AppUtils.openErrorScreen(CommunityActivity.this, 2);
            } else {
                bindStar(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<Star> response) {
            // A null body is handled like an unsuccessful response.
            if (response == null) {
                bindStar(null);
                return;
            }

            if (response.isSuccess()) {
                bindStar(response.data);
                setupViewPager();
            } else if (response.isPMError()) {
                progress.setVisibility(View.GONE);
                AppUtils.showPmDialogFromActivity(CommunityActivity.this);
            } else {
                bindStar(null);
            }
        }
    };

    @OnClick({ R.id.btn_search, R.id.btn_write, R.id.btn_back, R.id.btn_follow, R.id.btn_qrcode})
    public void onClick(View view) {
        WFAccount account = WFAccount.get();

        switch (view.getId()) {
            case R.id.btn_back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.btn_follow:
                // Each login prompt carries a next-action label. A later AccountChangedEvent with
                // the same label clicks this button again.
                if (account == null || account.info == null) {
                    showLoginDialog("next_follow");
                } else {
                    // The account's own following state decides whether this click follows or
                    // unfollows.
                    if (account.isFollowing(star)) {
                        unfollow();
                    } else {
                        follow();
                    }
                }
                break;
            case R.id.btn_qrcode:
                if (account == null || account.info == null) {
                    showLoginDialog("next_scan_community");
                } else {
                    Intent intent = ScanActivity.createIntent(this, "scan_qr", null);
                    startActivity(intent);
                }
                break;
            case R.id.btn_write:
                // Before a star is bound, taps are ignored, even without a login.
                if (star == null) return;

                if (account == null || account.info == null) {
                    showLoginDialog("next_write");
                } else {
                    Intent intent = WriteActivity.createIntent(this, star, initTags);
                    // Request code 555 is also used when the write screen opens from
                    // setupViewPager.
                    startActivityForResult(intent, 555);
                }
                break;
        }
    }

    private void follow() {
        WFAccount account = WFAccount.get();
        if (account != null && account.info != null) {
            // Progress is shown only when follow accepts the request; StarFollowCallback hides it
            // again on success or error.
            if (account.follow(star, getSupportFragmentManager(), new StarFollowCallback(getSupportFragmentManager(), star, true))) {
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    private void unfollow() {
        WFAccount account = WFAccount.get();
        if (account != null && account.info != null) {
            // Same pattern as follow(), with the callback marked as not following.
            if (account.unfollow(star, getSupportFragmentManager(), new StarFollowCallback(getSupportFragmentManager(), star, false))) {
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.act_community);
        ButterKnife.bind(this, this);
        EventBus.getDefault().register(this);

        glideRequests = Glide.with(this);

        unfollowColor = getResources().getColor(R.color.white);
        followingColor = getResources().getColor(R.color.color_222222);

        setSupportActionBar(findViewById(R.id.anim_toolbar));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the star info as the app bar collapses. With a scroll range of 400, offset
                // 0 gives alpha 1, -100 gives 0.75, and -400 gives 0.
                pnlStarInfo.setAlpha(1.0f - Math.abs(((float) verticalOffset) / (float) appBarLayout.getTotalScrollRange()));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) return;

                int position = tab.getPosition();
                // getTab returns null for an out-of-range position, and a null adapter gives null
                // too, so the write button is then left as it is.
                TabItem tabItem = pagerAdapter == null ? null : pagerAdapter.getTab(position);
                if (tabItem != null) {
                    // fan tab
                    if (tabItem.type == 4)
                        btnWrite.show();
                    else
                        btnWrite.hide();

                    // schedule tab
                    if (tabItem.type == 2) {
                        appBarLayout.setExpanded(false);
                    }
                }

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The initial load; later intents arrive through onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(RetryEvent event) {
        // Reloads from the current intent after an error screen. Because onNewIntent clears the
        // intent, handleIntent returns at once after a new intent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            handleIntent(intent);
        }
        // Clears the intent once it has been handled, so later RetryEvents do not act on it
        // again.
        setIntent(null);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;

        // A parcelled star takes precedence over star_id, whose default 0 means no id was given.
        Star tempStar = intent.getParcelableExtra("star");
        int starId = intent.getIntExtra("star_id", 0);
        // The options are overwritten on every call, including when the same star is already
        // shown.
        initialTab = intent.getIntExtra("tab", 0);
        openWrite = intent.getBooleanExtra("open_write", false);
        initTags = intent.getStringExtra("init_tags");

        if (tempStar == null && starId == 0) {
            finish();
            return;
        }

        if (tempStar != null) {
            starId = tempStar.getId();
        }

        // Catches a parcelled star whose id is 0.
        if (starId == 0) {
            finish();
            return;
        }

        // The same star is already loaded, so only the tab is switched, with no refetch or rebind.
        if (star != null && star.getId() == starId) {
            if (viewPager.getCurrentItem() != initialTab)
                viewPager.setCurrentItem(initialTab);

            return;
        }

        progress.setVisibility(View.VISIBLE);

        // The parcel is shown right away, then refreshed from the server. The callback's
        // setupViewPager sees the same id and keeps the adapter.
        if (tempStar != null) {
            starName = tempStar.getName();

            bindStar(tempStar);
            setupViewPager();

            ApiManager.getApi(ContentApiClient.class).getStar2(tempStar.getId(), starCallback);
        } else if (starId > 0) {
            ApiManager.getApi(ContentApiClient.class).getStar2(starId, starCallback);
        }

        appBarLayout.setExpanded(true);
    }

    private void setupViewPager() {
        if (star == null) return;

        if (pagerAdapter != null) {
            // The adapter is kept. When the star changes, setting the adapter again rebuilds the
            // pages, and instantiateItem pushes the new star into fragments that already exist.
            if (pagerAdapter.getStar().getId() != star.getId()) {
                pagerAdapter.setStar(star);
                viewPager.setAdapter(pagerAdapter);
            }
        } else {
            List<TabItem> tabs = new ArrayList<>();
            // The tab order here, fan, video, schedule and news, with type codes 4, 3, 2 and 1, is
            // what the tab intent extra indexes.
            tabs.add(new TabItem(getString(R.string.fan), 4));
            tabs.add(new TabItem(getString(R.string.video_tab), 3));
            tabs.add(new TabItem(getString(R.string.schedule), 2));
            tabs.add(new TabItem(getString(R.string.news), 1));

            pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager(), tabs, star);

            viewPager.setAdapter(pagerAdapter);
            // Tab titles come from getPageTitle, and the tab listener above keeps the pager and
            // the write button in step.
            tabLayout.setupWithViewPager(viewPager);
        }

        viewPager.setCurrentItem(initialTab);

        if (openWrite) {
            WFAccount account = WFAccount.get();
            // Without a login, the prompt uses the same next_write label as the write button, so
            // the write screen opens after login.
            if (account == null || account.info == null) {
                showLoginDialog("next_write");
            } else {
                Intent intent = WriteActivity.createIntent(this, star, initTags);
                startActivityForResult(intent, 555);
                openWrite = false;
            }
        }
    }

    private void bindStar(Star star) {
        // Only clears progress when the activity is going away; nothing is bound.
        if (isFinishing()) {
            progress.setVisibility(View.GONE);
            return;
        }

        // A missing star or id 0 counts as not found. The add-star dialog is prefilled with
        // starName or an empty string, and both confirming and cancelling it finish the activity.
        if (star == null || star.getId() == 0) {
            progress.setVisibility(View.GONE);

            AppUtils.showToast(this, R.string.msg_failed);

            AddStarDialog.newInstanceWithName(SpanUtils.isBlankString(starName) ? "" : starName)
                        .show(getSupportFragmentManager(), "dlg_addstar");

            return;
        }

        this.star = star;

        if (!SpanUtils.isBlankString(this.star.getButtonColor())) {
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
            // a string it cannot parse.
            followingColor = Color.parseColor(this.star.getButtonColor());
        }

        // set title
        txtTitle.setText(star.getName());

        // set background color of toolbar
        if (!SpanUtils.isBlankString(star.getBackgroundColor())) {
            collapsingToolbar.setBackgroundColor(Color.parseColor(star.getBackgroundColor()));
        }

        // set brand image
        if (star.getBrand() != null && !SpanUtils.isBlankString(star.getBrand().getImageUrl())) {
            RequestBuilder<Drawable> glideRequests = this.glideRequests.load(star.getBrand().getImageUrl());

            // With a brand image, progress is hidden by this listener, whether the image loads or fails.
            glideRequests.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    // Returning false lets Glide go on to update the ImageView as it normally
                    // would.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            });
            glideRequests.into(imgThumbnail);
        } else {
            // Without a brand image, progress is hidden here right away.
            progress.setVisibility(View.GONE);
        }

        // Connect follow button
        WFAccount account = WFAccount.get();
        // A signed-in account decides the button state; without one, the not-followed look is
        // used.
        if (account != null) {
            updateFollowButton(account.isFollowing(star));
        } else {
            btnFollow.setImageResource(R.drawable.btn_follow_p);
            btnFollow.setBackgroundColor(unfollowColor);
        }

        // set point
        txtCntPoints.setText(FormatUtils.formatCount(star.getPoint()));

        // set followers
        txtCntFollowers.setText(FormatUtils.formatCount(star.getFollowCount()));
    }

    /**
     * Reads the count from the bound star, so it must only run after bindStar has set one.
     */
    private void updateFollowerCount() {
        txtCntFollowers.setText(FormatUtils.formatCount(star.getFollowCount()));
    }

    private void updateFollowButton(boolean following) {
        // The selected state lets a state-list drawable follow the follow state, along with the
        // image and colour set below.
        btnFollow.setSelected(following);

        if (following) {
            btnFollow.setImageResource(R.drawable.btn_following);
            btnFollow.setBackgroundColor(followingColor);
        } else {
            btnFollow.setImageResource(R.drawable.btn_follow_p);
            btnFollow.setBackgroundColor(unfollowColor);
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();

        // A star that cannot be shown leaves nothing on this screen, so cancelling the add-star
        // dialog closes it.
        if ("dlg_addstar".equalsIgnoreCase(tag)) {
            finish();
        }
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
        dialog.dismiss();

        if ("dlg_login".equalsIgnoreCase(tag)) {
            // args is always the bundle from showLoginDialog. Its label goes to LoginActivity, and
            // onEvent(AccountChangedEvent) matches the same labels.
            startActivity(LoginActivity.newIntentWithNextAction(this, args.getString("nextAction")));
        } else if ("dlg_addstar".equalsIgnoreCase(tag)) {
            finish();
        }
    }

    /**
     * The dlg_login tag routes confirmation to onDialogConfirmed, which starts the login with this
     * label.
     */
    public void showLoginDialog(String nextAction) {
        Bundle args = new Bundle();
        args.putString("nextAction", nextAction);

        AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, args)
                .show(getSupportFragmentManager(), "dlg_login");
    }

    @Subscribe
    public void onEvent(AccountChangedEvent event) {
        // performClick runs onClick again, which now finds an account and carries out the action.
        // Unknown or null labels are ignored.
        if ("next_scan_community".equals(event.nextAction)) {
            btnQrcode.performClick();
        } else if ("next_follow".equals(event.nextAction)) {
            btnFollow.performClick();
        } else if ("next_write".equals(event.nextAction)) {
            btnWrite.performClick();
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and reuses them by
     * position, which is why instantiateItem has to refresh their star.
     */
    private static class CommunityPagerAdapter extends FragmentPagerAdapter {

        private List<TabItem> tabs;
        private Star star;

        CommunityPagerAdapter(FragmentManager fm, List<TabItem> tabs, Star star) {
            super(fm);

            this.tabs = tabs;
            this.star = star;
        }

        TabItem getTab(int position) {
            // Any lookup failure, such as an index outside the list, gives null instead of
            // throwing.
            try {
                return tabs.get(position);
            } catch (Exception e) {
                return null;
            }
        }

        Star getStar() {
            return star;
        }

        void setStar(Star star) {
            this.star = star;
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // setupViewPager only uses types 1 to 4, so type 0 and the fallback both give the
            // community home feed.
            int type = tabs.get(position).type;

            if (type == 0) { // home
                return ContentFeedFragment.newInstance("type_community_home", star, null);
            } else if (type == 3) { // video
                return SearchResultContentFragment.newInstanceWithStar("type_community", star);
            } else if (type == 1) { // news
                return ContentFeedFragment.newInstance("type_commnuity_news", star, null);
            } else if (type == 2) { // schedule
                return ScheduleFragment.newInstance(star);
            } else if (type == 4) { // fan
                return ContentFeedFragment.newInstance("type_community_fan", star, null);
            }

            return ContentFeedFragment.newInstance("type_community_home", star, null);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super may return a fragment that was made for an earlier star. If a StarProvider
            // reports a different non-null star id, it is given the current star.
            Object object = super.instantiateItem(container, position);
            if (object instanceof StarProvider) {
                StarProvider provider = (StarProvider) object;
                Author author = provider.getStar();
                if (author != null && star.getId() != author.getId()) {
                    provider.setStar(star);
                }
            }
            return object;
        }
    }

    /**
     * type selects the fragment in getItem: 1 news, 2 schedule, 3 video, 4 fan, and 0 or any other
     * value the home feed.
     */
    public static class TabItem {
        public String title;
        public int type;

        TabItem(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }

    /**
     * Runs FollowCallback's handling first, then updates this screen unless the activity is
     * finishing.
     */
    private class StarFollowCallback extends com.ixretor.whosfan.my.FollowCallback {
        public StarFollowCallback(FragmentManager fragmentManager, Star star, boolean following) {
            super(fragmentManager, star, following);
        }

        @Override
        protected void updateFollowingState(Star star, boolean following) {
            super.updateFollowingState(star, following);

            if (isFinishing()) return;

            updateFollowButton(following);

            // Adjusts the activity's star locally instead of refetching. 10 followers become 11 on
            // follow, and an unfollow at 0 is clamped from -1 to 0.
            int followers = CommunityActivity.this.star.getFollowCount();
            if (following) {
                followers++;
            } else {
                followers--;
                if (followers < 0) {
                    followers = 0;
                }
            }
            CommunityActivity.this.star.setFollowCount(followers);

            updateFollowerCount();

            progress.setVisibility(View.GONE);
        }

        @Override
        protected void handleFollowError(Star star, boolean following, int errCode) {
            super.handleFollowError(star, following, errCode);

            // Hides the progress that follow() or unfollow() showed, unless the activity is
            // finishing.
            if (isFinishing()) return;

            progress.setVisibility(View.GONE);
        }
    }
}
