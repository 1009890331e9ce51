// Stand-in for the app's main API server (https://api.service.example/live/, the app's api/*Api.java):
// every endpoint answers with the BaseResponse envelope {"result":{"code":1,...},"data":{...}}, computed
// from the in-memory state in Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Req;
import backend.Store.*;

import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.state;

final class StackA {
    private final LocalBackend b;
    private final Store s;

    private StackA(LocalBackend b) { this.b = b; this.s = b.store; }

    static void install(LocalBackend b) {
        StackA a = new StackA(b);
        LocalBackend.Router r = new LocalBackend.Router("live/");
        b.apis.put("api.service.example", r);
        a.app(r); a.members(r); a.contents(r); a.comments(r); a.events(r); a.albums(r);
    }

    private Config cfg() { return s.d.config; }
    private int off(Req q) { return q.qi("offset", 0); }
    private int lim(Req q) { return q.qi("limit", 25); }
    private JsonObject contentPage(List<Content> l, Req q, User me) { return Store.page(l, off(q), lim(q), c -> s.jContent(c, me)); }
    private Content needContent(int code) { Content c = s.content(code); if (c == null) throw new Fail(-5000, "CLOSED_DATA"); return c; }

    // ---- app: version and the video play log ----
    private void app(LocalBackend.Router r) {
        r.on("GET", "version", 'A', q -> obj("state", "SUCCESS", "min_ver", cfg().min_ver, "max_ver", cfg().max_ver));
        // The play_log URLs of contents/play/{c}: the mark with count=1 counts one full play.
        r.on("GET", "log/play", 'A', q -> {
            Content c = needContent(q.qi("contents_code", 0));
            JsonObject out = ok();
            if (!"1".equals(q.q("count"))) return out;
            c.play_count++;
            User me = b.me(q);
            if (me != null) out.add("stampAlert", s.count(me, "play"));
            return out;
        });
        r.on("POST", "log/share", 'A', q -> {
            s.log.add(obj("share", q.json()));
            if ("contents".equalsIgnoreCase(q.s("type")) || "content".equalsIgnoreCase(q.s("type"))) {
                Content c = s.content(Integer.parseInt(q.s("code")));
                if (c != null) c.share_count++;
            }
            return ok();
        });
        r.on("GET", "rank/{type}/{term}", 'A', q -> StackB.rankList(s, q.a(0), q.a(1), b.me(q)));
        r.on("GET", "charttooltip", 'A', q -> {
            String type = String.valueOf(q.q("type")).toUpperCase(Locale.ROOT), term = q.q("term") == null || q.q("term").isEmpty() ? "real" : q.q("term");
            List<StackB.Row> l = StackB.ranked(s, type, term);
            return obj("state", "SUCCESS", "charttooltip", obj("contents", "The " + type + " chart (" + term + ") ranks " + l.size()
                    + " entries by sales plus live certifications and follows" + (l.isEmpty() ? "." : "; " + StackB.termRow(s, l.get(0)).get("targetName").getAsString() + " leads.")));
        });
    }

