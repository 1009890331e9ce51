package com.cyrono.vrix.vast;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A VAST document: its ads, or the error URL when it has none.
 */
@Root(name = "VAST", strict = false)
public class Vast {
    @Attribute(name = "version", required = false)
    public String version;

    @ElementList(entry = "Ad", inline = true, required = false)
    public List<Ad> adList;

    @Element(name = "Error", required = false)
    public String error;
}
