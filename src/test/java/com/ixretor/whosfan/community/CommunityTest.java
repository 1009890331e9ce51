package com.ixretor.whosfan.community;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;

public class CommunityTest extends AppTest {
    private static String text(CommunityActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean follows(int star) {
        for (JsonElement e : Screens.api("GET", "users/" + WFAccount.get().info.userNum + "/following", null).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("star_num").getAsInt() == star) return true;
        return false;
    }

    @Test
    public void starPageShowsTheStarAndFollowChangesIt() {
        signIn("fan-follow");
        CommunityActivity luna = Screens.openStar("whosfan://star/3");
        waitFor("star", () -> text(luna, R.id.txt_title).equals("Luna Crew"));
        assertEquals("701", text(luna, R.id.txt_cnt_followers));
        assertFalse(luna.findViewById(R.id.btn_follow).isSelected());

        click(luna, R.id.btn_follow);
        waitFor("follow", () -> luna.findViewById(R.id.btn_follow).isSelected());
        assertEquals("702", text(luna, R.id.txt_cnt_followers));
        assertTrue(follows(3));

        CommunityActivity nova = Screens.openStar("whosfan://star/1");
        waitFor("star", () -> text(nova, R.id.txt_title).equals("Nova"));
        click(nova, R.id.btn_follow);
        waitFor("follow", () -> nova.findViewById(R.id.btn_follow).isSelected());
        click(nova, R.id.btn_follow);
        waitFor("unfollow", () -> !nova.findViewById(R.id.btn_follow).isSelected());
        assertFalse(follows(1));
        assertTrue(follows(3));
    }
}
