/*
 * Maps one VAST Ad element onto public fields through Simple XML. strict=false skips unknown
 * elements and attributes, and required=false leaves any missing part null, so readers must
 * null-check inline and each list.
 */
package com.cyrono.vrix.vast;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One VAST ad with its InLine part.
 */
@Root(name = "Ad", strict = false)
public class Ad {
    @Attribute(name = "id", required = false)
    public String id;

    @Element(name = "InLine", required = false)
    public InLine inline;

    @Root(strict = false)
    public static class InLine {
        @Element(name = "AdTitle", required = false)
        public String adTitle;

        /**
         * inline=true reads Impression elements placed directly under InLine, with no wrapper
         * element.
         */
        @ElementList(entry = "Impression", inline = true, required = false)
        public List<Impression> impression;

        @ElementList(entry = "Error", inline = true, required = false)
        public List<String> error;

        @ElementList(name = "Creatives", entry = "Creative", required = false)
        public List<Creative> creativeList;

        @ElementList(name = "Extensions", entry = "Extension", required = false)
        public List<Extension> extensionList;
    }
}
