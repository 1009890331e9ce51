/*
 * Hosts the onboarding pager and leads into the main screen. onCreate binds the views and installs
 * TutorialPagerAdapter, and on page 4 it swaps the indicator and next button for the enter button.
 * The next button advances one page. The enter button records the "tutorial" flag, opens
 * MainActivity with the launching intent's data and closes this screen, and back presses are
 * ignored.
 */
package com.ixretor.whosfan.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.common.widget.CirclePageIndicator;

public class TutorialActivity extends AppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.btn_next)
    ImageButton btnNext;

    /**
     * Kept so that the next button can read the position the adapter reports.
     */
    TutorialPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_tutorial);
        ButterKnife.bind(this, this);

        // setup view pager
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 4 gets the enter layout; every other position restores the indicator
                // and next button, so swiping back undoes the swap.
                if (position == 4) {
                    indicator.setVisibility(View.GONE);
                    btnEnter.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    btnEnter.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(viewPager);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                AppPreferences.getInstance(this).putBoolean("tutorial", true); // enter once
                openMainActivity();
                break;
            case R.id.btn_next:
                // Advances to one past the adapter's reported position; the page listener then
                // updates the buttons.
                viewPager.setCurrentItem(pagerAdapter.getCurrentPosition() + 1);
                break;
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Forwards the launching intent's data URI, if there is one, so MainActivity receives
        // whatever link started this screen.
        final Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            intent.setData(sourceIntent.getData());
        }
        startActivity(intent);
        // Finishing removes the tutorial from the back stack, so pressing back from MainActivity
        // does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // overrided as implemented not to be able to back from tutorial page
    }
}
