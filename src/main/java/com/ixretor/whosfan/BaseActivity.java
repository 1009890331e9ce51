/*
 * Gives every activity that extends it a shared screen: a content panel, a progress view and a
 * WFToolbar, all looked up from act_base in onCreate. The screen is locked to sensor portrait, and
 * the activity is registered on the default EventBus from onCreate until onDestroy, so a
 * FinishAllEvent can close it. Any fragment that implements ToolbarOwner receives the toolbar when
 * it is attached, and again after the toolbar lookup if it was restored earlier. Subclasses add
 * their views to the content panel and swap fragments into pnl_content. A back press goes first to
 * the fragment in that panel if it is a BackPressHandler.
 */
package com.ixretor.whosfan;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixretor.whosfan.common.BackPressHandler;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.event2.FinishAllEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("WeakerAccess")
public abstract class BaseActivity extends AppCompatActivity {

    protected ViewGroup contentContainer;// 컨텐츠 컨테이너 뷰
    private View progressView;

    protected WFToolbar toolbar;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // While super.onCreate restores fragments, toolbar is still null, so they are skipped here
        // and picked up by the loop at the end of onCreate.
        if (fragment instanceof ToolbarOwner) {
            if (toolbar != null) {
                ((ToolbarOwner) fragment).setToolbar(toolbar);
            }
        }
    }


    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.pnl_content);
        if (currentFragment instanceof BackPressHandler) {
            // The fragment returns true when it has consumed the press. False falls through to the
            // default handling, which for example finishes the activity.
            if (!((BackPressHandler) currentFragment).onBackPressed()) {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }

    public void hideProgress() {
        if (progressView != null) {
            // Posting through runOnUiThread lets callers on background threads toggle the view. On
            // the UI thread the runnable runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces whatever fragment is in pnl_content without adding to the back stack. commit is
     * asynchronous, and calling it after the state is saved throws IllegalStateException.
     * replaceContentWithTag has the same body.
     */
    public void replaceContent(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.pnl_content, fragment, tag);
        fragmentTransaction.commit();
    }

    public void replaceContentWithTag(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.pnl_content, fragment, tag);
        fragmentTransaction.commit();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixes the orientation for every subclass before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Paired with unregister in onDestroy. Registering twice on the same instance would throw,
        // so onCreate must run once per instance.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_base);

        contentContainer = findViewById(R.id.pnl_content);
        progressView = findViewById(R.id.progress);

        toolbar = findViewById(R.id.toolbar);

        // Fragments restored by super.onCreate attached before the toolbar existed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolbarOwner && toolbar != null) {
                ((ToolbarOwner) fragment).setToolbar(toolbar);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * One FinishAllEvent finishes every BaseActivity that is subscribed to the default bus.
     */
    @Subscribe
    public void onEvent(FinishAllEvent event) {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null becomes an empty string, so the toolbar never receives null. Unlike the int
        // overload, this one relies on toolbar having been found in onCreate.
        if (title == null) title = "";

        toolbar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbar != null) toolbar.setTitle(titleId);
    }

    public void setContentLayout(@LayoutRes int layoutId) {
        // With attachToRoot false, the layout is inflated using the container's LayoutParams and
        // then appended. Each call stacks another child after the existing ones.
        View view = getLayoutInflater().inflate(layoutId, contentContainer, false);
        contentContainer.addView(view);
    }

    public void setDataBindingView(View view) {

        // Appends a view built elsewhere, such as a data binding root, as is.
        contentContainer.addView(view);
    }

    public void showProgress() {
        if (progressView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
