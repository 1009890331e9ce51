package com.ixretor.whosfan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.data.app.VersionInfo;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.player.PlaybackService;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the app's tests: a fresh local backend for every test, the app pointed at it through the
 * whosfan.server setting, and helpers that let the app's asynchronous calls finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = LocalBackend.start(0);
        System.setProperty("whosfan.server", backend.baseUrl());
        // Static state that outlives one test's application: the signed-in account and the
        // subscribers of the default EventBus.
        WFAccount.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click debounce is static and re-armed by a post to the main looper, which
        // a test that ends right after a click never runs.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // and the app's singletons that keep the last test's preferences and version answer
        for (Class<?> c : new Class<?>[]{AppPreferences.class, VersionInfo.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Robolectric's bindService hands over only a binder set beforehand: the video player's
        // PlaybackService is created and offered as a device would on bind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(),
                PlaybackService.class), Robolectric.buildService(PlaybackService.class).create().get().onBind(null));
    }

    @After
    public void stopBackend() {
        // the settings a test gives the app and the stand-ins: server, sign-in identities, picked images
        System.getProperties().keySet().removeIf(k -> k.toString().matches("whosfan\\.(server|sns\\..+|picker\\..+)"));
        backend.stop();
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending work settle: the main looper, and replies that come back within a moment. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the app's last startActivity call asked for. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startNext(Class<A> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, next).setup();
        return controller.get();
    }

    /**
     * Signs a new Kakao identity up through the app's own MemberService (join2, as the sign-up
     * flow does) and keeps the account the way the app does after a login.
     */
    public static WFAccount signIn(String snsId) {
        SNSAuthInfo info = new SNSAuthInfo(JoinType.KAKAO, snsId, "token-" + snsId);
        info.nickname = "fan " + snsId;
        info.email = snsId + "@mail.example";
        WFAccount account = AppTest.<BaseResponse<WFAccount>>call(cb -> ApiManager.getApi(MemberService.class).join2(info, "en", 0, cb)).data;
        WFAccount.set(account, false);
        return account;
    }

    /** Logs a known (seeded) Kakao identity in through MemberService, as the login screen does. */
    public static WFAccount logIn(String snsId) {
        WFAccount account = AppTest.<BaseResponse<WFAccount>>call(cb -> ApiManager.getApi(MemberService.class).login2(JoinType.KAKAO, snsId, "token-" + snsId, cb)).data;
        WFAccount.set(account, false);
        return account;
    }

    /** Makes one of the app's own API calls (cb -> service.x(..., cb)) and waits for its answer. */
    public static <T> T call(java.util.function.Consumer<ApiCallback<T>> request) {
        AtomicReference<T> reply = new AtomicReference<>();
        boolean[] done = {false};
        request.accept(new ApiCallback<T>() {
            @Override
            protected void onError(Throwable t) {
                fail("call failed: " + t);
            }

            @Override
            protected void onResponse(T response) {
                reply.set(response);
                done[0] = true;
            }
        });
        waitFor("reply", () -> done[0]);
        return reply.get();
    }

    /** Starts Main and taps one of its buttons (a tab, a toolbar button). */
    public static MainActivity fromMain(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, button);
        settle();
        return main;
    }

    /** Opens a whosfan:// link the way a notification does (MainActivity routes it); returns the screen it started. */
    public static <A extends Activity> A openLink(String link, Class<A> screen) {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return startNext(screen);
    }

    /** Builds the activity that `from` started for a result. */
    public static <A extends Activity> A startedForResult(Activity from, Class<A> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        if (next == null || !next.intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started for a result, got " + (next == null ? null : next.intent));
        }
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the finished activity's result back to the one that started it. */
    public static void returnResult(Activity from, Activity done) {
        if (!done.isFinishing()) fail(done.getClass().getSimpleName() + " has not finished");
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        shadowOf(Looper.getMainLooper()).idle(); // a user's taps are never in the same frame
        view.performClick();
    }

    /** Taps the row that shows this text in the dialog fragment under the tag (a chooser's item, a button). */
    public static void pick(FragmentManager fm, String tag, String text) {
        waitFor("dialog " + tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        fm.findFragmentByTag(tag).requireView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(v -> !v.hasOnClickListeners());
        if (rows.isEmpty()) fail("no row " + text + " in " + tag);
        rows.get(0).performClick();
        settle();
    }

    /** Presses OK on the alert dialog fragment under the tag; returns its message. */
    public static String confirm(FragmentManager fm, String tag) {
        waitFor("dialog " + tag, () -> fm.findFragmentByTag(tag) != null);
        View dialog = fm.findFragmentByTag(tag).requireView();
        String message = ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
        return message;
    }

    /** Lays a view tree out on a tall screen, so lists bind every row (the looper settles before it). */
    public static void layOut(View root) {
        // Idles first: a layout pass that the looper runs would size the list back to the screen.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
        }
    }

    /** The screen's list (R.id.recyclerview), laid out so that its rows exist. */
    public static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        layOut(list);
        return list;
    }

    /** What the local backend answers to GET http(s)://HOST/PATH, as the app's URL rewrite sends it. */
    public static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(ApiManager.localUrl(url)).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
