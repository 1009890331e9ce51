/*
 * Gives a ViewPager a new fragment for each of its five pages and records which page is primary.
 * getCurrentPosition reports that page to callers, and it stays 0 until the pager first calls
 * setPrimaryItem.
 */
package com.ixretor.whosfan.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixretor.whosfan.R;

/**
 * The five tutorial pages; the second one (Tutorial2Fragment) opens the tutorial video.
 */
public class TutorialPagerAdapter extends FragmentPagerAdapter {
    private int currentPosition;

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 gets Tutorial2Fragment. Positions 0, 2, 3 and 4 each get a PageFragment with
        // the same layout.
        return position == 1 ? new Tutorial2Fragment() : new PageFragment();
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this whenever the current page changes, so the recorded position follows
        // swipes.
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** A tutorial page that only shows its layout. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with attachToRoot false, because the pager adds the view itself.
            return inflater.inflate(R.layout.frg_tutorial_page, container, false);
        }
    }
}
