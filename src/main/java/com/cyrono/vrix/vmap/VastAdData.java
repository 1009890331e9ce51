package com.cyrono.vrix.vmap;

import com.cyrono.vrix.vast.Vast;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A VAST document carried inside an ad source.
 */
@Root(name = "VASTAdData", strict = false)
public class VastAdData {
    @Element(name = "VAST", required = false)
    public Vast vast;
}
