// Stand-in for the app's chart-site servers (api/apiv2: https://api3v.chartsite.example/,
// https://event.chartsite.example/, http://websocket.chartsite.example/): the IxretorBaseResponse
// envelope {"code":"SUCCESS","resultData":{...}}, charts ranked from the seed values plus live state
// (album certifications, follows), album certification by barcode and QR code, votes and tickets.
package backend;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import backend.LocalBackend.Fail;
import backend.Store.*;

import static backend.Store.obj;

final class StackB {
    static final List<String> TERMS = List.of("real", "daily", "weekly", "monthly", "yearly");

    static void install(LocalBackend b) {
        Store s = b.store;
        LocalBackend.Router api = new LocalBackend.Router(""), ev = new LocalBackend.Router(""), ws = new LocalBackend.Router("");
        b.apis.put("api3v.chartsite.example", api);
        b.apis.put("event.chartsite.example", ev);
        b.apis.put("websocket.chartsite.example", ws);

        api.on("GET", "ranking/dashboard/{type}", 'B', q -> {
            String type = q.a(0).toUpperCase(Locale.ROOT);
            if (!s.d.charts.containsKey(type)) throw new Fail(-1000, "FAIL");
            JsonObject o = new JsonObject();
            if (type.equals("CROWN")) s.d.charts.get(type).stream().flatMap(e -> e.v.keySet().stream()).distinct().forEach(y -> o.add(y, obj("list", crown(s, y))));
            else for (String t : TERMS) o.add(t, obj("resultDatetime", stamp(t), "list", ranked(s, type, t).stream().map(e -> termRow(s, e)).collect(Collectors.toList())));
            return o;
        });
        api.on("POST", "certification/hats", 'B', q -> {
            JsonObject rec = q.json().getAsJsonObject("data").getAsJsonArray("salesData").get(0).getAsJsonObject();
            return obj("result", certify(s, b.me(q), s.album(rec.get("albumIdx").getAsString()), rec.has("qrCode") && !rec.get("qrCode").isJsonNull() ? rec.get("qrCode").getAsString() : null, q.h("language")));
        });
        api.on("GET", "metadata/info/search/barcode", 'B', q -> {
            Album a = s.albumByBarcode(String.valueOf(q.q("barcode")).trim());
            if (a == null) throw new Fail(-5000, "ALBUM_NOT_FOUND");
            Star st = s.star(a.star_num);
            return obj("result", obj("album", obj("albumIdx", a.album_num, "albumName", a.name, "orginName", a.title, "barcode", a.barcode,
                    "albumImg", "/album/" + a.album_num + ".jpg", "artist", obj("artistName", st == null ? "" : st.name, "ent", a.entertainment))));
        });

        ev.on("GET", "api/event/contents/list/{category}/{orderby}/{limit}", 'B', q -> {
            String order = q.a(1), lang = q.q("lang") == null ? "en" : q.q("lang");
            int limit = Integer.parseInt(q.a(2));
            List<Vote> l = s.d.votes.stream().filter(v -> order.equalsIgnoreCase(s.voteStatus(v))).limit(limit).collect(Collectors.toList());
            return obj("category", q.a(0), "orderby", order, "result", l.stream().map(v -> obj(
                    "detail", obj("eventStatus", s.voteStatus(v), "firstTargetName", leader(v), "isLive", "ongoing".equals(s.voteStatus(v)),
                            "eventPeriod", Store.period(s.at(v.start)) + " (UTC) ~ " + Store.period(s.at(v.end)) + " (UTC)"),
                    "langCode", lang, "eventIdx", v.eventIdx, "eventType", v.eventType, "title", v.title, "priority", String.valueOf(s.d.votes.indexOf(v) + 1),
                    // A MISSION card opens the event screen of the event its information names.
                    "information", "MISSION".equals(v.eventType) ? String.valueOf(v.event) : v.information)).collect(Collectors.toList()));
        });
        ev.on("GET", "api/user/detail", 'B', q -> {
            User u = s.byToken(q.q("token"));
            if (u == null) throw new Fail(-3003, "TOKEN_ERROR");
            return obj("result", obj("coin", u.coin, "credit", s.balance(u), "userProductList", s.d.config.products.stream().map(p -> obj(
                    "product", obj("productIdx", p.productIdx, "productType", p.productType, "name", p.name), "value", u.tickets.getOrDefault(p.productIdx, 0)))
                    .collect(Collectors.toList())));
        });

        ws.on("GET", "realTime/global/first", 'J', q -> obj("logData", s.d.auths.stream().sorted(Comparator.comparingLong(x -> -x.time)).limit(20)
                .map(x -> obj("album_idx", Integer.parseInt(x.album_num), "country_name", x.country, "reg_ymdt", Store.ts(x.time).substring(0, 19)))
                .collect(Collectors.toList())));
    }

