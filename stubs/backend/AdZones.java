// Stand-in for the ad mediation server (appinfo.sdkvendor.example): the zone JSON of an ad key, built
// from the "ad_zones" of the data file (networks named as consent/AdNetworkNames names them), the event
// log (GET /event?type=&event=&network=...) that tests read back, and the device profile post.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AdZones {
    /** The network ids the app's ad code switches on, by the names consent/AdNetworkNames gives them. */
    static final Map<String, String> NETWORKS = Map.of("Google AdMob", "ce56da00-1a18-11e9-9ed2-02c31b446301",
            "Google Ad Manager", "41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Mobon", "259737b6-b23d-11e7-8214-02c31b446301",
            "Facebook", "9868ea6b-5afd-11e7-8214-02c31b446301", "ADOP", "2d4833cf-330b-11e8-bbc3-02c31b446301",
            "ADOP REWARD", "143e7311-4538-11e9-9e1d-02c31b446301", "Adpie", "c7923801-a94e-11ea-8e02-021baddf8c08",
            "Mopub", "3419a3a1-4bc1-11ea-a87c-02c31b446301", "Adfit", "5e0ce4ec-57ec-4dbd-9703-dc330d027c40",
            "Cauly", "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63");

    private AdZones() { }

    static Object answer(LocalBackend b, LocalBackend.Req r) {
        switch (r.path) {
            case "zone": return zone(b.store.d.ad_zones, r.q("key"));
            case "event":
                Map<String, String> e = new TreeMap<>(r.query);
                e.put("name", NETWORKS.entrySet().stream().filter(n -> n.getValue().equals(e.get("network")))
                        .map(Map.Entry::getKey).findFirst().orElse(""));
                b.store.log.add(Store.obj("ad_event", e));
                return Store.obj("result", "OK");
            default:
                b.store.log.add(Store.obj("device", r.json()));
                return Store.obj("result", "OK");
        }
    }

    /**
     * The zone's networks in the file's order: order and advidx are the 1-based position, adv_price an
     * integer string, adcode/pubid the unit ids (blank: the network has no fill).
     */
    static JsonObject zone(JsonObject zones, String key) {
        JsonObject z = key == null || zones == null ? null : zones.getAsJsonObject(key);
        if (z == null) return Store.obj("command", "nozone");
        JsonObject ads = new JsonObject();
        JsonArray list = z.getAsJsonArray("ads");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            ads.add("ad" + (i + 1), Store.obj("adtype", NETWORKS.getOrDefault(s(a, "net"), s(a, "net")), "adcode", s(a, "adcode"),
                    "pubid", s(a, "pubid"), "passback", s(z, "passback"), "advidx", String.valueOf(i + 1), "areaidx", key + "-" + (i + 1),
                    "order", i + 1, "adweight", "1", "width", s(a, "width"), "height", s(a, "height"),
                    "adv_price", String.valueOf(a.has("price") ? a.get("price").getAsInt() : 0), "region", ""));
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
