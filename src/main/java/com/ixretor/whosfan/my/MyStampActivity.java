/*
 * Shows the user's stamps on four swipeable pages (album, video, post and recommender), each a
 * StampListFragment given its stamp type through a "type" int argument. The tab strip and the
 * ViewPager keep each other in step: selecting a tab moves the pager, and paging selects the tab,
 * whose custom view swaps its selected and unselected panels. A stamp panel fades as the app bar
 * collapses. The screen closes on the toolbar's back item or on a FinishAllEvent.
 */
package com.ixretor.whosfan.my;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.common.PageAdapter;
import com.ixretor.whosfan.common.PageInfo;
import com.ixretor.whosfan.data.user.Stamp;
import com.ixretor.whosfan.event2.FinishAllEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyStampActivity extends AppCompatActivity implements WFToolbar.MenuItemClickListener, TabLayout.BaseOnTabSelectedListener, ViewPager.OnPageChangeListener{

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    WFToolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.pnl_stamp)
    View pnlStamp;

    /**
     * Builds a tab's custom view; the same drawable goes into both the pnl_selected image and img,
     * and txt is a string resource id.
     */
    private View createTabView(LayoutInflater inflater,int imgsrc,int txt){
        // attachToRoot is false because the tab, not this call, adds the view to the strip.
        View tab = inflater.inflate(R.layout.tab_stamp, tabLayout, false);
        ((ImageView)tab.findViewById(R.id.pnl_selected)).setImageResource(imgsrc);

        ((ImageView)tab.findViewById(R.id.img)).setImageResource(imgsrc);
        ((TextView)tab.findViewById(R.id.txt)).setText(txt);
        return tab;
    }

    private void updateTabState(TabLayout.Tab pTab,boolean pIsSelected){

        // Assumes a custom view from createTabView, which every tab added in onCreate has.
        View tabView = pTab.getCustomView();

        if(pIsSelected){
            tabView.findViewById(R.id.pnl_selected).setVisibility(View.VISIBLE);
            tabView.findViewById(R.id.pnl_unselected).setVisibility(View.GONE);
        }else{
            tabView.findViewById(R.id.pnl_selected).setVisibility(View.GONE);
            tabView.findViewById(R.id.pnl_unselected).setVisibility(View.VISIBLE);
        }
    }



    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Locks the screen to portrait, either way up by sensor; the SuppressLint above silences
        // the lint warning about this lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.act_stamp);

        ButterKnife.bind(this, this);
        // Registered here and unregistered in onDestroy; a FinishAllEvent closes this screen.
        EventBus.getDefault().register(this);


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset i runs from 0 when expanded to minus the total scroll range when
                // collapsed; with a range of 200, i = -50 gives alpha 1 - 0.25 = 0.75, and full
                // collapse gives 0.
                pnlStamp.setAlpha(1.0f - Math.abs((float) i / appBarLayout.getTotalScrollRange()));
            }
        });
        toolbar.setTitle(R.string.view_my_stamp);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setOnMenuItemClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        TabLayout.Tab albumTab = tabLayout.newTab();
        albumTab.setCustomView(createTabView(inflater, R.drawable.btn_stamp_album, R.string.album));
        tabLayout.addTab(albumTab);

        TabLayout.Tab videoTab = tabLayout.newTab();
        videoTab.setCustomView(createTabView(inflater, R.drawable.btn_stamp_video, R.string.video));
        tabLayout.addTab(videoTab);

        TabLayout.Tab postTab = tabLayout.newTab();
        postTab.setCustomView(createTabView(inflater, R.drawable.btn_stamp_post, R.string.write_post));
        tabLayout.addTab(postTab);

        TabLayout.Tab rcmdTab = tabLayout.newTab();
        rcmdTab.setCustomView(createTabView(inflater, R.drawable.btn_stamp_rcmd, R.string.recommender));
        tabLayout.addTab(rcmdTab);

        // Added after all four tabs, so the automatic selection of the first added tab reaches no
        // listener.
        tabLayout.addOnTabSelectedListener(this);

        // Pages are added in the same order as the tabs, so a tab position and a page index name
        // the same stamp type.
        List<PageInfo> pages = new ArrayList<>();

        Bundle albumBundle = new Bundle();
        albumBundle.putInt("type",Stamp.TYPE_ALBUM);
        pages.add(new PageInfo("",StampListFragment.class,albumBundle));

        Bundle videoBundle = new Bundle();
        videoBundle.putInt("type",Stamp.TYPE_VIDEO);
        pages.add(new PageInfo("",StampListFragment.class,videoBundle));


        Bundle postBundle = new Bundle();
        postBundle.putInt("type",Stamp.TYPE_WRITE);
        pages.add(new PageInfo("",StampListFragment.class,postBundle));

        Bundle rcmdBundle = new Bundle();
        rcmdBundle.putInt("type",Stamp.TYPE_RECOMMEND);
        pages.add(new PageInfo("",StampListFragment.class,rcmdBundle));

        PageAdapter adapter = new PageAdapter(this,getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(this);

        // Applies the first tab's selected look and shows page 0 by hand, since the listener
        // missed that tab's selection.
        onTabSelected(tabLayout.getTabAt(0));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(FinishAllEvent event){
        finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Completes the tab-pager sync: the tab is usually already selected, so TabLayout reports
        // a reselect, which does nothing, and the two listeners do not keep calling each other.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab pTab) {
        updateTabState(pTab, true);
        int position = pTab.getPosition();
        viewPager.setCurrentItem(position, true);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab pTab) {
        updateTabState(pTab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onMenuItemClick(int id) {
        // Only the back item is handled; any other id is ignored.
        switch (id){
            case R.id.ab_back:
                finish();
                break;
        }
    }
}
