/*
 * Builds the mediation server's query URLs and runs blocking HTTP calls over HttpURLConnection.
 * requestJson and post run on the caller's thread. sendEvent builds its URL at once and hands the
 * GET to one daemon thread, so events leave in submission order. Every request goes through the
 * three-argument call, which sets 3-second timeouts, POSTs a JSON body when one is given, and
 * returns the body only for a 2xx answer.
 */
package ad.mediation.sdk;

import android.content.Context;
import android.net.Uri;

import com.ixretor.whosfan.api.ApiManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The mediation server: the zone JSON of an ad key, the event log and the device profile post. The
 * URLs go through ApiManager.localUrl, so the local server answers when one is set.
 */
public class AdApi {
    private static final String HOST = "https://appinfo.sdkvendor.example/";
    /** Events go out one at a time, in the order they happen. */
    private static final Executor EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ad-events");
        // As a daemon, a queued event does not keep the JVM alive.
        t.setDaemon(true);
        return t;
    });

    public static String buildAdUrl(AdConfig zone, String country) {
        // The query carries the zone key, the advertising id from getAdId, the country and a fixed
        // p=a; Uri.Builder percent-encodes each value.
        return Uri.parse(HOST + "zone").buildUpon().appendQueryParameter("key", zone.getZoneId())
                .appendQueryParameter("adid", zone.getAdId()).appendQueryParameter("country", country)
                .appendQueryParameter("p", "a").build().toString();
    }

    public static String getAdUrl(AdConfig zone, String country) {
        return buildAdUrl(zone, country);
    }

    /** Logs one event ("req", "load", "nofill"...) of a network entry, off the calling thread. */
    public static void sendEvent(Context context, String adType, String event, AdConfig entry) {
        Uri.Builder b = Uri.parse(HOST + "event").buildUpon().appendQueryParameter("type", adType)
                .appendQueryParameter("event", event);
        // Without an entry, the event carries only its type and name.
        if (entry != null) {
            b.appendQueryParameter("key", entry.getZoneId()).appendQueryParameter("network", entry.getAdType())
                    .appendQueryParameter("advidx", entry.getAdvIdx()).appendQueryParameter("areaidx", entry.getAreaIdx())
                    .appendQueryParameter("order", String.valueOf(entry.getOrder())).appendQueryParameter("session", entry.getSessionId());
        }
        final String url = b.build().toString();
        // Only the request runs on the executor; the URL is already fixed, and the response body
        // is thrown away.
        EVENTS.execute(() -> call(url, null));
    }

    public static void trackEvent(Context context, String adType, String event, AdConfig entry) {
        sendEvent(context, adType, event, entry);
    }

    /** GETs the URL and parses the answer; null when it fails. */
    public static JSONObject requestJson(String url) {
        try {
            String body = call(url, null);
            // A failed call or a non-2xx answer gives null here; a body that is not a JSON object
            // throws and also ends as null.
            return body == null ? null : new JSONObject(body);
        } catch (Exception e) {
            AdLogger.log("", "requestJson error : " + e);
            return null;
        }
    }

    /** POSTs the JSON and returns the HTTP status ("" when it fails). */
    public static String post(String url, JSONObject data) {
        // The one-slot array lets call report the status next to its body result; it stays "" if
        // the call fails before a response code is read.
        String[] status = {""};
        call(url, data, status);
        return status[0];
    }

    private static String call(String url, JSONObject data) {
        // A throwaway status slot, for callers that need only the body.
        return call(url, data, new String[1]);
    }

    private static String call(String url, JSONObject data, String[] status) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(ApiManager.localUrl(url)).openConnection();
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);
            if (data != null) {
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setDoOutput(true);
                try (OutputStream out = con.getOutputStream()) {
                    out.write(data.toString().getBytes(Charset.forName("UTF-8")));
                }
            }
            // The status is stored before the 2xx check, so post still returns, for example, "404"
            // when no body is read.
            status[0] = String.valueOf(con.getResponseCode());
            // Integer division groups the codes: 204/100 = 2 goes on, while 302/100 = 3 returns
            // null.
            if (con.getResponseCode() / 100 != 2) return null;
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read gives -1 at end of stream, which ends the loop; the chunks are joined and
                // decoded as UTF-8 only once all are read.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            AdLogger.log("", "AdApi " + url + " : " + e);
            return null;
        } finally {
            // Runs on every path, the early null return for non-2xx included.
            if (con != null) con.disconnect();
        }
    }
}