    /** Certifies one album purchase by its one-time QR code; answers SUCCESS or an HT_CC_* code. */
    static String certify(Store s, User u, Album a, String qr, String language) {
        if (u == null) return "HT_CC_901";
        if (a == null || qr == null || qr.isBlank() || !a.qr_codes.isEmpty() && !a.qr_codes.contains(qr)) return "HT_CC_702";
        if (s.d.auths.stream().anyMatch(x -> qr.equals(x.qr) && x.album_num.equals(a.album_num))) return "HT_CC_902";
        Auth x = new Auth();
        x.user_num = u.user_num; x.album_num = a.album_num; x.qr = qr; x.time = System.currentTimeMillis();
        String[] loc = String.valueOf(language).split("[-_]");
        x.country = loc.length > 1 ? new Locale("", loc[1]).getDisplayCountry(Locale.ENGLISH) : "Unknown";
        s.d.auths.add(x);
        s.credit(u, s.d.config.album_credit, 1, "Album: " + a.name);
        s.count(u, "album");
        return "SUCCESS";
    }

    // ---- charts ----
    record Row(Rank e, double value, int rank, int diff, double live) {}

    /** Live growth of an entry: certifications of its album, or the users following its star. */
    static double live(Store s, Rank e) {
        if (e.album != null) return s.d.auths.stream().filter(x -> x.album_num.equals(e.album)).count();
        Star st = s.star(e.star);
        return st == null ? 0 : s.followers(st);
    }

    /** Ranked by seed value plus live growth; rankDiff against the ranking by seed value alone. */
    static List<Row> ranked(Store s, String type, String term) {
        List<Rank> l = s.d.charts.getOrDefault(type, List.of());
        List<Rank> before = new ArrayList<>(l), now = new ArrayList<>(l);
        before.sort(Comparator.comparingDouble(e -> -e.v.getOrDefault(term, 0.0)));
        now.sort(Comparator.comparingDouble(e -> -(e.v.getOrDefault(term, 0.0) + live(s, e))));
        List<Row> out = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            Rank e = now.get(i);
            out.add(new Row(e, e.v.getOrDefault(term, 0.0) + live(s, e), i + 1, before.indexOf(e) - i, live(s, e)));
        }
        return out;
    }

    static String num(double v) { return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }

    static String stamp(String term) {
        long now = System.currentTimeMillis();
        return Store.period(term.equals("real") ? now - now % 3_600_000L : now - Store.DAY).substring(0, term.equals("real") ? 16 : 10);
    }

    static JsonObject termRow(Store s, Row r) {
        Album a = r.e().album == null ? null : s.album(r.e().album);
        Star st = s.star(a != null ? a.star_num : r.e().star);
        String name = st == null ? "" : st.name, lang = st == null ? "" : st.name_lang;
        return obj("rank", r.rank(), "rankDiff", r.diff(), "targetIdx", a != null ? a.album_num : String.valueOf(r.e().star),
                "targetImg", a != null ? "/image/album/" + a.album_num + ".jpg" : "/image/artist/SH" + r.e().star + ".jpg",
                "targetName", a != null ? a.name : name, "value", num(r.value()),
                "detail", obj("entertainment", a != null ? a.entertainment : st == null ? "" : st.entertainment, "artistName", name,
                        "artistNameLang", lang, "beforeSalesVolumeDiff", "+" + num(r.live())));
    }

    static List<JsonObject> crown(Store s, String year) {
        List<Rank> l = s.d.charts.get("CROWN").stream().filter(e -> e.v.containsKey(year))
                .sorted(Comparator.comparingDouble(e -> -e.v.get(year))).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (Rank e : l) {
            Star st = s.star(e.star);
            out.add(obj("entertainmentName", st == null ? "" : st.entertainment, "artistIdx", e.star, "total", e.v.get(year).intValue(),
                    "artistName", st == null ? "" : st.name, "artistNameLang", st == null ? "" : st.name_lang, "rank", out.size() + 1));
        }
        return out;
    }

    /** Stack A's rank/{type}/{term}: the same ranking as the dashboard, as a ChartList. */
    static JsonObject rankList(Store s, String type, String term, User me) {
        String t = type.toUpperCase(Locale.ROOT), tm = term == null || term.isBlank() ? "real" : term.toLowerCase(Locale.ROOT);
        if (!s.d.charts.containsKey(t) || t.equals("CROWN") || !TERMS.contains(tm)) throw new Fail(-1000, "PARAM_ERROR");
        JsonObject o = Store.page(ranked(s, t, tm), 0, 0, r -> {
            Album a = r.e().album == null ? null : s.album(r.e().album);
            return obj("rank", r.rank(), "rank_diff", r.diff(), "rank_point", r.value(), "sales_volume", r.value(),
                    "album", a == null ? null : s.jAlbum(a, s.at(a.days)), "star", s.jStar(s.star(a != null ? a.star_num : r.e().star), me));
        });
        o.addProperty("rank_date", Store.ts(System.currentTimeMillis()));
        return o;
    }

    static String leader(Vote v) { return v.candidates.stream().max(Comparator.comparingInt(c -> c.votes)).map(c -> c.name).orElse(""); }
}
