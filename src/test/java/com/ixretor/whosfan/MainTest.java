/*
 * Drives the main screen in Robolectric, each test starting from StartTest.toMain against the
 * local backend that AppTest sets up. The tab test taps every bottom button and checks which
 * fragment the content panel shows and which toolbar buttons are visible. The sort test opens the
 * feed sort chooser and catches the order it posts on the default EventBus. The back test opens
 * the exit dialog, waits for its ad banner to size itself, then cancels once and confirms once.
 */
package com.ixretor.whosfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.event.EventTabFragment;
import com.ixretor.whosfan.event2.SortSelectedEvent;
import com.ixretor.whosfan.my.MyPageFragment;
import com.ixretor.whosfan.resources.ChartFragment;
import com.ixretor.whosfan.vote.VoteFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ad.sdk.core.banner.AdContainer;

import java.time.Duration;

public class MainTest extends AppTest {
    /**
     * Returns the first fragment in R.id.pnl_content that is not hidden, or null when there is
     * none; a null makes the callers' getClass() or requireView() throw.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.pnl_content && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsShowTheirScreensAndToolbarButtons() {
        MainActivity main = StartTest.toMain(null);
        settle();
        assertTrue(shown(main) instanceof ChartFragment);
        // Each row pairs a button id with the fragment it should show; chart comes last, so the
        // loop also checks going back to the screen Main opened on.
        Object[][] tabs = {{R.id.btn_news, IxretorNewsFragment.class}, {R.id.btn_event, EventTabFragment.class},
                {R.id.btn_vote, VoteFragment.class}, {R.id.btn_my, MyPageFragment.class}, {R.id.btn_chart, ChartFragment.class}};
        for (Object[] tab : tabs) {
            click(main, (Integer) tab[0]);
            settle();
            assertEquals(tab[1], shown(main).getClass());
            assertTrue(main.findViewById((Integer) tab[0]).isSelected());
            // Only the vote tab swaps the search button for the store button; every other tab
            // expects the reverse.
            boolean vote = tab[1] == VoteFragment.class;
            assertEquals(vote ? View.GONE : View.VISIBLE, main.findViewById(R.id.ab_search).getVisibility());
            assertEquals(vote ? View.VISIBLE : View.GONE, main.findViewById(R.id.ab_store).getVisibility());
            if (tab[1] == IxretorNewsFragment.class) {
                WebView web = shown(main).requireView().findViewById(R.id.web_view);
                assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://portal.example/app/"));
            }
        }
    }

    public static class SortSink {
        String title;

        @Subscribe
        public void onEvent(SortSelectedEvent holder) {
            title = holder.title;
        }
    }

    @Test
    public void feedSortButtonTellsTheFeedTheChosenOrder() {
        MainActivity main = StartTest.toMain(null);
        SortSink sink = new SortSink();
        // Registered before the menu click, so the event posted by the dialog's row reaches it.
        EventBus.getDefault().register(sink);
        main.onMenuItemClick(R.id.ab_array);
        // The label at index 1 of feed_sort is both the row tapped and the title the event must
        // carry.
        String order = main.getResources().getStringArray(R.array.feed_sort)[1];
        pick(main.getSupportFragmentManager(), "dlg_feed_sort", order);
        assertEquals(order, sink.title);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dlg_feed_sort"));
    }

    @Test
    public void backShowsExitDialogWithTheBanner() {
        MainActivity main = StartTest.toMain(null);
        settle();
        main.onBackPressed();
        // The cast fails with a ClassCastException if the latest dialog is anything other than the
        // exit dialog.
        EndingBannerDialog exit = (EndingBannerDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ViewGroup banner = exit.findViewById(R.id.bannerLayout);
        assertTrue(banner.getChildAt(0) instanceof AdContainer);
        // the seed's banner zone asks for the ad label, which sizes itself a second after it is added
        waitFor("the ad label", () -> banner.findViewById(R.id.iv_adop_handler) != null);
        // Advances the looper's clock past the label's one-second delay, so the buttons below the
        // banner have been laid out when their heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.findViewById(R.id.cancelBtn).getHeight() > 0);
        assertTrue(exit.findViewById(R.id.okBtn).getHeight() > 0);
        exit.findViewById(R.id.cancelBtn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // A second back press opens a new dialog, whose OK button must finish Main.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(main.isFinishing());
    }
}
