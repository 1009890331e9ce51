/*
 * Simple XML binding for a response root whose AdBreak and Ad elements sit directly under it, plus
 * an optional Error text and version and adsection attributes; strict = false skips anything else.
 */
package ad.linear.player;

import java.util.List;

import com.cyrono.vrix.vmap.AdBreak;
import com.cyrono.vrix.vast.Ad;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Namespace()
public class VastResponse {
    @ElementList(entry= "AdBreak", name = "AdBreak", required = false, inline = true)
    public List<AdBreak> adBreakList;

    @ElementList(entry= "Ad", name = "Ad", required = false, inline = true)
    public List<Ad> adList;

    @Element(name = "Error", required = false)
    public String error;

    @Attribute(name = "version", required = false)
    public String version;

    /**
     * Keeps "view" when the attribute is absent.
     */
    @Attribute(name = "adsection", required = false)
    public String adSection = "view";
}
