/*
 * Covers the profile editing screen opened from the My tab: saving nickname, gender and birthday,
 * the two nickname checks, the recommender code, logout and withdrawal. Each test signs in a fresh
 * user, opens the screen through openProfile, and asserts against both the UI and the backend as
 * read by fromBackend. Edits are saved when the screen is closed with ab_close, so backend checks
 * come after that close and its wait.
 */
package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyProfileTest extends AppTest {
    private final MemberService members = ApiManager.getApi(MemberService.class);

    /**
     * Clicks the edit button on a main screen and returns the DefaultActivity it started. Callers
     * settle when they need the loaded fields.
     */
    private DefaultActivity openProfile(MainActivity main) {
        click(main, R.id.btn_edit_profile);
        return startNext(DefaultActivity.class);
    }

    /**
     * Reads the user's account info from the backend, not from the local WFAccount.
     */
    private WFAccount.AccountInfo fromBackend(int userNum) {
        BaseResponse<WFAccount> reply = call(cb -> members.getUserInfo2(userNum, cb));
        return reply.data.info;
    }

    @Test
    public void editsReachTheBackendAndShowAfterReload() {
        int me = signIn("editor").info.userNum;
        MainActivity main = fromMain(R.id.btn_my);
        DefaultActivity profile = openProfile(main);
        MyProfileFragment fragment = MyTab.hosted(profile, "MyProfileFragment");
        ((EditText) profile.findViewById(R.id.txt_nickname)).setText("Star Gazer");
        click(profile, R.id.txt_gender);
        pick(fragment.getChildFragmentManager(), "dlg_choose_gender", profile.getString(R.string.female));
        click(profile, R.id.txt_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March. The screen shows 1995.03.07 and the
        // backend stores 1995-03-07.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1995.03.07", text(profile, R.id.txt_birthday));
        click(profile, R.id.ab_close);
        // Closing saves and then finishes the screen, so isFinishing turning true marks the save
        // as done.
        waitFor("the save", profile::isFinishing);

        WFAccount.AccountInfo saved = fromBackend(me);
        assertEquals("Star Gazer", saved.nickname);
        assertEquals("1995-03-07", saved.birthday);
        assertEquals(Gender.FEMALE, saved.gender);
        // The main page reloads the account after the save, so it is polled until the new name
        // shows.
        waitFor("the reload", () -> "Star Gazer".equals(text(main, R.id.txt_name)));
        DefaultActivity again = openProfile(main);
        settle();
        assertEquals("Star Gazer", text(again, R.id.txt_nickname));
        assertEquals(again.getString(R.string.female), text(again, R.id.txt_gender));
    }

    @Test
    public void nicknameIsRefusedAsCoded() {
        int me = signIn("shorty").info.userNum;
        DefaultActivity profile = openProfile(fromMain(R.id.btn_my));
        settle();
        EditText nickname = profile.findViewById(R.id.txt_nickname);
        View message = profile.findViewById(R.id.txt_nickname_msg);
        nickname.setText("a"); // the live check counts EUC-KR bytes
        // One ASCII letter is one byte, below what the live check accepts, and the message ends
        // with the too-short text.
        assertTrue(text(profile, R.id.txt_nickname_msg).endsWith(profile.getString(R.string.msg_nickname_too_short)));
        nickname.setText("\uac00"); // two bytes pass the live check
        assertEquals(View.GONE, message.getVisibility());
        click(profile, R.id.ab_close); // the save counts characters: one syllable is too short
        settle();
        // The message shows again and the screen stays open, while the backend keeps the name
        // given at signIn.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertFalse(profile.isFinishing());
        assertEquals("fan shorty", fromBackend(me).nickname);

        nickname.setText("the admin"); // the backend's word list answers NICKNAME_DENY
        assertEquals(View.GONE, message.getVisibility());
        click(profile, R.id.ab_close);
        // The deny answer comes back asynchronously, so the message's visibility is polled.
        waitFor("the answer", () -> message.getVisibility() == View.VISIBLE);
        assertTrue(text(profile, R.id.txt_nickname_msg).endsWith(profile.getString(R.string.msg_nickname_deny)));
        assertFalse(profile.isFinishing());
        assertEquals("fan shorty", fromBackend(me).nickname);
    }

    @Test
    public void recommenderCodeSucceedsOnceAndRefusesInvalidOrDuplicate() {
        String code = signIn("friend").info.recommend.getCode();
        // The first user's code is read before the second user signs in; the second user then
        // becomes WFAccount.get().
        signIn("newcomer");
        MainActivity main = fromMain(R.id.btn_my);
        DefaultActivity profile = openProfile(main);
        MyProfileFragment fragment = MyTab.hosted(profile, "MyProfileFragment");
        EditText input = profile.findViewById(R.id.et_recommend);
        input.setText("NO-SUCH-CODE");
        click(profile, R.id.btn_recommend);
        // An unknown code is refused with the invalid-code message.
        assertEquals(profile.getString(R.string.msg_recommeder_code_invalid), confirm(fragment.getChildFragmentManager(), "dlg_alert"));
        input.setText(code);
        click(profile, R.id.btn_recommend);
        confirm(fragment.getChildFragmentManager(), "dlg_alert");
        // Success also shows an alert. After it, the input is locked, the button is hidden and the
        // date row is shown.
        assertFalse(input.isEnabled());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_recommend).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_recommend_date).getVisibility());
        assertEquals(code, WFAccount.get().info.recommend.getInputCode());

        // a second screen that still holds the old account state is refused by the backend
        WFAccount.get().info.recommend.setInputDate("");
        DefaultActivity stale = openProfile(main);
        MyProfileFragment staleFragment = MyTab.hosted(stale, "MyProfileFragment");
        ((EditText) stale.findViewById(R.id.et_recommend)).setText(code);
        click(stale, R.id.btn_recommend);
        assertEquals(stale.getString(R.string.msg_recommender_code_used), confirm(staleFragment.getChildFragmentManager(), "dlg_alert"));
    }

    @Test
    public void logoutClearsTheSavedLogin() {
        WFAccount account = signIn("leaver");
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // This gives logout a stored login_id to clear.
        prefs.saveLoginInfo(new SNSAuthInfo(JoinType.KAKAO, account.info.snsId, "token")); // as the login did
        MainActivity main = fromMain(R.id.btn_my);
        DefaultActivity profile = openProfile(main);
        settle();
        click(profile, R.id.btn_logout);
        // Logout finishes the screen at once and clears both login_id and the cached account.
        // After settle, the main page shows the guest prompt.
        assertTrue(profile.isFinishing());
        assertNull(prefs.getString("login_id"));
        assertNull(WFAccount.get());
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_need_login).getVisibility());
    }

    @Test
    public void withdrawEndsAtTheStart() {
        WFAccount account = signIn("quitter");
        MainActivity main = fromMain(R.id.btn_my);
        DefaultActivity profile = openProfile(main);
        MyProfileFragment fragment = MyTab.hosted(profile, "MyProfileFragment");
        click(profile, R.id.btn_withdraw);
        settle();
        // The first dialog asks for confirmation, and the second reports completion.
        confirm(fragment.getChildFragmentManager(), "dlg_withdraw");
        assertEquals(profile.getString(R.string.msg_withdraw_completed), confirm(fragment.getChildFragmentManager(), "dlg_withdraw_done"));
        assertTrue(profile.isFinishing());
        // Withdrawal finishes the main screen too, so the app is left at its start.
        assertTrue(main.isFinishing());
        assertNull(WFAccount.get());
        BaseResponse<WFAccount> login = call(cb -> members.login2(JoinType.KAKAO, account.info.snsId, "token", cb));
        // Logging in again with the same social id reports WITHDRAW_STANDBY, so the backend
        // recorded the withdrawal.
        assertEquals("WITHDRAW_STANDBY", login.data.getState());
    }
}
