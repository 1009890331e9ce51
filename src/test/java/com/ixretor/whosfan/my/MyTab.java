package com.ixretor.whosfan.my;

import static com.ixretor.whosfan.AppTest.settle;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;

/** The My tab's screens (AppTest.fromMain(R.id.btn_my) opens the tab). */
final class MyTab {
    static MyPageFragment page(MainActivity main) {
        return (MyPageFragment) main.getSupportFragmentManager().findFragmentByTag("MyFragment");
    }

    /** The fragment a DefaultActivity hosts (the My tab's links open most screens that way). */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F hosted(DefaultActivity screen, String tag) {
        settle();
        return (F) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
