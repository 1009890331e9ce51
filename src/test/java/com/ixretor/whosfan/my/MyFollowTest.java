/*
 * Drives the My tab's following list under Robolectric against the backend reached through
 * MemberService. Each test signs in a fresh user, follows stars through the API, opens the list
 * from the main screen, and then checks both the screen and what the backend returns.
 * followingList must run first in a test because it sets the me field that backendList reads. The
 * tests cover reordering and unfollowing in edit mode, the rule that one follow must remain, and
 * the links from a row and from the follow-more button.
 */
package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.star.FollowFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyFollowTest extends AppTest {
    private final MemberService members = ApiManager.getApi(MemberService.class);
    /**
     * User number of the signed-in follower. It is set by followingList and read by backendList,
     * so backendList only works after followingList.
     */
    private int me;

    /** Signs up, follows these stars and opens the My tab's following list. */
    private DefaultActivity followingList(String... stars) {
        me = signIn("follower").info.userNum;
        // Each follow is awaited through call before the next starts, so the list the screen loads
        // holds every star in the order given.
        for (String star : stars) AppTest.<BaseResponse<State>>call(cb -> members.follow2(me, star, cb));
        click(fromMain(R.id.btn_my), R.id.btn_followings);
        // The following list opens as its own DefaultActivity, and settle lets its load finish
        // before any rows are read.
        DefaultActivity screen = startNext(DefaultActivity.class);
        settle();
        return screen;
    }

    /**
     * Reads the backend's stored follow list for me and reduces it to star names in the backend's
     * order, which is what the reorder assertions compare.
     */
    private List<String> backendList() {
        BaseResponse<ItemList<Star>> reply = call(cb -> members.getMyFollowings2(me, cb));
        List<String> names = new ArrayList<>();
        for (Star star : reply.data.getItemList()) names.add(star.getName());
        return names;
    }

    @Test
    public void reorderAndUnfollowChangeTheBackendList() throws Exception {
        // Stars 1, 2 and 3 show as Nova, Orbit and Luna Crew. Dragging the first row to the last
        // gives Orbit, Luna Crew, Nova, and unfollowing row 1 leaves Orbit, Nova.
        DefaultActivity screen = followingList("1", "2", "3");
        RecyclerView list = rows(screen);
        assertEquals("Nova", MyTab.rowText(list, 0, R.id.txt_name));
        click(screen, R.id.ab_edit);
        // a long-press drag of the first row to the last place, as ItemTouchHelper reports it
        Field drag = MyFollowFragment.class.getDeclaredField("dragCallback");
        drag.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) drag.get(MyTab.hosted(screen, "MyFollowFragment"));
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        // The test relies on the idle state change, not on onMove alone, to end the drag before
        // the list is read again.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        settle();
        // The list is looked up again after settle because the rows may have been rebound after
        // the move.
        list = rows(screen);
        list.getChildAt(1).performClick(); // marks Luna Crew to unfollow
        // Closing edit mode sends the new order and the unfollow, and settle waits for both before
        // the backend is read.
        click(screen, R.id.ab_close);
        settle();
        assertEquals(List.of("Orbit", "Nova"), backendList());
        list = rows(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Orbit", MyTab.rowText(list, 0, R.id.txt_name));
    }

    @Test
    public void oneStarMustStayFollowed() {
        DefaultActivity screen = followingList("1", "2");
        click(screen, R.id.ab_edit);
        RecyclerView list = rows(screen);
        // Nova is marked first. The second mark would leave nothing followed, so it is refused
        // with the alert checked below.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        MyFollowFragment fragment = MyTab.hosted(screen, "MyFollowFragment");
        assertEquals(screen.getString(R.string.msg_follow_required), confirm(fragment.getChildFragmentManager(), "dlg_alert"));
        click(screen, R.id.ab_close);
        settle();
        // Only the first mark took effect, so Nova is unfollowed and Orbit stays.
        assertEquals(List.of("Orbit"), backendList());
    }

    @Test
    public void opensAStarAndFollowsMore() {
        DefaultActivity screen = followingList("3");
        // Outside edit mode a row tap opens the star's community screen instead of marking the
        // row.
        rows(screen).getChildAt(0).performClick();
        Intent community = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("Luna Crew", ((Star) community.getParcelableExtra("star")).getName());
        click(screen, R.id.btn_follow_more);
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowFragment.class, more.getSerializableExtra("fragment_class"));
        Bundle args = more.getBundleExtra("args");
        // The current follow list, here the single star, is passed along as my_follow_list.
        assertEquals(1, args.getParcelableArrayList("my_follow_list").size());
    }
}
