/*
 * Checks that the credit and stamp screens reached from the My tab show what the backend holds,
 * page by page. The credit test spends 10 credits by entering an event, then reads the balance and
 * the rows of each credit page. The stamp test earns a recommendation stamp through a friend's
 * code and an album stamp through an album authentication, then reads the album, video and
 * recommendation pages. The helpers work in sequence: openFromMyTab opens the screen, selectTab
 * switches pages, and rowsOf reads the rows of the page whose argument matches.
 */
package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.api.apiv2.IxretorAuthService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.content.ResultCode;
import com.ixretor.whosfan.data.event.EventInfo;
import com.ixretor.whosfan.data.user.RecommendResponse;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Credits and stamps: what the backend holds, per tab. */
public class MyWalletTest extends AppTest {
    /** Opens the screen a My tab link starts (the credit and stamp screens are activities of their own). */
    private static <A extends AppCompatActivity> A openFromMyTab(int link, Class<A> screen) {
        click(fromMain(R.id.btn_my), link);
        A activity = startNext(screen);
        settle();
        return activity;
    }

    /** The rows (the header first) of the tab page whose argument key has this value. */
    private static List<String> rowsOf(AppCompatActivity screen, String key, int value, int id) {
        // Pages are found by their argument value, not by their position in the fragment manager;
        // the first page whose key equals value is read, and pages with no arguments are skipped.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() == null || page.getArguments().getInt(key) != value) continue;
            RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
            // A RecyclerView only has child views after layout, so the list is laid out first;
            // getChildCount then counts only the rows that were laid out.
            layOut(list);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Children with no view of this id are left out, so the list holds only the texts
                // found.
                if (text != null) rows.add(text.getText().toString());
            }
            return rows;
        }
        // Reached when no page has this argument, for example when the tab for that value was
        // never shown.
        throw new AssertionError("no page with " + key + " " + value);
    }

    private static void selectTab(AppCompatActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        settle();
    }

    @Test
    public void creditsListWhatTheBackendHoldsPerTab() {
        signIn("spender"); // 100 welcome credits
        ContentApiClient content = ApiManager.getApi(ContentApiClient.class);
        AppTest.<BaseResponse<EventInfo>>call(cb -> content.goEnterEvent2("2", "spender@fans.test", null, "KR", cb)); // costs 10
        MyCreditActivity credit = openFromMyTab(R.id.btn_view_my_credit, MyCreditActivity.class);
        // 100 welcome credits minus the 10 spent on the event entry leaves 90.
        assertEquals("90", text(credit, R.id.txt_my_credit));
        // Mode 0 lists every movement, newest first: the spend of 10, then the welcome 100.
        assertEquals(List.of("- 10", "+ 100"), rowsOf(credit, "mode", 0, R.id.txt_credit));
        // The tab is selected first so its page is shown before rowsOf looks for it.
        selectTab(credit, 1);
        // Mode 1 lists only the welcome credit, while mode 2 lists only the event spend.
        assertEquals(List.of("Welcome credit"), rowsOf(credit, "mode", 1, R.id.txt_title));
        selectTab(credit, 2);
        assertEquals(List.of("Event: Signed album giveaway"), rowsOf(credit, "mode", 2, R.id.txt_title));
    }

    @Test
    public void stampsListWhatTheBackendHoldsPerTab() {
        WFAccount collector = signIn("collector");
        int friend = signIn("friend").info.userNum; // enters the collector's code: a recommendation stamp
        MemberService members = ApiManager.getApi(MemberService.class);
        AppTest.<BaseResponse<RecommendResponse>>call(cb -> members.recommend2(friend, collector.info.recommend.getCode(), cb));
        // Makes the collector the current account again after the friend's sign-in, so the album
        // authentication and the stamp screen belong to the collector.
        WFAccount.set(collector, false);
        WFAccount.AccountInfo me = collector.info;
        IxretorAuthService auth = RetrofitFactory.getService(IxretorAuthService.class);
        // This album authentication is sent with the collector's snsId and gives the collector the
        // album stamp.
        AppTest.<IxretorBaseResponse<ResultCode>>call(cb -> auth.submitAlbumAuth("First Light", "101", "8800000001011", "0", me.snsId, "1", "2000-1-1", "", "", "", "QR-101-0001", cb));
        MyStampActivity stamps = openFromMyTab(R.id.btn_view_my_stamp, MyStampActivity.class);
        // Type 1 is the album page, which shows its header and then the one stamp earned.
        assertEquals(List.of(stamps.getString(R.string.stamp_title_album), "Album stamp 1"), rowsOf(stamps, "type", 1, R.id.txt_title));
        // Takes the first fragment in the manager as the album page.
        Fragment album = stamps.getSupportFragmentManager().getFragments().get(0);
        assertEquals(stamps.getString(R.string.stamp_count_album, 1), ((TextView) album.requireView().findViewById(R.id.txt_count)).getText().toString());
        ViewGroup grid = album.requireView().findViewById(R.id.pnl_stamp); // two rows of five
        // The first and second cells of the first row expect different drawables, which matches a
        // count of one earned stamp.
        assertEquals(R.drawable.img_stamp_s_01_01, shadowOf(((ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_stamp_01_02, shadowOf(((ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).getDrawable()).getCreatedFromResId());
        // Tab index 1 holds type 2 (video), and tab index 3 holds type 4 (recommendation), so the
        // type is the tab index plus one.
        selectTab(stamps, 1);
        assertEquals(List.of(stamps.getString(R.string.stamp_title_video)), rowsOf(stamps, "type", 2, R.id.txt_title));
        selectTab(stamps, 3);
        assertEquals(List.of(stamps.getString(R.string.stamp_title_rcmd), "Reco stamp 1"), rowsOf(stamps, "type", 4, R.id.txt_title));
        // The video page lists only its header, so its empty view must be visible.
        for (Fragment page : stamps.getSupportFragmentManager().getFragments())
            if (page.getArguments() != null && page.getArguments().getInt("type") == 2)
                assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.empty).getVisibility());
    }
}
