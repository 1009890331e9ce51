package com.cyrono.vrix.vmap;

import java.util.List;

/**
 * An ad config (VMAP-like): its ad breaks. XmlConverterFactory builds it from the parsed document.
 */
public class AdResponse {
    public String version;
    public String adSection;
    public List<AdBreak> adBreakList;
}
