package com.ixretor.whosfan.my;

import static com.ixretor.whosfan.AppTest.click;
import static com.ixretor.whosfan.AppTest.settle;
import static com.ixretor.whosfan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;

import org.robolectric.Robolectric;

/** The way into the My tab's screens, and the dialogs they show. */
final class MyTab {
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_my);
        settle();
        return main;
    }

    static MyPageFragment page(MainActivity main) {
        return (MyPageFragment) main.getSupportFragmentManager().findFragmentByTag("MyFragment");
    }

    /** The fragment a DefaultActivity hosts (the My tab's links open most screens that way). */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F hosted(DefaultActivity screen, String tag) {
        settle();
        return (F) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps one row of a BottomChooserDialogFragment. */
    static void choose(FragmentManager fm, String tag, int row) {
        DialogFragment chooser = (DialogFragment) fm.findFragmentByTag(tag);
        ((ViewGroup) chooser.getDialog().findViewById(R.id.layout_item)).getChildAt(row).performClick();
        settle();
    }

    /** Presses OK on the AlertDialogFragment with this tag; returns its message. */
    static String confirm(FragmentManager fm, String tag) {
        waitFor("dialog " + tag, () -> fm.findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        String message = ((TextView) d.getView().findViewById(R.id.txt_message)).getText().toString();
        d.getView().findViewById(R.id.btn_positive).performClick();
        settle();
        return message;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its rows exist; returns it. */
    static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
