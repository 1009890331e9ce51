package com.cyrono.vrix.vmap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * An ad break's ads: a VAST document inline (VASTAdData) or the URL of one (AdTagURI).
 */
@Root(name = "AdSource", strict = false)
public class AdSource {
    @Element(name = "VASTAdData", required = false)
    public VastAdData vastAdData;

    @Element(name = "AdTagURI", required = false)
    public AdTagUri adTagUri;

    @Root(strict = false)
    public static class AdTagUri {
        @Text(required = false)
        public String value;
    }
}
