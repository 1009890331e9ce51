/*
 * Drives LoginActivity's provider buttons against the test backend, with the SNS identity each
 * provider reports set through whosfan.sns.<provider>.id system properties, and the SignUpActivity
 * that follows a new identity. Sign-up takes the agreement boxes, then star picks, then a
 * recommender code. A known identity finishes login with the account stored and nothing else
 * started; a blocked, withdrawn or cancelled sign-in leaves an alert and no account. The helpers
 * read alerts by their message resource, click rows after a fixed-size layout, and call
 * MemberService directly to seed or read members.
 */
package com.ixretor.whosfan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.RecommenderFragment;
import com.ixretor.whosfan.SignUpActivity;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.RetryEvent;
import com.ixretor.whosfan.scan.ScanActivity;
import com.ixretor.whosfan.star.FollowFragment;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Sign-in with the five providers through LoginActivity's buttons, and the sign-up that follows. */
public class LoginTest extends AppTest {
    @Test
    public void newKakaoIdentitySignsUpFollowsStarsAndEntersACode() {
        // signIn returns the new member's account, whose own recommender code is used later by the
        // fan who signs up.
        String code = signIn("7007").info.recommend.getCode(); // another fan's recommender code
        // Signs that member out so the login screen starts without an account.
        WFAccount.set(null, true);
        // 4242 has no member yet, so the Kakao login leads to sign-up.
        System.setProperty("whosfan.sns.kakao.id", "4242");
        LoginActivity login = openLogin();
        click(login, R.id.btn_kakao);
        waitFor("sign-up", login::isFinishing);
        SignUpActivity signUp = startNext(SignUpActivity.class);
        agree(signUp, true, true);
        waitFor("star list", () -> stars(signUp) != null && stars(signUp).getAdapter().getItemCount() > 0);

        RecyclerView list = stars(signUp);
        assertEquals("recommended first, then the first page", 2 + 25, list.getAdapter().getItemCount());
        clickItem(list, 0); // Nova, recommended
        // Scrolling far past the end loads the next page: 2 recommended + 25 grows to 2 + 30, five
        // more stars.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 2 + 30);
        search(signUp, "Echo");
        // The search result replaces the list, so Echo is row 0.
        clickItem(stars(signUp), 0);
        click(signUp, R.id.btn_next);
        waitFor("recommender", () -> fragment(signUp, RecommenderFragment.class) != null);

        // Read from the server, so both follows were stored, in pick order, by the time the
        // recommender step shows.
        assertEquals(List.of("Nova", "Echo"), names(following(WFAccount.get())));

        enterCode(signUp, "WF-NOBODY");
        // An unknown code gets the invalid-code alert; alert also closes it so the next alert can
        // be told apart.
        assertEquals(R.string.msg_recommeder_code_invalid, alert(signUp));
        enterCode(signUp, code);
        waitFor("credit message", () -> fragment(signUp, RecommenderFragment.class).getChildFragmentManager().findFragmentByTag("dlg_alert") != null);
        // The accepted code is saved on the account as its input code.
        assertEquals(code, WFAccount.get().info.recommend.getInputCode());
        click(signUp, R.id.btn_start);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void signUpRules() {
        String code = signIn("7008").info.recommend.getCode();
        WFAccount.set(null, true);
        System.setProperty("whosfan.sns.kakao.id", "4343");
        LoginActivity login = openLogin();
        click(login, R.id.btn_kakao);
        waitFor("sign-up", login::isFinishing);
        SignUpActivity signUp = startNext(SignUpActivity.class);

        agree(signUp, true, false); // both boxes are required
        assertEquals(R.string.msg_service_agree_required, alert(signUp));
        assertNull("no join without both boxes", WFAccount.get());
        agree(signUp, true, true);
        waitFor("star list", () -> stars(signUp) != null && stars(signUp).getAdapter().getItemCount() > 0);

        click(signUp, R.id.btn_next); // no star picked
        assertEquals(R.string.msg_follow_required, alert(signUp));
        for (int i = 2; i < 8; i++) clickItem(stars(signUp), i); // six stars: the sixth is refused
        // Positions 2 to 7 are six taps; the sixth is refused, leaving five followed, as checked
        // after next.
        assertEquals(R.string.msg_follow_limited, alert(signUp));

        search(signUp, "Zed"); // no such star: ask for it to be added
        View addStar = signUp.findViewById(R.id.pnl_add_star);
        assertEquals(View.VISIBLE, addStar.getVisibility());
        addStar.performClick();
        settle();
        // The add-star dialog is a child of FollowFragment, and its completion dialog is a child
        // of that dialog.
        AlertDialogFragment dialog = (AlertDialogFragment) fragment(signUp, FollowFragment.class).getChildFragmentManager().findFragmentByTag("dlg_addstar");
        ((EditText) dialog.getDialog().findViewById(R.id.edt_name)).setText("Zed");
        dialog.getView().findViewById(R.id.btn_positive).performClick();
        waitFor("request sent", () -> dialog.getChildFragmentManager().findFragmentByTag("dlg_complete") != null);
        // The backend's log holds the request body with the typed name under star_request.
        assertTrue(backend.log().toString().contains("\"star_request\":\"Zed\""));

        click(signUp, R.id.btn_next);
        waitFor("recommender", () -> fragment(signUp, RecommenderFragment.class) != null);
        assertEquals(5, following(WFAccount.get()).size());
        enterCode(signUp, code);
        waitFor("credit message", () -> fragment(signUp, RecommenderFragment.class).getChildFragmentManager().findFragmentByTag("dlg_alert") != null);
        EventBus.getDefault().post(new RetryEvent()); // the error screen's retry sends the code again
        waitFor("answer", () -> hasAlert(signUp));
        // Sent again for the same account, the code now gets the already-used alert.
        assertEquals(R.string.msg_recommender_code_used, alert(signUp));
    }

    @Test
    public void knownIdentityLogsStraightIn() {
        System.setProperty("whosfan.sns.line.id", "seed-line-2"); // a seeded fan who follows Luna Crew
        LoginActivity login = openLogin();
        signInWith(login, R.id.btn_line);
        waitFor("login", login::isFinishing);

        assertEquals("seed-line-2", WFAccount.get().info.snsId);
        assertEquals(List.of("Luna Crew"), names(WFAccount.get().getFollowingStars()));
        assertEquals("LINE", AppPreferences.getInstance(login).getString("login_type"));
        // Login type and id are kept in AppPreferences; the failure cases check login_id stays
        // unset.
        assertEquals("seed-line-2", AppPreferences.getInstance(login).getString("login_id"));
        assertNull("no sign-up", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginPromptRunsThePendingActionAfterLogin() {
        signIn("5005");
        WFAccount.set(null, true);
        MainActivity main = fromMain(R.id.ab_scan); // scanning needs an account
        confirm(main.getSupportFragmentManager(), "dlg_login");
        // The id matches the member signIn created, so this login finds an existing account.
        System.setProperty("whosfan.sns.kakao.id", "5005");
        LoginActivity login = startNext(LoginActivity.class);
        click(login, R.id.btn_kakao);
        waitFor("login", login::isFinishing);
        settle();
        // After the login, the action waiting on the prompt runs and starts ScanActivity.
        assertEquals(ScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachProviderLogsInWithItsJoinType() {
        // Each row: the button, the expected join type, the provider's name in the property key,
        // and the SNS id.
        Object[][] providers = {
                {R.id.btn_kakao, JoinType.KAKAO, "kakao", "1001"},
                {R.id.btn_line, JoinType.LINE, "line", "line-fan"},
                {R.id.btn_facebook, JoinType.FACEBOOK, "facebook", "fb-fan"},
                {R.id.btn_naver, JoinType.NAVER, "naver", "naver-fan"},
                {R.id.btn_twitter, JoinType.TWITTER, "twitter", "2002"}};
        for (Object[] p : providers) {
            // Joining first makes the identity known, so the button logs in rather than signing
            // up, and the logged-in userNum must equal the joined one.
            int userNum = join((JoinType) p[1], (String) p[3]).info.userNum;
            System.setProperty("whosfan.sns." + p[2] + ".id", (String) p[3]);
            LoginActivity login = openLogin();
            signInWith(login, (int) p[0]);
            waitFor(p[2] + " login", login::isFinishing);
            assertEquals(p[1].toString(), WFAccount.get().info.joinType);
            assertEquals(userNum, WFAccount.get().info.userNum);
            // Signed out before the next provider so each login starts from no account.
            WFAccount.set(null, true);
        }
    }

    @Test
    public void blockedWithdrawnAndCancelledSignInsChangeNothing() {
        WFAccount gone = join(JoinType.LINE, "gone-fan");
        // Made the current account so withdraw2 runs as gone-fan, whose id then signs in to the
        // withdraw-standby alert.
        WFAccount.set(gone, true);
        AppTest.<BaseResponse<State>>call(cb -> members().withdraw2(gone.info.userNum, cb));
        // The first two cases set the LINE id; the third makes the LINE sign-in cancel.
        Object[][] cases = {
                {"whosfan.sns.line.id", "blocked-user", R.string.msg_login_black_user},
                {"whosfan.sns.line.id", "gone-fan", R.string.msg_login_withdraw_standby},
                {"whosfan.sns.line.cancel", "true", R.string.msg_sns_connect_failed}};
        for (Object[] c : cases) {
            // Signed out before each case, so the null checks below show the failed sign-in stored
            // nothing.
            WFAccount.set(null, true);
            System.setProperty((String) c[0], (String) c[1]);
            LoginActivity login = openLogin();
            signInWith(login, R.id.btn_line);
            waitFor(c[1] + " answer", () -> hasAlert(login));
            assertEquals(c[1].toString(), (int) c[2], alert(login));
            assertFalse(login.isFinishing());
            assertNull(WFAccount.get());
            assertNull(AppPreferences.getInstance(login).getString("login_id"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Cleared at the end of each case so no case inherits another's property.
            System.clearProperty((String) c[0]);
        }
    }

    // ---- steps ----

    static LoginActivity openLogin() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps a provider's button; LINE's sign-in screen answers through the activity result. */
    static void signInWith(LoginActivity login, int button) {
        click(login, button);
        settle();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Providers that start no activity for result finish here.
        if (started == null) return;
        // Taking the queued start off the application keeps later getNextStartedActivity checks
        // from seeing it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start
        Activity line = Robolectric.buildActivity(LineAuthenticationActivity.class, started.intent).setup().get();
        // The LINE screen is built from the very intent it was started with, and the result it
        // sets is handed back to the login screen as its activity result.
        shadowOf(login).receiveResult(started.intent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
    }

    static void agree(SignUpActivity signUp, boolean terms, boolean privacy) {
        ((CheckBox) signUp.findViewById(R.id.pnl_terms).findViewById(R.id.checkbox)).setChecked(terms);
        ((CheckBox) signUp.findViewById(R.id.pnl_privacy).findViewById(R.id.checkbox)).setChecked(privacy);
        // agree taps next and settles itself, so a refused join's alert is already showing when it
        // returns.
        click(signUp, R.id.btn_next);
        settle();
    }

    static void search(FragmentActivity a, String name) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(name);
        click(a, R.id.btn_search);
        // The search is over once the progress view is no longer shown.
        waitFor("search " + name, () -> a.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        settle();
    }

    static void enterCode(FragmentActivity a, String code) {
        ((EditText) a.findViewById(R.id.edt_recommender)).setText(code);
        click(a, R.id.btn_recommend);
        settle();
    }

    static RecyclerView stars(FragmentActivity a) {
        return a.findViewById(R.id.recyclerview);
    }

    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // A fixed 1080 by 400 layout after the scroll makes the list bind the row at position;
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.pnl_content);
        // Any other fragment in pnl_content gives null, which the waits read as the step not
        // reached yet.
        return type.isInstance(f) ? type.cast(f) : null;
    }

    static boolean hasAlert(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("dlg_alert") != null;
    }

    /** The message of the alert the screen shows (0: none), which is then closed. */
    static int alert(FragmentActivity a) {
        // Idling the main looper first runs any pending dialog transaction so the alert can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment f = (AlertDialogFragment) a.getSupportFragmentManager().findFragmentByTag("dlg_alert");
        if (f == null) return 0;
        // commitNow removes it at once, so a later hasAlert or alert sees only a newer alert.
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // The arguments are read from the removed fragment, which still holds them.
        return f.getArguments().getInt("messageResId");
    }

    static List<String> names(List<Star> stars) {
        List<String> out = new ArrayList<>();
        for (Star s : stars) out.add(s.getName());
        return out;
    }

    /** The account's followed stars, as the server lists them. */
    static List<Star> following(WFAccount account) {
        // Lists the follows of this account's userNum from the server, so checks cover what was
        // stored.
        return AppTest.<BaseResponse<ItemList<Star>>>call(cb -> members().getMyFollowings2(account.info.userNum, cb)).data.getItemList();
    }

    /** Joins an SNS identity through MemberService, as the sign-up does. */
    static WFAccount join(JoinType type, String id) {
        // The SNS info carries the type, the id and the fixed value "t"; the response's data is
        // the joined member's account.
        return AppTest.<BaseResponse<WFAccount>>call(cb -> members().join2(new SNSAuthInfo(type, id, "t"), "en", 0, cb)).data;
    }

    static MemberService members() {
        return ApiManager.getApi(MemberService.class);
    }
}
