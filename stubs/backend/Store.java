// Stand-in for the app's backend data (the servers behind api.service.example and *.chartsite.example):
// all state lives in memory, seeded from one plain data file (stubs/backend/seed.json), and every
// answer is rendered from it. "@BASE@" in a rendered string is replaced by the server's own address.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final long DAY = 86_400_000L;
    static final List<String> STAMP_KINDS = List.of("album", "play", "write", "reco");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm").withZone(ZoneOffset.UTC);

    // ---- the data file's shape (field names are the file's keys) ----
    static class Config {
        String min_ver, max_ver, ad_url;
        boolean maintenance; // every API answers the maintenance (PM) code
        int follow_limit, join_credit, stamp_credit, album_credit, letter_credit, coin;
        Map<String, Integer> stamp_every = new HashMap<>(), costs = new HashMap<>();
        List<String> banned_words = new ArrayList<>(), black_users = new ArrayList<>();
        List<Product> products = new ArrayList<>();
    }
    static class Product { int productIdx, start; String productType, name; }
    static class Star {
        int star_num, follow, point; String name, name_lang, entertainment, color; boolean recommend;
        List<Sched> schedules = new ArrayList<>();
    }
    static class Sched { int idx, hours; String title, contents, location, type, link; double days; boolean allday; }
    static class User {
        int user_num, coin; String join_type, user_id, nickname, email, birthday, gender = "0", language, profile;
        String code, input_code, status = "active", letter_email, letter_code, letter_pending;
        long created, input_date, letter_date;
        List<Integer> follows = new ArrayList<>();
        Set<Integer> likes = new HashSet<>(), comment_likes = new HashSet<>(), reported = new HashSet<>(), reported_comments = new HashSet<>();
        Map<String, Integer> counts = new HashMap<>();
        Map<Integer, Integer> tickets = new HashMap<>();
        List<Credit> credits = new ArrayList<>();
        List<StampRec> stamps = new ArrayList<>();
    }
    static class Credit { int credit, type; String title; long time; }
    static class StampRec { int idx, type, require_count; String title, description; long time; }
    static class Img { String url; int width, height; Img() {} Img(String u, int w, int h) { url = u; width = w; height = h; } }
    static class Content {
        int contents_code, type, star_num, writer_type = 1, user_num, play_count, like_count, share_count, locate_idx, playtime, photos;
        String contents, title, link; double days; long time; boolean ad, deleted;
        List<String> hashtags = new ArrayList<>(); List<Img> images = new ArrayList<>(); JsonObject meta;
        List<String> countries = new ArrayList<>(); // a video's allowed countries (empty: everywhere)
    }
    static class VrixAd { String id, title, click; int duration, skipoffset; }
    static class Comment { int idx, parent_idx, depth, user_num, like_count; String on, comment; Img image; double days; long time; boolean deleted; }
    static class Album { String album_num, name, title, barcode, entertainment; int star_num; double days; List<String> qr_codes = new ArrayList<>(); }
    static class Auth { int user_num, minutes; String album_num, qr, country; long time; }
    static class Event {
        int idx, check_phone, check_nation, check_email, enter_button_yn = 1, credit_yn, credit, overlap_yn, comment_yn = 1;
        String title, contents, clause, link_url; double start, end, prize; List<Entry> entries = new ArrayList<>();
    }
    static class Entry { int idx, user_num; String phone, email, nation; long time; }
    static class Vote { int eventIdx, product, event; String title, eventType = "VOTE", information = ""; double start, end; List<Cand> candidates = new ArrayList<>(); }
    static class Cand { String name; int votes; }
    static class Rank { int star; String album; Map<String, Double> v = new HashMap<>(); }
    static class Seed {
        Config config = new Config(); List<Star> stars = new ArrayList<>(); List<User> users = new ArrayList<>();
        List<Content> contents = new ArrayList<>(); List<Comment> comments = new ArrayList<>(); List<Album> albums = new ArrayList<>();
        Map<String, List<Rank>> charts = new LinkedHashMap<>(); List<Event> events = new ArrayList<>(); List<Vote> votes = new ArrayList<>();
        List<Auth> auths = new ArrayList<>();
        JsonObject ad_zones = new JsonObject();
        List<VrixAd> vrix_ads = new ArrayList<>();
    }

    final long t0 = System.currentTimeMillis();
    final Seed d;
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> expiredTokens = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonElement> log = new ArrayList<>(); // shares, star requests, push agreements, device profiles
    final List<String> tags = new ArrayList<>();
    final List<String> adPixels = new ArrayList<>(); // "AD EVENT" of each VRIX tracking pixel received
    private int seq = 1000;

    Store(Path seedFile) {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            d = GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + seedFile.toAbsolutePath() + ": " + e, e);
        }
        for (Content c : d.contents) {
            c.time = at(c.days);
            for (int i = 1, n = c.images.isEmpty() ? c.photos : 0; i <= n; i++)
                c.images.add(new Img("@BASE@/img/640x" + (360 + 60 * i) + "/content-" + c.contents_code + "-" + i + ".jpg", 640, 360 + 60 * i));
        }
        for (Comment c : d.comments) c.time = at(c.days);
        for (User u : d.users) { u.created = at(-30); u.code = codeFor(u.user_num); }
        for (Auth a : d.auths) a.time = t0 - a.minutes * 60_000L;
    }

    long at(double days) { return t0 + (long) (days * DAY); }
    int next() { return ++seq; }
    static String ts(long t) { return TS.format(Instant.ofEpochMilli(t)); }
    static String period(long t) { return PERIOD.format(Instant.ofEpochMilli(t)); }
    static String codeFor(int userNum) { return "WF" + Integer.toString(userNum * 7919 + 46656, 36).toUpperCase(); }

    // ---- JSON building ----
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(tree(x))); return a; }
        return GSON.toJsonTree(v);
    }
    static JsonObject state(String s) { return obj("state", s); }
    static JsonObject ok() { return state("SUCCESS"); }
    static JsonObject img(String url, int w, int h) { return url == null ? null : obj("url", url, "width", w, "height", h, "logo_border", 0); }
    static JsonObject img(Img i) { return i == null ? null : img(i.url, i.width, i.height); }
    static String resolve(String url) { return url == null || url.isEmpty() || url.contains("://") || url.startsWith("@BASE@") ? url : "@BASE@/upload/" + url; }

    /** {"data":[page],"total_count":n}, paged by offset and limit. */
    static <T> JsonObject page(List<T> all, int offset, int limit, java.util.function.Function<T, JsonElement> f) {
        int from = Math.max(0, Math.min(offset, all.size())), to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        JsonArray a = new JsonArray();
        for (T t : all.subList(from, to)) a.add(f.apply(t));
        return obj("state", "SUCCESS", "data", a, "total_count", all.size());
    }

    // ---- look-ups ----
    Star star(int n) { return d.stars.stream().filter(s -> s.star_num == n).findFirst().orElse(null); }
    User user(int n) { return d.users.stream().filter(u -> u.user_num == n).findFirst().orElse(null); }
    Content content(int code) { return d.contents.stream().filter(c -> c.contents_code == code && !c.deleted).findFirst().orElse(null); }
    Album album(String num) { return d.albums.stream().filter(a -> a.album_num.equals(num)).findFirst().orElse(null); }
    Album albumByBarcode(String b) { return d.albums.stream().filter(a -> a.barcode.equals(b)).findFirst().orElse(null); }
    Event event(int i) { return d.events.stream().filter(e -> e.idx == i).findFirst().orElse(null); }
    Vote vote(int i) { return d.votes.stream().filter(v -> v.eventIdx == i).findFirst().orElse(null); }
    User byToken(String t) { Integer n = t == null ? null : tokens.get(t); return n == null ? null : user(n); }
    User active(String joinType, String id) {
        return d.users.stream().filter(u -> !"withdraw".equals(u.status) && u.user_id != null && u.user_id.equals(id)
                && u.join_type.equalsIgnoreCase(joinType)).findFirst().orElse(null);
    }
    int followers(Star s) { return (int) d.users.stream().filter(u -> "active".equals(u.status) && u.follows.contains(s.star_num)).count(); }
    List<Comment> commentsOn(String on, User me) {
        return d.comments.stream().filter(c -> on.equals(c.on) && !c.deleted && (me == null || !me.reported_comments.contains(c.idx))).collect(Collectors.toList());
    }
    List<Content> contents(User me, Predicate<Content> p) {
        return d.contents.stream().filter(c -> !c.deleted && (me == null || !me.reported.contains(c.contents_code)) && p.test(c)).collect(Collectors.toList());
    }
    List<Content> sorted(List<Content> l, String order) {
        Comparator<Content> cmp = switch (order == null ? "new" : order) {
            case "old" -> Comparator.comparingLong(c -> c.time);
            case "play_count" -> Comparator.comparingInt((Content c) -> -c.play_count);
            case "like_count" -> Comparator.comparingInt((Content c) -> -c.like_count);
            case "comment_count" -> Comparator.comparingInt((Content c) -> -commentsOn("c" + c.contents_code, null).size());
            default -> Comparator.comparingLong((Content c) -> -c.time);
        };
        l.sort(cmp.thenComparingInt(c -> -c.contents_code));
        return l;
    }
    static boolean has(String text, String kw) { return text != null && text.toLowerCase(Locale.ROOT).contains(kw); }
    static String kw(String k) { return k == null ? "" : k.trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT); }
    boolean matches(Content c, String kw) {
        Star s = star(c.star_num);
        return has(c.contents, kw) || has(c.title, kw) || c.hashtags.stream().anyMatch(t -> has(t, kw)) || (s != null && (has(s.name, kw) || has(s.name_lang, kw)));
    }
    int tagCode(String tag) { int i = tags.indexOf(tag); if (i < 0) { tags.add(tag); i = tags.size() - 1; } return i + 1; }
    /** Hashtags of visible contents with their content counts, most used first. */
    List<JsonObject> hashtags(User me, String kw) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (Content c : contents(me, c -> true)) for (String t : c.hashtags) n.merge(t, 1, Integer::sum);
        return n.entrySet().stream().filter(e -> kw == null || has(e.getKey(), kw)).sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> obj("contents_code", 0, "hashtag_code", tagCode(e.getKey()), "tag", e.getKey(), "contents_count", e.getValue())).collect(Collectors.toList());
    }

    // ---- credits and stamps ----
    int balance(User u) { return u.credits.stream().mapToInt(c -> c.type == 1 ? c.credit : -c.credit).sum(); }
    void credit(User u, int amount, int type, String title) {
        if (amount <= 0) return;
        Credit c = new Credit(); c.credit = amount; c.type = type; c.title = title; c.time = System.currentTimeMillis();
        u.credits.add(c);
    }
    /** Counts one action of a stamp kind; returns the stampAlert when it completes a stamp. */
    JsonObject count(User u, String kind) {
        int n = u.counts.merge(kind, 1, Integer::sum), every = d.config.stamp_every.getOrDefault(kind, 0);
        if (every <= 0 || n % every != 0) return null;
        StampRec s = new StampRec();
        s.idx = next(); s.type = STAMP_KINDS.indexOf(kind) + 1; s.require_count = every; s.time = System.currentTimeMillis();
        s.title = kind.substring(0, 1).toUpperCase() + kind.substring(1) + " stamp " + (n / every);
        s.description = every + " " + kind + (every == 1 ? "" : "s") + " completed";
        u.stamps.add(s);
        credit(u, d.config.stamp_credit, 1, s.title);
        return stampAlert(u, s.type);
    }
    JsonObject stampAlert(User u, int type) {
        long n = u.stamps.stream().filter(s -> s.type == type).count();
        return n == 0 ? null : obj("type", type, "credit", d.config.stamp_credit, "count", n);
    }

    // ---- rendering ----
    JsonObject jStar(Star s, User me) {
        if (s == null) return null;
        boolean follows = me != null && me.follows.contains(s.star_num);
        return obj("star_num", s.star_num, "name", s.name, "logo", img("@BASE@/img/200x200/star-" + s.star_num + ".png", 200, 200),
                "follow", s.follow + followers(s), "point", s.point, "like_yn", follows ? 1 : 0,
                "brand", img("@BASE@/img/640x200/brand-" + s.star_num + ".png", 640, 200), "bgcolor", s.color, "button_color", s.color,
                "entertainment_name", s.entertainment, "name_lang", s.name_lang, "entertainment", s.entertainment,
                "isFavorite", follows && me.follows.get(0) == s.star_num, "isRecommend", s.recommend);
    }
    JsonObject jProfile(User u) { return u.profile == null ? null : img(u.profile, 200, 200); }
    JsonObject jAuthor(User u) {
        return u == null ? obj("user_num", 0, "nickname", "(left)") : obj("user_num", u.user_num, "nickname", u.nickname, "profile", jProfile(u));
    }
    JsonObject jContent(Content c, User me) {
        Star s = star(c.star_num);
        JsonObject o = obj("type", String.valueOf(c.type), "writer_type", String.valueOf(c.writer_type), "contents_code", c.contents_code,
                "contents", c.contents, "play_count", c.play_count, "comment_count", commentsOn("c" + c.contents_code, null).size(),
                "like_count", c.like_count, "share_count", c.share_count, "like_yn", me != null && me.likes.contains(c.contents_code) ? 1 : 0,
                "sdate", ts(c.time), "locate_idx", c.locate_idx, "star", jStar(s, me), "next_contents_code", 0,
                "author", c.writer_type == 2 ? jAuthor(user(c.user_num)) : jStar(s, me),
                "hashtagList", c.hashtags.stream().map(t -> obj("contents_code", c.contents_code, "hashtag_code", tagCode(t), "tag", t, "contents_count", 0)).collect(Collectors.toList()));
        if (c.type == 1) o.add("video", jVideo(c));
        if (!c.images.isEmpty()) o.add("imageList", tree(c.images.stream().map(Store::img).collect(Collectors.toList())));
        if (c.type == 3) o.add("news", obj("title", c.title, "web_link", c.link, "app_link", "http://portal.example/app/news/" + c.contents_code));
        if (c.meta != null && c.meta.size() > 0) {
            JsonObject m = c.meta.deepCopy();
            JsonElement i = m.remove("og_image");
            if (i != null && i.isJsonPrimitive() && !i.getAsString().isEmpty()) m.add("og_image", img(i.getAsString(), 0, 0));
            else if (i != null && i.isJsonObject()) m.add("og_image", i);
            o.add("contents_meta_tag", m);
        }
        return o;
    }
    JsonObject jVideo(Content c) {
        return obj("video_url", "@BASE@/media/video-" + c.contents_code + ".mp4", "playtime", c.playtime, "official_yn", c.writer_type == 1 ? 1 : 0,
                "poster", img("@BASE@/img/640x360/poster-" + c.contents_code + ".jpg", 640, 360));
    }
    JsonObject jComment(Comment c, User me) {
        return obj("idx", c.idx, "parent_idx", c.parent_idx, "depth", c.depth, "comment", c.comment,
                "contents_code", c.on.startsWith("c") ? Integer.parseInt(c.on.substring(1)) : 0, "like_count", c.like_count,
                "is_like", me != null && me.comment_likes.contains(c.idx) ? 1 : 0, "rdate", ts(c.time), "author", jAuthor(user(c.user_num)),
                "image_file", img(c.image));
    }
    /** Top-level comments (ordered) each followed by its replies, oldest first. */
    List<Comment> thread(String on, User me, String order) {
        List<Comment> all = commentsOn(on, me), out = new ArrayList<>();
        Comparator<Comment> cmp = "like_count".equals(order) ? Comparator.comparingInt((Comment c) -> -c.like_count) : Comparator.comparingLong((Comment c) -> -c.time);
        for (Comment p : all.stream().filter(c -> c.parent_idx <= 0).sorted(cmp.thenComparingInt(c -> -c.idx)).collect(Collectors.toList())) {
            out.add(p);
            all.stream().filter(c -> c.parent_idx == p.idx).sorted(Comparator.comparingLong(c -> c.time)).forEach(out::add);
        }
        return out;
    }
    JsonObject jAccount(User u, String token) {
        JsonObject rec = obj("code", u.code, "input_date", u.input_date == 0 ? "" : ts(u.input_date), "input_code", u.input_code == null ? "" : u.input_code);
        JsonObject item = obj("join_type", u.join_type, "user_num", u.user_num, "user_id", u.user_id, "birthday", u.birthday, "nickname", u.nickname,
                "email", u.email, "profile", u.profile == null ? img("", 0, 0) : jProfile(u), "credit", balance(u), "gender", u.gender, "language", u.language, "recommend", rec,
                "stampAlert", stampAlert(u, 4));
        return obj("state", "SUCCESS", "authorizationToken", token, "item", item);
    }
    JsonObject jAlbum(Album a, long date) {
        Star s = star(a.star_num);
        return obj("album_num", a.album_num, "name", a.name, "star_num", a.star_num, "star_name", s == null ? "" : s.name, "title", a.title,
                "date", ts(date), "barcode", a.barcode, "entertainment", a.entertainment, "img", img("@BASE@/img/300x300/album-" + a.album_num + ".jpg", 300, 300));
    }
    /** 0 ready, 1 open, 2 winners announced, 3 ended: from the event's dates and the time now. */
    int eventState(Event e) {
        long now = System.currentTimeMillis();
        return now < at(e.start) ? 0 : now <= at(e.end) ? 1 : now <= at(e.prize) ? 2 : 3;
    }
    JsonObject jEvent(Event e, User me) {
        List<Entry> mine = e.entries.stream().filter(x -> me != null && x.user_num == me.user_num).collect(Collectors.toList());
        return obj("idx", e.idx, "comment_count", commentsOn("e" + e.idx, null).size(), "user_count", e.entries.stream().map(x -> x.user_num).distinct().count(),
                "check_phone", e.check_phone, "check_nation", e.check_nation, "check_email", e.check_email, "sdate", ts(at(e.start)), "edate", ts(at(e.end)),
                "image", img("@BASE@/img/640x320/event-" + e.idx + ".jpg", 640, 320), "title", e.title, "contents", e.contents, "clause", e.clause,
                "enter_button_yn", e.enter_button_yn, "credit_yn", e.credit_yn, "credit", e.credit, "overlap_yn", e.overlap_yn, "state", eventState(e),
                "prize_date", ts(at(e.prize)), "link_url", e.link_url, "comment_yn", e.comment_yn,
                "enter", mine.stream().map(x -> obj("idx", x.idx, "event_id", e.idx, "user_num", x.user_num, "phone", x.phone, "email", x.email,
                        "nation", x.nation, "rdate", ts(x.time), "state", 1, "nickname", me.nickname)).collect(Collectors.toList()));
    }
    String voteStatus(Vote v) {
        long now = System.currentTimeMillis();
        return now < at(v.start) ? "prearranged" : now > at(v.end) ? "end" : "ongoing";
    }
    Product product(int idx) { return d.config.products.stream().filter(p -> p.productIdx == idx).findFirst().orElse(null); }
}
