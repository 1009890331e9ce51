/*
 * Shows the news portal page for the device language inside the shared web view fragment, with the
 * swipe gesture turned off. It styles the host toolbar as a white bar with a black title. Menu
 * clicks go to the activity when it listens for them, and a click on the title reloads the page
 * through onRefresh.
 */
package com.ixretor.whosfan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.common.ToolbarOwner;

import java.util.Locale;

public class IxretorNewsFragment extends IxretorWebViewFragment implements ToolbarOwner {

    public static IxretorNewsFragment newInstance() {

        // getLanguage returns a language code, not a country, e.g. "ko" for a Korean locale, and
        // it becomes the last path segment of the page URL.
        String countryCode = Locale.getDefault().getLanguage();
        String url = "http://portal.example/app/" + countryCode;
        IxretorNewsFragment fragment = new IxretorNewsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("show_control", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setTitleSize(18f);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setTitle(R.string.ixretor_news);
        // Forwarding happens only while the activity is alive and implements the listener. The
        // title check below runs either way, so a title click both reaches the activity and
        // refreshes.
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuId) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    if (activity instanceof WFToolbar.MenuItemClickListener) {
                        ((WFToolbar.MenuItemClickListener) activity).onMenuItemClick(menuId);
                    }
                }
                if (menuId == R.id.ab_title) {
                    IxretorNewsFragment.this.onRefresh();
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base view is built, so swipeLayout is available. With the swipe gesture
        // off, the toolbar title click is what triggers a refresh.
        swipeLayout.setEnabled(false);
        return view;
    }
}