    // ---- members: login, join, profile, follows, credits, stamps, letter, recommend ----
    private void members(LocalBackend.Router r) {
        r.on("POST", "login", 'A', q -> {
            String type = q.s("join_type"), id = q.s("user_id");
            if (id != null && cfg().black_users.contains(id)) return state("USER_BLACK");
            User u = s.active(type, id);
            if (u == null) {
                boolean left = s.d.users.stream().anyMatch(x -> "withdraw".equals(x.status) && id != null && id.equals(x.user_id) && x.join_type.equalsIgnoreCase(type));
                return state(left ? "WITHDRAW_STANDBY" : "JOIN_NEED");
            }
            return login(u);
        });
        r.on("POST", "join", 'A', q -> {
            String type = q.s("join_type"), id = q.s("user_id"), email = q.s("email");
            if (type == null || id == null || id.isEmpty()) throw new Fail(-1000, "PARAM_ERROR");
            if (s.active(type, id) != null) return state("JOIN_DUPLICATE");
            if (email != null && !email.isEmpty() && s.d.users.stream().anyMatch(x -> "active".equals(x.status) && email.equalsIgnoreCase(x.email)))
                return state("EMAIL_DUPLICATE");
            User u = new User();
            u.user_num = s.next(); u.join_type = type.toUpperCase(Locale.ROOT); u.user_id = id; u.email = email;
            u.nickname = q.s("name") == null || q.s("name").isBlank() ? "fan" + u.user_num : q.s("name");
            u.profile = q.s("profile_url"); u.birthday = q.s("birthday"); u.gender = q.s("gender"); u.language = q.s("language");
            u.code = Store.codeFor(u.user_num); u.created = System.currentTimeMillis(); u.coin = cfg().coin;
            for (Product p : cfg().products) u.tickets.put(p.productIdx, p.start);
            s.credit(u, cfg().join_credit, 1, "Welcome credit");
            s.d.users.add(u);
            return login(u);
        });
        r.on("GET", "users/{n}", 'A', q -> s.jAccount(b.self(q, q.ai(0)), q.h("authorizationToken")));
        r.on("PUT", "users/{n}", 'A', q -> {
            User u = b.self(q, q.ai(0));
            String nick = q.s("nickname");
            if (nick != null && !nick.equals(u.nickname)) {
                String low = nick.toLowerCase(Locale.ROOT);
                if (cfg().banned_words.stream().anyMatch(w -> low.contains(w.toLowerCase(Locale.ROOT)))
                        || s.d.users.stream().anyMatch(x -> x != u && "active".equals(x.status) && nick.equalsIgnoreCase(x.nickname)))
                    return state("NICKNAME_DENY");
                u.nickname = nick;
            }
            if (q.s("birthday") != null) u.birthday = q.s("birthday");
            if (q.s("gender") != null) u.gender = q.s("gender");
            return ok();
        });
        r.on("DELETE", "users/{n}", 'A', q -> {
            User u = b.self(q, q.ai(0));
            u.status = "withdraw";
            dropTokens(u);
            return ok();
        });
        r.on("POST", "users/{n}/logout", 'A', q -> {
            b.self(q, q.ai(0));
            s.tokens.remove(q.h("authorizationToken"));
            s.expiredTokens.add(q.h("authorizationToken"));
            return ok();
        });
        r.on("GET", "users/{n}/contents", 'A', q -> {
            User u = b.self(q, q.ai(0));
            return contentPage(s.sorted(s.contents(u, c -> c.writer_type == 2 && c.user_num == u.user_num), "new"), q, u);
        });
        r.on("POST", "users/{n}/star/request", 'A', q -> {
            b.self(q, q.ai(0));
            if (q.s("name") == null || q.s("name").isBlank()) return state("FAIL");
            s.log.add(obj("star_request", q.s("name"), "user_num", q.ai(0)));
            return ok();
        });
        r.on("PUT", "users/{n}/profile", 'A', q -> {
            User u = b.self(q, q.ai(0));
            LocalBackend.Part p = q.parts().stream().filter(x -> x.filename() != null).findFirst().orElse(null);
            if (p == null || p.data().length == 0) return state("FAIL");
            String name = p.filename(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            String key = "profile/" + u.user_num + "/" + System.currentTimeMillis() + "." + ext;
            s.uploads.put(key, p.data());
            u.profile = "@BASE@/upload/" + key;
            return ok();
        });
        r.on("DELETE", "users/{n}/profile", 'A', q -> { b.self(q, q.ai(0)).profile = null; return ok(); });
        r.on("GET", "users/{n}/following", 'A', q -> {
            User u = b.self(q, q.ai(0));
            return Store.page(u.follows, 0, 0, n -> s.jStar(s.star(n), u));
        });
        r.on("POST", "users/{n}/following", 'A', q -> {
            User u = b.self(q, q.ai(0));
            List<Integer> add = new ArrayList<>(); // one star, or the sign-up's "1,4,..."
            for (String n : String.valueOf(q.s("star_num")).split(",")) {
                Star st = s.star(Integer.parseInt(n.trim()));
                if (st == null) return state("FAIL");
                if (!u.follows.contains(st.star_num) && !add.contains(st.star_num)) add.add(st.star_num);
            }
            if (add.isEmpty()) return state("FOLLOWER_DUPLICATE");
            if (u.follows.size() + add.size() > cfg().follow_limit) return state("FOLLOWER_MAX");
            u.follows.addAll(add);
            return ok();
        });
        r.on("DELETE", "users/{n}/following", 'A', q -> {
            User u = b.self(q, q.ai(0));
            List<Integer> drop = new ArrayList<>(); // one star, or several comma-separated (MyFollowFragment)
            for (String n : String.valueOf(q.s("star_num")).split(",")) drop.add(Integer.valueOf(n.trim()));
            if (!u.follows.containsAll(drop) || drop.size() >= u.follows.size()) return state("FAIL");
            u.follows.removeAll(drop);
            return ok();
        });
        r.on("PUT", "users/{n}/following/order", 'A', q -> {
            User u = b.self(q, q.ai(0));
            List<Integer> order = new ArrayList<>();
            for (String n : String.valueOf(q.s("star_num")).split(",")) if (!n.isBlank()) order.add(Integer.parseInt(n.trim()));
            if (order.size() != u.follows.size() || !new HashSet<>(order).equals(new HashSet<>(u.follows))) return state("FAIL");
            u.follows.clear();
            u.follows.addAll(order);
            return ok();
        });
        r.on("GET", "users/{n}/credits", 'A', q -> credits(q, 0));
        r.on("GET", "users/{n}/credits/{type}", 'A', q -> credits(q, "earn".equalsIgnoreCase(q.a(1)) ? 1 : "use".equalsIgnoreCase(q.a(1)) ? 2 : -1));
        r.on("GET", "users/{n}/wallet", 'A', q -> {
            User u = b.self(q, q.ai(0));
            int earn = u.credits.stream().filter(c -> c.type == 1).mapToInt(c -> c.credit).sum(), use = u.credits.stream().filter(c -> c.type == 2).mapToInt(c -> c.credit).sum();
            long last = u.credits.stream().mapToLong(c -> c.time).max().orElse(u.created);
            return obj("state", "SUCCESS", "item", obj("idx", u.user_num, "balance", earn - use, "charge", 0, "earn", earn, "expire", 0,
                    "mdate", Store.ts(last), "user_num", u.user_num, "use", use, "rdate", Store.ts(u.created)));
        });
        r.on("GET", "users/{n}/stamps", 'A', q -> {
            User u = b.self(q, q.ai(0));
            String kind = q.q("type") == null ? "album" : q.q("type");
            int type = Store.STAMP_KINDS.indexOf(kind) + 1;
            List<StampRec> l = u.stamps.stream().filter(x -> x.type == type).sorted(Comparator.comparingLong(x -> -x.time)).collect(Collectors.toList());
            JsonObject o = Store.page(l, off(q), lim(q), x -> obj("idx", x.idx, "description", x.description, "user_num", u.user_num, "rdate", Store.ts(x.time),
                    "type", x.type, "title", x.title, "require_count", x.require_count));
            o.addProperty("type_count", u.counts.getOrDefault(kind, 0));
            return o;
        });
        r.on("GET", "users/{n}/letter", 'A', q -> {
            User u = b.self(q, q.ai(0));
            JsonObject o = obj("state", u.letter_date == 0 ? "NEW" : "SUCCESS", "email", u.letter_email);
            if (u.letter_date != 0) o.add("item", obj("credit", cfg().letter_credit, "email", u.letter_email, "rdate", Store.ts(u.letter_date)));
            return o;
        });
        r.on("POST", "users/{n}/letter/code", 'A', q -> {
            User u = b.self(q, q.ai(0));
            String email = q.s("email");
            if (email == null || !email.contains("@")) return state("FAIL");
            if (s.d.users.stream().anyMatch(x -> x != u && email.equalsIgnoreCase(x.letter_email))) return state("EMAIL_DUPLICATE");
            u.letter_code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            u.letter_pending = email;
            return obj("state", "SUCCESS", "code", u.letter_code);
        });
        r.on("POST", "users/{n}/recommend", 'A', q -> {
            User u = b.self(q, q.ai(0));
            String code = String.valueOf(q.s("recommender_code")).trim();
            if (u.input_code != null) return state("DUPLICATE");
            User by = s.d.users.stream().filter(x -> x != u && "active".equals(x.status) && code.equalsIgnoreCase(x.code)).findFirst().orElse(null);
            if (by == null) return state("RECOMMENDER_CODE_INVALID");
            u.input_code = by.code;
            u.input_date = System.currentTimeMillis();
            s.count(by, "reco");
            return obj("state", "SUCCESS", "recommend", obj("code", u.code, "input_date", Store.ts(u.input_date), "input_code", u.input_code));
        });
    }

    private JsonObject login(User u) {
        String token = "tk-" + UUID.randomUUID();
        s.tokens.put(token, u.user_num);
        return s.jAccount(u, token);
    }
    private void dropTokens(User u) {
        s.tokens.entrySet().removeIf(e -> {
            if (e.getValue() == u.user_num) s.expiredTokens.add(e.getKey());
            return e.getValue() == u.user_num;
        });
    }
    private JsonObject credits(Req q, int type) {
        User u = b.self(q, q.ai(0));
        if (type < 0) throw new Fail(-1001, "PARAM_ERROR_TYPE");
        List<Credit> l = u.credits.stream().filter(c -> type == 0 || c.type == type).sorted(Comparator.comparingLong(c -> -c.time)).collect(Collectors.toList());
        return Store.page(l, off(q), lim(q), c -> obj("credit", c.credit, "rdate", Store.ts(c.time), "title", c.title, "type", String.valueOf(c.type)));
    }

    // ---- contents, stars, search, writing ----
    private void contents(LocalBackend.Router r) {
        r.on("GET", "contents", 'A', q -> { User me = b.me(q); return contentPage(s.sorted(s.contents(me, c -> true), q.q("order")), q, me); });
        r.on("GET", "contents/recommend", 'A', q -> {
            User me = b.me(q);
            List<Content> l = s.contents(me, c -> c.locate_idx > 0);
            l.sort(Comparator.comparingInt(c -> c.locate_idx));
            return Store.page(l, 0, 0, c -> s.jContent(c, me));
        });
        r.on("POST", "contents/meta", 'A', q -> write(q, q.json(), new ArrayList<>()));
        r.on("POST", "contents", 'A', q -> {
            List<LocalBackend.Part> parts = q.parts();
            JsonObject info = parts.stream().filter(p -> p.name().equals("info")).findFirst()
                    .map(p -> com.google.gson.JsonParser.parseString(new String(p.data(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject()).orElse(new JsonObject());
            List<Img> imgs = new ArrayList<>();
            User me = b.need(q);
            for (LocalBackend.Part p : parts) {
                if (p.filename() == null) continue;
                String key = "image/mobile/" + me.user_num + "/" + info.get("star_num") + "/" + System.currentTimeMillis() + "_" + imgs.size() + "_" + p.filename();
                s.uploads.put(key, p.data());
                imgs.add(size(new Img("@BASE@/upload/" + key, 0, 0), p.data()));
            }
            return write(q, info, imgs);
        });
        r.on("GET", "contents/play/{c}", 'A', q -> {
            Content c = needContent(q.ai(0));
            if (c.type != 1) throw new Fail(-4000, "PLAY_ERROR");
            String lang = String.valueOf(q.h("language"));
            if (!c.countries.isEmpty() && !c.countries.contains(lang.substring(lang.lastIndexOf('-') + 1).toUpperCase(Locale.ROOT))) return state("GEO_BLOCK");
            String log = "@BASE@/api.service.example/live/log/play?contents_code=" + c.contents_code + "&sec=";
            int full = Math.max(2, Math.min(10, c.playtime));
            Map<String, String> marks = new LinkedHashMap<>();
            marks.put("1", log + 1);
            marks.put(String.valueOf(full), log + full + "&count=1");
            JsonObject ad = c.ad ? obj("ad_type", "vrix", "ad_url", cfg().ad_url + (cfg().ad_url.contains("?") ? "&" : "?") + "contents_code=" + c.contents_code, "ad_log", "") : null;
            return obj("state", "SUCCESS", "ad_info", ad, "video", s.jVideo(c), "title", c.title != null ? c.title : c.contents,
                    "play_log", Store.tree(marks), "contentCode", c.contents_code);
        });
        r.on("GET", "contents/stars/{n}", 'A', q -> starContents(q, c -> true, "new"));
        r.on("GET", "contents/stars/{n}/news", 'A', q -> starContents(q, c -> c.type == 3, "new"));
        r.on("GET", "contents/stars/{n}/video", 'A', q -> starContents(q, c -> c.type == 1, q.q("order")));
        r.on("GET", "contents/stars/{n}/fan", 'A', q -> starContents(q, c -> c.writer_type == 2, "new"));
        r.on("GET", "contents/stars/{n}/calendar", 'A', q -> {
            Star st = s.star(q.ai(0));
            if (st == null) throw new Fail(-5000, "CLOSED_DATA");
            long from = day(q.q("sdate"), Long.MIN_VALUE), to = day(q.q("edate"), Long.MAX_VALUE - Store.DAY);
            List<Sched> l = st.schedules.stream().filter(x -> s.at(x.days) >= from && s.at(x.days) < to + Store.DAY)
                    .sorted(Comparator.comparingDouble(x -> x.days)).collect(Collectors.toList());
            return Store.page(l, 0, 0, x -> obj("idx", x.idx, "title", x.title, "contents", x.contents, "location", x.location,
                    "sdate", Store.ts(s.at(x.days)), "edate", Store.ts(s.at(x.days) + x.hours * 3_600_000L), "calendar_title", st.name + " " + x.title,
                    "event_type", obj("title", x.type, "code", x.type),
                    "link_list", x.link == null ? List.of() : List.of(obj("idx", 1, "title", x.title, "code", "SALES", "url", x.link)),
                    "isAllday", x.allday));
        });
        r.on("GET", "contents/{c}", 'A', q -> {
            User me = b.me(q);
            Content c = needContent(q.ai(0));
            JsonObject o = s.jContent(c, me);
            o.addProperty("state", "SUCCESS");
            String kw = Store.kw(q.q("keyword"));
            List<Content> seq = s.sorted(s.contents(me, x -> kw.isEmpty() ? x.star_num == c.star_num && x.type == c.type : s.matches(x, kw)), q.q("order"));
            int i = seq.indexOf(c);
            o.addProperty("next_contents_code", i >= 0 && i + 1 < seq.size() ? seq.get(i + 1).contents_code : 0);
            return o;
        });
        r.on("DELETE", "contents/{c}", 'A', q -> {
            User me = b.need(q);
            Content c = needContent(q.ai(0));
            if (c.writer_type != 2 || c.user_num != me.user_num) return state("FAIL");
            c.deleted = true;
            return ok();
        });
        r.on("POST", "contents/{c}/like", 'A', q -> {
            User me = b.need(q);
            Content c = needContent(q.ai(0));
            if (me.likes.add(c.contents_code)) c.like_count++;
            return ok();
        });
        r.on("DELETE", "contents/{c}/like", 'A', q -> {
            User me = b.need(q);
            Content c = needContent(q.ai(0));
            if (me.likes.remove(c.contents_code)) c.like_count--;
            return ok();
        });
        r.on("POST", "contents/{c}/report", 'A', q -> {
            User me = b.need(q);
            Content c = needContent(q.ai(0));
            me.reported.add(c.contents_code);
            s.log.add(obj("report", c.contents_code, "reason_code", q.s("reason_code"), "user_num", me.user_num));
            return ok();
        });
        r.on("GET", "stars", 'A', q -> {
            User me = b.me(q);
            String kw = Store.kw(q.q("keyword"));
            List<Star> l = s.d.stars.stream().filter(x -> kw.isEmpty() || Store.has(x.name, kw) || Store.has(x.name_lang, kw))
                    .sorted(Comparator.comparingInt((Star x) -> -(x.follow + s.followers(x))).thenComparingInt(x -> x.star_num)).collect(Collectors.toList());
            JsonObject o = obj("state", "SUCCESS", "star", Store.page(l, off(q), kw.isEmpty() ? lim(q) : 0, x -> s.jStar(x, me)));
            if (kw.isEmpty() && off(q) == 0)
                o.add("recommend", Store.page(s.d.stars.stream().filter(x -> x.recommend).collect(Collectors.toList()), 0, 0, x -> s.jStar(x, me)));
            return o;
        });
        r.on("GET", "stars/{n}", 'A', q -> {
            JsonObject o = s.jStar(s.star(q.ai(0)), b.me(q));
            if (o == null) throw new Fail(-5000, "CLOSED_DATA");
            o.addProperty("state", "SUCCESS");
            return o;
        });
        r.on("GET", "hashtags/popular", 'A', q -> Store.page(s.hashtags(b.me(q), null), 0, 10, x -> x));
        r.on("GET", "search", 'A', q -> {
            User me = b.me(q);
            String kw = Store.kw(q.q("keyword"));
            return obj("state", "SUCCESS",
                    "contentsList", s.sorted(s.contents(me, c -> s.matches(c, kw)), "new").stream().limit(5).map(c -> s.jContent(c, me)).collect(Collectors.toList()),
                    "hashtagList", s.hashtags(me, kw).stream().limit(5).collect(Collectors.toList()),
                    "starList", s.d.stars.stream().filter(x -> Store.has(x.name, kw) || Store.has(x.name_lang, kw)).limit(5).map(x -> s.jStar(x, me)).collect(Collectors.toList()));
        });
        r.on("GET", "search/contents", 'A', q -> {
            User me = b.me(q);
            String kw = Store.kw(q.q("keyword"));
            return contentPage(s.sorted(s.contents(me, c -> s.matches(c, kw)), q.q("order")), q, me);
        });
        r.on("GET", "search/hashtags", 'A', q -> Store.page(s.hashtags(b.me(q), Store.kw(q.q("keyword"))), off(q), lim(q), x -> x));
        r.on("GET", "search/stars", 'A', q -> {
            User me = b.me(q);
            String kw = Store.kw(q.q("keyword"));
            return Store.page(s.d.stars.stream().filter(x -> Store.has(x.name, kw) || Store.has(x.name_lang, kw)).collect(Collectors.toList()), off(q), lim(q), x -> s.jStar(x, me));
        });
    }

    private JsonObject starContents(Req q, java.util.function.Predicate<Content> p, String order) {
        User me = b.me(q);
        int n = q.ai(0);
        return contentPage(s.sorted(s.contents(me, c -> c.star_num == n && p.test(c)), order), q, me);
    }

    /** "2024-3-01" (not zero-padded) as the UTC millis of that day. */
    private static long day(String d, long def) {
        if (d == null || d.isBlank()) return def;
        String[] p = d.trim().split("[-./ ]");
        return java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** An image the app posts ({"url","width","height"}); a bare key is an upload of this server. */
    private static Img img(JsonObject o) {
        return new Img(Store.resolve(o.get("url").getAsString()), o.has("width") ? o.get("width").getAsInt() : 0, o.has("height") ? o.get("height").getAsInt() : 0);
    }

    private static Img size(Img i, byte[] data) {
        try {
            var im = ImageIO.read(new ByteArrayInputStream(data));
            if (im != null) { i.width = im.getWidth(); i.height = im.getHeight(); }
        } catch (Exception ignored) { }
        return i;
    }

    /** A fan post (contents/meta JSON, or the multipart "info" part plus its files). */
    private JsonObject write(Req q, JsonObject info, List<Img> imgs) {
        User me = b.need(q);
        Star st = s.star(info.has("star_num") ? info.get("star_num").getAsInt() : 0);
        if (st == null) throw new Fail(-1000, "PARAM_ERROR");
        int cost = cfg().costs.getOrDefault("write", 0);
        if (s.balance(me) < cost) return state("BALANCE_INSUFFICIENT");
        Content c = new Content();
        c.contents_code = s.next(); c.star_num = st.star_num; c.writer_type = 2; c.user_num = me.user_num; c.time = System.currentTimeMillis();
        c.contents = info.has("contents") ? info.get("contents").getAsString() : "";
        if (info.has("hashtagList")) for (JsonElement t : info.getAsJsonArray("hashtagList")) c.hashtags.add(t.getAsString().replaceFirst("^#", ""));
        if (info.has("imageList")) for (JsonElement e : info.getAsJsonArray("imageList")) c.images.add(img(e.getAsJsonObject()));
        c.images.addAll(imgs);
        if (info.has("contents_meta_tag") && info.get("contents_meta_tag").isJsonObject()) c.meta = info.getAsJsonObject("contents_meta_tag");
        c.type = !c.images.isEmpty() || "photo".equalsIgnoreCase(String.valueOf(info.has("contents_type") ? info.get("contents_type").getAsString() : "")) ? 2 : 4;
        if (c.type == 4 && c.contents.isBlank() && c.meta == null) return state("FAIL");
        s.d.contents.add(c);
        s.credit(me, cost, 2, "Post");
        JsonObject out = ok();
        out.add("stampAlert", s.count(me, "write"));
        return out;
    }

    // ---- comments on contents ----
    private void comments(LocalBackend.Router r) {
        r.on("GET", "contents/{c}/comments", 'A', q -> {
            User me = b.me(q);
            needContent(q.ai(0));
            return Store.page(s.thread("c" + q.a(0), me, "new"), off(q), lim(q), c -> s.jComment(c, me));
        });
        r.on("POST", "contents/{c}/comments", 'A', q -> comment(q, "c" + needContent(q.ai(0)).contents_code, "comment"));
        r.on("POST", "contents/{c}/comments/{i}/like", 'A', q -> likeComment(q, "c" + q.a(0), q.ai(1), true));
        r.on("DELETE", "contents/{c}/comments/{i}/like", 'A', q -> likeComment(q, "c" + q.a(0), q.ai(1), false));
        r.on("POST", "contents/{c}/comments/{i}/report", 'A', q -> {
            User me = b.need(q);
            Comment c = findComment("c" + q.a(0), q.ai(1));
            me.reported_comments.add(c.idx);
            s.log.add(obj("report_comment", c.idx, "user_num", me.user_num));
            return ok();
        });
        r.on("DELETE", "contents/{c}/comments/{i}", 'A', q -> deleteComment(q, "c" + q.a(0), q.ai(1)));
    }

    private Comment findComment(String on, int idx) {
        return s.d.comments.stream().filter(c -> c.idx == idx && on.equals(c.on) && !c.deleted).findFirst().orElseThrow(() -> new Fail(-5000, "CLOSED_DATA"));
    }
    private JsonObject likeComment(Req q, String on, int idx, boolean like) {
        User me = b.need(q);
        Comment c = findComment(on, idx);
        if (like ? me.comment_likes.add(c.idx) : me.comment_likes.remove(c.idx)) c.like_count += like ? 1 : -1;
        return ok();
    }
    private JsonObject deleteComment(Req q, String on, int idx) {
        User me = b.need(q);
        Comment c = findComment(on, idx);
        if (c.user_num != me.user_num) return state("FAIL");
        c.deleted = true;
        return ok();
    }
    /** Writes a comment or reply (parent_idx > 0) with its first image; answers the new Comment. */
    private JsonObject comment(Req q, String on, String costKey) {
        User me = b.need(q);
        String text = q.s("comment");
        JsonArray images = q.json().has("imageList") && q.json().get("imageList").isJsonArray() ? q.json().getAsJsonArray("imageList") : new JsonArray();
        if ((text == null || text.isBlank()) && images.size() == 0) throw new Fail(-1000, "PARAM_ERROR");
        int cost = cfg().costs.getOrDefault(costKey, 0);
        if (s.balance(me) < cost) return state("BALANCE_INSUFFICIENT");
        Comment c = new Comment();
        c.idx = s.next(); c.on = on; c.comment = text == null ? "" : text; c.user_num = me.user_num; c.time = System.currentTimeMillis();
        String parent = q.s("parent_idx");
        c.parent_idx = parent == null || parent.isBlank() ? 0 : Integer.parseInt(parent);
        if (c.parent_idx > 0) { findComment(on, c.parent_idx); c.depth = 1; }
        if (images.size() > 0) c.image = img(images.get(0).getAsJsonObject());
        s.d.comments.add(c);
        s.credit(me, cost, 2, "Comment");
        JsonObject o = s.jComment(c, me);
        o.addProperty("state", "SUCCESS");
        return o;
    }

    // ---- events (and vote comments) ----
    private void events(LocalBackend.Router r) {
        r.on("GET", "event", 'A', q -> {
            User me = b.me(q);
            int st = q.qi("state", 1);
            List<Event> l = s.d.events.stream().filter(e -> st == 1 ? s.eventState(e) <= 1 : s.eventState(e) == st)
                    .sorted(Comparator.comparingDouble(e -> -e.start)).collect(Collectors.toList());
            return Store.page(l, off(q), lim(q), e -> s.jEvent(e, me));
        });
        r.on("GET", "event/{i}", 'A', q -> eventInfo(needEvent(q.ai(0)), b.me(q), "SUCCESS"));
        r.on("POST", "event/{i}", 'A', q -> {
            User me = b.need(q);
            Event e = needEvent(q.ai(0));
            String email = q.s("email"), phone = q.s("phone"), nation = q.s("nation");
            boolean entered = e.entries.stream().anyMatch(x -> x.user_num == me.user_num);
            String st = s.eventState(e) != 1 ? "DATE_FAIL" : e.check_email == 1 && blank(email) ? "EMAIL_NONE" : e.check_phone == 1 && blank(phone) ? "PHONE_NONE"
                    : e.check_nation == 1 && blank(nation) ? "NATION_NONE" : entered && e.overlap_yn != 1 ? "OVERLAP"
                    : e.credit_yn == 1 && s.balance(me) < e.credit ? "BALANCE_INSUFFICIENT" : "SUCCESS";
            if (st.equals("SUCCESS")) {
                Entry x = new Entry();
                x.idx = s.next(); x.user_num = me.user_num; x.email = email; x.phone = phone; x.nation = nation; x.time = System.currentTimeMillis();
                e.entries.add(x);
                if (e.credit_yn == 1) s.credit(me, e.credit, 2, "Event: " + e.title);
            }
            return eventInfo(e, me, st);
        });
        r.on("GET", "event/{i}/comments", 'A', q -> {
            User me = b.me(q);
            needEvent(q.ai(0));
            return Store.page(s.thread("e" + q.a(0), me, q.q("order")), off(q), lim(q), c -> s.jComment(c, me));
        });
        r.on("POST", "event/{i}/comments", 'A', q -> {
            Event e = needEvent(q.ai(0));
            if (e.comment_yn != 1) return state("FAIL");
            return comment(q, "e" + e.idx, "comment");
        });
        r.on("DELETE", "event/{i}/comments/{j}", 'A', q -> deleteComment(q, "e" + q.a(0), q.ai(1)));
        r.on("POST", "event/{i}/comments/{j}/like", 'A', q -> likeComment(q, "e" + q.a(0), q.ai(1), true));
        r.on("DELETE", "event/{i}/comments/{j}/like", 'A', q -> likeComment(q, "e" + q.a(0), q.ai(1), false));
        r.on("POST", "vote/{v}/comments", 'A', q -> {
            Vote v = s.vote(Integer.parseInt(q.a(0)));
            if (v == null) throw new Fail(-5000, "CLOSED_DATA");
            return comment(q, "v" + v.eventIdx, "vote_comment");
        });
    }

    private static boolean blank(String v) { return v == null || v.isBlank(); }
    private Event needEvent(int i) { Event e = s.event(i); if (e == null) throw new Fail(-5000, "CLOSED_DATA"); return e; }
    private JsonObject eventInfo(Event e, User me, String st) {
        return obj("state", st, "event", s.jEvent(e, me), "is_enter", me != null && e.entries.stream().anyMatch(x -> x.user_num == me.user_num));
    }

    // ---- the user's certified albums in a year (0: all), newest first ----
    private void albums(LocalBackend.Router r) {
        r.on("GET", "albumauth", 'A', q -> {
            User u = b.need(q);
            int year = q.qi("year", 0);
            List<Auth> l = s.d.auths.stream().filter(x -> x.user_num == u.user_num && s.album(x.album_num) != null
                    && (year == 0 || java.time.Instant.ofEpochMilli(x.time).atZone(java.time.ZoneOffset.UTC).getYear() == year))
                    .sorted(Comparator.comparingLong(x -> -x.time)).collect(Collectors.toList());
            return Store.page(l, off(q), lim(q), x -> s.jAlbum(s.album(x.album_num), x.time));
        });
    }
}
