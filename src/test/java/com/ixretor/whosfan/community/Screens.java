package com.ixretor.whosfan.community;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.data.user.WFAccount;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the community, feed and search tests. */
public final class Screens {
    private Screens() {}

    /** Waits for the fragment of this type that shows on screen (a pager's current page, also in a child pager). */
    public static <F extends Fragment> F shown(FragmentManager fm, Class<F> type) {
        AtomicReference<F> found = new AtomicReference<>();
        AppTest.waitFor(type.getSimpleName(), () -> { found.set(shownOrNull(fm, type)); return found.get() != null; });
        return found.get();
    }

    private static <F extends Fragment> F shownOrNull(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getUserVisibleHint() && f.getView() != null) return type.cast(f);
            F child = f.isAdded() ? shownOrNull(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The fragment's list after a layout pass. */
    public static RecyclerView rows(Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static HeaderRecyclerAdapter<?, ?> items(Fragment f) {
        return (HeaderRecyclerAdapter<?, ?>) rows(f).getAdapter();
    }

    /** The view of item i (headers not counted), brought on screen. */
    public static View row(Fragment f, int i) {
        RecyclerView rv = rows(f);
        int position = i + rv.getAdapter().getItemCount() - ((HeaderRecyclerAdapter<?, ?>) rv.getAdapter()).getRealItemCount();
        rv.scrollToPosition(position);
        rows(f);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /** Scrolls to the end of the list, as the user does to load the next page. */
    public static void scrollToEnd(Fragment f) {
        RecyclerView rv = rows(f);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rows(f);
    }

    /** Asks the local backend's API (as the signed-in user, if any) directly, to check its state. */
    public static JsonObject api(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("whosfan.server") + "/api.service.example/live/" + path).openConnection();
            c.setRequestMethod(method);
            WFAccount account = WFAccount.get();
            if (account != null) c.setRequestProperty("authorizationToken", account.authorizationToken);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }
}
