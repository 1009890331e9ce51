// Stand-in for the VRIX video ad server (ad.vrix.example) that the app's VRIX player (ad/linear/player,
// com/cyrono/vrix) asks for pre-roll ads. vmap?contents_code=N answers a VMAP with one pre-roll break
// whose AdTagURI is vast?contents_code=N; vast answers VAST 3.0 with the seed's linear ad for that post
// (skip offset, duration, an MP4 on this server, click-through) or no ad when the post carries none;
// every tracking URL points at track?ad=ID&event=E&contents_code=N, which records the pixel it gets
// (LocalBackend.adPixels()).
package backend;

import backend.LocalBackend.Req;
import backend.LocalBackend.Resp;
import backend.Store.Content;
import backend.Store.VrixAd;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Vrix {
    static final String HOST = "https://ad.vrix.example/";
    private static final String[] EVENTS = {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip", "close"};

    static void install(LocalBackend b) {
        LocalBackend.Router r = new LocalBackend.Router("");
        b.apis.put("ad.vrix.example", r);
        Store s = b.store;
        r.on("GET", "vmap", 'J', q -> xml("<VMAP version=\"1.0\"><AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"preroll\">"
                + "<AdSource id=\"preroll-1\" allowMultipleAds=\"false\"><AdTagURI templateType=\"vast3\"><![CDATA[" + HOST + "vast?contents_code="
                + q.qi("contents_code", 0) + "]]></AdTagURI></AdSource></AdBreak></VMAP>"));
        r.on("GET", "vast", 'J', q -> {
            int code = q.qi("contents_code", 0);
            Content c = s.content(code);
            VrixAd ad = c == null || !c.ad || s.d.vrix_ads.isEmpty() ? null : s.d.vrix_ads.get(code % s.d.vrix_ads.size());
            if (ad == null) return xml("<VAST version=\"3.0\"><Error><![CDATA[" + pixel("none", "error", code) + "&code=[ERRORCODE]]]></Error></VAST>");
            StringBuilder t = new StringBuilder();
            for (String e : EVENTS) t.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(pixel(ad.id, e, code)).append("]]></Tracking>");
            return xml("<VAST version=\"3.0\"><Ad id=\"" + ad.id + "\"><InLine><AdSystem>VRIX</AdSystem><AdTitle>" + Pages.esc(ad.title) + "</AdTitle>"
                    + "<Impression id=\"vrix\"><![CDATA[" + pixel(ad.id, "impression", code) + "]]></Impression>"
                    + "<Error><![CDATA[" + pixel(ad.id, "error", code) + "&code=[ERRORCODE]]]></Error><Creatives><Creative id=\"" + ad.id + "-1\" sequence=\"1\">"
                    + "<Linear skipoffset=\"" + hms(ad.skipoffset) + "\"><Duration>" + hms(ad.duration) + "</Duration><TrackingEvents>" + t + "</TrackingEvents>"
                    + "<VideoClicks><ClickThrough><![CDATA[" + ad.click + "]]></ClickThrough></VideoClicks><MediaFiles>"
                    + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[" + q.base + "/ad.vrix.example/media/" + ad.id + ".mp4]]></MediaFile>"
                    + "</MediaFiles></Linear></Creative></Creatives><Extensions><Extension type=\"vrix\"><networkType>vrix</networkType></Extension></Extensions>"
                    + "</InLine></Ad></VAST>");
        });
        r.on("GET", "track", 'J', q -> {
            s.adPixels.add(q.q("ad") + " " + q.q("event") + (q.q("code") == null ? "" : " " + q.q("code")));
            return new Resp(200, "image/gif", new byte[0]);
        });
    }

    private static String pixel(String ad, String event, int code) {
        return HOST + "track?ad=" + ad + "&event=" + event + "&contents_code=" + code + "&cb=[CACHEBUSTING]";
    }

    private static String hms(int seconds) { return String.format("00:%02d:%02d", seconds / 60, seconds % 60); }

    private static Resp xml(String body) {
        return new Resp(200, "application/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(UTF_8));
    }
}
