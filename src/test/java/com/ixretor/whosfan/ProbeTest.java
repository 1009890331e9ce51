package com.ixretor.whosfan;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProbeTest extends AppTest {
    @Test public void links() {
        signIn("prober");
        MainActivity main = StartTest.toMain(null);
        settle();
        String[] links = {"whosfan://chart", "whosfan://chart/album", "whosfan://chart/crown", "whosfan://my/posts", "whosfan://my/albums", "whosfan://my/stamps",
            "whosfan://my/credits", "whosfan://my/coins", "whosfan://my/settings", "whosfan://content/1", "whosfan://event/1", "whosfan://star/1/video",
            "whosfan://star/1/write", "whosfan://vote/1", "whosfan://open?url=http%3A%2F%2Fplay.example%2Fx", "https://play.example/y"};
        for (String l : links) {
            try {
                main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(l)));
                settle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                String shown = "";
                if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("com.ixretor.whosfan")) {
                    Class<? extends android.app.Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class);
                    android.app.Activity a = Robolectric.buildActivity(c, next).setup().get();
                    settle();
                    shown = a.getClass().getSimpleName();
                    if (a instanceof androidx.fragment.app.FragmentActivity) for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) shown += " " + f.getClass().getSimpleName();
                }
                System.out.println("PROBE " + l + " -> " + (next == null ? "(main) " + MainTest.shown(main).getClass().getSimpleName() : next) + " | " + shown);
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + l + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
