// Stand-in for the ad mediation server (appinfo.sdkvendor.example): the zone JSON of an ad key, built
// from the "ad_zones" of the data file (each network by its adtype id), the event log
// (GET /event?type=&event=&network=...) that tests read back, and the device profile post.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import consent.AdNetworkNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AdZones {
    private AdZones() { }

    static Object answer(LocalBackend b, LocalBackend.Req r) {
        switch (r.path) {
            case "zone": return zone(b.store.d.ad_zones, r.q("key"));
            case "event":
                Map<String, String> e = new TreeMap<>(r.query);
                e.put("name", e.get("network") == null ? "" : AdNetworkNames.getNetworkName(e.get("network")));
                b.store.log.add(Store.obj("ad_event", e));
                return Store.obj("result", "OK");
            default:
                b.store.log.add(Store.obj("device", r.json()));
                return Store.obj("result", "OK");
        }
    }

    /**
     * The zone's networks in the file's order: order and advidx are the 1-based position, adv_price the
     * price as written, adcode/pubid the unit ids (blank: the network has no fill).
     */
    static JsonObject zone(JsonObject zones, String key) {
        JsonObject z = key == null || zones == null ? null : zones.getAsJsonObject(key);
        if (z == null) return Store.obj("command", "nozone");
        JsonObject ads = new JsonObject();
        JsonArray list = z.getAsJsonArray("ads");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            ads.add("ad" + (i + 1), Store.obj("adtype", s(a, "adtype"), "adcode", s(a, "adcode"),
                    "pubid", s(a, "pubid"), "passback", s(z, "passback"), "advidx", String.valueOf(i + 1), "areaidx", key + "-" + (i + 1),
                    "order", i + 1, "adweight", "1", "width", s(a, "width"), "height", s(a, "height"),
                    "adv_price", a.has("price") ? a.get("price").getAsString() : "0"));
        }
        JsonObject out = Store.obj("command", "ok", "type", s(z, "type"), "ads", ads);
        if (z.has("label") && z.get("label").getAsBoolean()) out.add("label_service", Store.obj("isL", "t", "isA", "f"));
        return out;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The ad events the app has sent so far (each the event's query: type, event, network, key...; name = network name). */
    public static List<Map<String, String>> events(LocalBackend b) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (b.store) {
            for (JsonElement e : b.store.log) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("ad_event")) continue;
                Map<String, String> m = new TreeMap<>();
                e.getAsJsonObject().getAsJsonObject("ad_event").entrySet().forEach(kv -> m.put(kv.getKey(), kv.getValue().getAsString()));
                out.add(m);
            }
        }
        return out;
    }
}
