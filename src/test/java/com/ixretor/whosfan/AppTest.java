package com.ixretor.whosfan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        System.clearProperty("whosfan.server");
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
        AtomicReference<BaseResponse<WFAccount>> reply = new AtomicReference<>();
        ApiManager.getApi(MemberService.class).join2(info, "en", 0, new ApiCallback<BaseResponse<WFAccount>>() {
            @Override
            protected void onError(Throwable t) {
                fail("join failed: " + t);
            }

            @Override
            protected void onResponse(BaseResponse<WFAccount> response) {
                reply.set(response);
            }
        });
        waitFor("join", () -> reply.get() != null);
        WFAccount.set(reply.get().data, false);
        return reply.get().data;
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

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        shadowOf(Looper.getMainLooper()).idle(); // a user's taps are never in the same frame
        view.performClick();
    }

    /** Taps the row of a dialog fragment that shows this text (a chooser's item, a button). */
    public static void pick(androidx.fragment.app.DialogFragment dialog, String text) {
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        dialog.requireView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(v -> !v.hasOnClickListeners());
        if (rows.isEmpty()) fail("no row " + text);
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view tree out on a tall screen, so lists bind every row (views settle after it). */
    public static void layOut(View root) {
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the local backend answers to GET http(s)://HOST/PATH, as the app's URL rewrite sends it. */
    public static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(ApiManager.localUrl(url)).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
