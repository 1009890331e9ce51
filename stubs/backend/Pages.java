// Stand-in for the web pages the app opens in its WebViews and link previews (news portal, vote
// pages, the coin store with the whosfanJs bridge, shared links, newsletter verification, policies,
// FAQ, rankings ...): plain HTML with og: meta tags, drawn from the backend's state.
package backend;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import backend.LocalBackend.Req;
import backend.LocalBackend.Resp;
import backend.Store.*;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Pages {
    static Resp page(LocalBackend b, Req r) {
        Store s = b.store;
        String[] p = r.path.split("/");
        if (r.host.equals("event.votes.example") && r.path.startsWith("vote/detail/")) return vote(b, r, s.vote(Integer.parseInt(p[2])), p.length > 3 ? p[3] : "");
        if (r.path.contains("purchase/store")) return store(r, s);
        if (r.host.equals("links.example") && p[0].equals("shared") && p.length > 1) return shared(r, s, p);
        if (r.host.equals("play.fanapp.example") && p[0].equals("verify")) return verify(r, s);
        if (r.host.equals("portal.example")) return portal(r, s, p);
        String title = p[p.length - 1].isEmpty() ? r.host : p[p.length - 1].replaceAll("[-_]", " ");
        return html(r, 200, title.substring(0, 1).toUpperCase(Locale.ROOT) + title.substring(1), "WhosFan: " + title,
                "@BASE@/img/640x320/page-" + r.host + ".png", "<p>This page stands in for http://" + esc(r.host + "/" + r.path) + ".</p>");
    }

    static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;"); }

    static Resp html(Req r, int status, String title, String desc, String image, String body) {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title>\n"
                + og("title", title) + og("description", desc) + og("image", image) + og("url", "http://" + r.host + "/" + r.path) + og("type", "website")
                + "</head><body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
        return new Resp(status, "text/html; charset=utf-8", h.replace("@BASE@", r.base).getBytes(UTF_8));
    }

    static String og(String k, String v) { return "<meta property=\"og:" + k + "\" content=\"" + esc(v) + "\">\n"; }

    /** The vote page: candidates with their votes, a vote link per candidate (spends one ticket), comments. */
    static Resp vote(LocalBackend b, Req r, Vote v, String action) {
        Store s = b.store;
        if (v == null) return html(r, 404, "No such vote", "", "", "");
        User u = r.q("code") != null ? s.byToken(r.q("code")) : b.me(r);
        String code = r.q("code") == null ? "" : "&amp;code=" + esc(r.q("code")), msg = "";
        if (action.equals("cast")) {
            int i = r.qi("candidate", -1);
            Product prod = s.product(v.product);
            if (u == null) msg = "Sign in to vote.";
            else if (!"ongoing".equals(s.voteStatus(v)) || i < 0 || i >= v.candidates.size()) msg = "This vote is not open.";
            else if (u.tickets.getOrDefault(v.product, 0) <= 0) msg = "No " + (prod == null ? "ticket" : prod.name) + " left.";
            else { u.tickets.merge(v.product, -1, Integer::sum); v.candidates.get(i).votes++; msg = "Voted for " + v.candidates.get(i).name + "."; }
        }
        String self = "@BASE@/event.votes.example/vote/detail/" + v.eventIdx;
        StringBuilder sb = new StringBuilder("<p>" + Store.period(s.at(v.start)) + " ~ " + Store.period(s.at(v.end)) + " (UTC), " + s.voteStatus(v) + "</p>\n");
        if (!msg.isEmpty()) sb.append("<p id=\"message\">").append(esc(msg)).append("</p>\n");
        if (u != null) sb.append("<p>Tickets: ").append(u.tickets.getOrDefault(v.product, 0)).append("</p>\n");
        sb.append("<ol>\n");
        List<Cand> ranked = v.candidates.stream().sorted(Comparator.comparingInt(c -> -c.votes)).collect(Collectors.toList());
        for (Cand c : ranked) {
            Star st = s.d.stars.stream().filter(x -> x.name.equals(c.name)).findFirst().orElse(null);
            sb.append("<li>").append(st == null ? esc(c.name) : "<a href=\"whosfan://star/" + st.star_num + "\">" + esc(c.name) + "</a>").append(": ").append(c.votes).append(" votes");
            if (u != null && "ongoing".equals(s.voteStatus(v)))
                sb.append(" <a href=\"").append(self).append("/cast?candidate=").append(v.candidates.indexOf(c)).append(code).append("\">Vote</a>");
            sb.append("</li>\n");
        }
        sb.append("</ol>\n<p><a href=\"whosfan://vote/").append(v.eventIdx).append("/comment\">Write a comment</a> <a href=\"whosfan://vote/")
                .append(v.eventIdx).append("/share\">Share</a></p>\n<ul>\n");
        for (Comment c : s.thread("v" + v.eventIdx, null, "new")) {
            User a = s.user(c.user_num);
            sb.append(c.depth > 0 ? "<li style=\"margin-left:2em\">" : "<li>").append(esc(a == null ? "" : a.nickname)).append(": ").append(esc(c.comment));
            if (c.image != null) sb.append(" <img src=\"").append(esc(c.image.url)).append("\" width=\"64\">");
            if (c.depth == 0) sb.append(" <a href=\"whosfan://vote/").append(v.eventIdx).append("/comment?parentid=").append(c.idx).append("&amp;depth=1\">Reply</a>");
            sb.append("</li>\n");
        }
        sb.append("</ul>\n<script>function refreshReplySection(status) { location.reload(); }\n"
                + "function refreshReReplySection(status, parentId) { location.reload(); }</script>");
        return html(r, 200, v.title, "Vote: " + StackB.leader(v) + " leads", "@BASE@/img/640x320/vote-" + v.eventIdx + ".png", sb.toString());
    }

    /** The coin store: each product's buttons call the app's whosfanJs bridge (CoinShopFragment). */
    static Resp store(Req r, Store s) {
        StringBuilder sb = new StringBuilder("<ul>\n");
        for (Product p : s.d.config.products) {
            String idx = "'" + p.productIdx + "'", name = esc(p.name).replace("'", "");
            sb.append("<li>").append(esc(p.name)).append(" <button onclick=\"whosfanJs.purchaseCoin('', ").append(idx).append(", '1', '").append(esc(p.productType))
                    .append("', '10', '10 ").append(name).append("')\">Buy 10</button> <button onclick=\"whosfanJs.showRewardsAd('reward-").append(p.productIdx).append("', ")
                    .append(idx).append(", '1', '1')\">Watch an ad for 1</button> <button onclick=\"whosfanJs.showRewardsAdPopcorn(").append(idx)
                    .append(", '1', '1')\">Watch a video for 1</button></li>\n");
        }
        sb.append("</ul>\n<button onclick=\"whosfanJs.closeActivity()\">Close</button>");
        return html(r, 200, "Store", "Tickets and coins", "@BASE@/img/640x320/store.png", sb.toString());
    }

    /** Link previews of shared contents, events and votes. */
    static Resp shared(Req r, Store s, String[] p) {
        if (p.length > 2 && p[1].equals("event")) {
            Event e = s.event(Integer.parseInt(p[2]));
            if (e != null) return html(r, 200, e.title, e.contents, "@BASE@/img/640x320/event-" + e.idx + ".jpg", "<p><a href=\"whosfan://event/" + e.idx + "\">Open in the app</a></p>");
        } else if (p.length > 2 && p[1].equals("vote")) {
            Vote v = s.vote(Integer.parseInt(p[2]));
            if (v != null) return html(r, 200, v.title, "Vote: " + StackB.leader(v) + " leads", "@BASE@/img/640x320/vote-" + v.eventIdx + ".png", "<p><a href=\"whosfan://vote/" + v.eventIdx + "\">Open in the app</a></p>");
        } else {
            Content c = s.content(Integer.parseInt(p[1]));
            if (c != null) {
                Star st = s.star(c.star_num);
                String image = !c.images.isEmpty() ? c.images.get(0).url : c.type == 1 ? "@BASE@/img/640x360/poster-" + c.contents_code + ".jpg" : "@BASE@/img/200x200/star-" + c.star_num + ".png";
                return html(r, 200, (st == null ? "" : st.name + ": ") + (c.title != null ? c.title : c.contents), c.contents, image,
                        "<p>" + esc(c.contents) + "</p><p><a href=\"whosfan://content/" + c.contents_code + "\">Open in the app</a></p>");
            }
        }
        return html(r, 404, "Not found", "", "", "<p>Nothing is shared at this address.</p>");
    }

    /** The newsletter e-mail's link: confirms the address behind the code users/{n}/letter/code gave. */
    static Resp verify(Req r, Store s) {
        String code = r.q("auth_code");
        User u = code == null ? null : s.d.users.stream().filter(x -> code.equals(x.letter_code)).findFirst().orElse(null);
        if (u == null) return html(r, 404, "Unknown code", "", "", "<p>This verification link is not valid.</p>");
        if (u.letter_date == 0) s.credit(u, s.d.config.letter_credit, 1, "Newsletter");
        u.letter_email = u.letter_pending;
        u.letter_date = System.currentTimeMillis();
        u.letter_code = null;
        return html(r, 200, "E-mail verified", "Newsletter", "@BASE@/img/640x320/letter.png", "<p>" + esc(u.letter_email) + " will receive the newsletter.</p>");
    }

    /** The news portal: the news contents, newest first, and each article at news/{code}. */
    static Resp portal(Req r, Store s, String[] p) {
        if (p.length > 2 && p[1].equals("news")) {
            Content c = s.content(Integer.parseInt(p[2]));
            if (c == null || c.type != 3) return html(r, 404, "Not found", "", "", "");
            return html(r, 200, c.title, c.contents, "@BASE@/img/640x320/news-" + c.contents_code + ".jpg",
                    "<p>" + esc(c.contents) + "</p><p><a href=\"" + esc(c.link) + "\">Source</a></p>");
        }
        StringBuilder sb = new StringBuilder("<ul>\n");
        for (Content c : s.sorted(s.contents(null, c -> c.type == 3), "new"))
            sb.append("<li><a href=\"@BASE@/portal.example/app/news/").append(c.contents_code).append("\">").append(esc(c.title)).append("</a></li>\n");
        return html(r, 200, "News", "WhosFan news", "@BASE@/img/640x320/portal.png", sb.append("</ul>").toString());
    }
}
