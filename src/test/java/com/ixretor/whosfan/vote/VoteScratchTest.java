package com.ixretor.whosfan.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VoteScratchTest extends AppTest {
    static StringBuilder SB = new StringBuilder();
    static void out(String f) { try { java.nio.file.Files.writeString(java.nio.file.Path.of(f), SB.toString()); } catch (Exception e) { throw new RuntimeException(e); } SB.setLength(0); }
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String txt = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        SB.append(ind + v.getClass().getSimpleName() + " " + id + txt + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]")).append("\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); } }

    static void lay(android.app.Activity a) {
        View d = a.getWindow().getDecorView();
        for (int k = 0; k < 3; k++) {
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            settle();
        }
    }

    @Test
    public void exploreEventDetail() {
        signIn("ev2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_event);
        settle(); lay(main);
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(R.id.recyclerview);
        System.err.println("COUNT " + rv.getAdapter().getItemCount() + " " + ((com.ixretor.whosfan.common.HeaderRecyclerAdapter) rv.getAdapter()).getRealItemCount()); rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); rv.layout(0,0,1080,6000); settle(); System.err.println("RV " + rv.getChildCount() + " h=" + rv.getHeight() + " shown=" + rv.isShown() + " lp=" + rv.getLayoutManager()); rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.err.println("NEXT " + next + " " + next.getExtras());
        com.ixretor.whosfan.DefaultActivity d = startNext(com.ixretor.whosfan.DefaultActivity.class);
        settle(); lay(d); settle(); lay(d);
        dump(d.getWindow().getDecorView(), ""); out("/tmp/eventdetail-dump.txt");
    }

    @Test
    public void exploreEvents() {
        signIn("ev1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_event);
        settle(); lay(main);
        dump(main.findViewById(R.id.pnl_content), ""); out("/tmp/event-dump.txt");
    }

    @Test
    public void explore() {
        signIn("vt1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_vote);
        settle(); settle();
        View list = main.findViewById(R.id.vote_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        settle();
        dump(main.findViewById(R.id.pnl_content), ""); out("/tmp/vote-dump.txt");
    }
}
