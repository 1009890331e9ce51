package com.cyrono.vrix.vast.extension;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * How the main player's container follows a square or vertical media file ("expand",
 * "fullscreen", "contract"; "auto" as text); the text is the button image's URL otherwise.
 */
@Root(name = "adjustMainContainerToMediafileUI", strict = false)
public class AdjustElement {
    @Attribute(name = "ifSquare", required = false)
    public String ifSquare;

    @Attribute(name = "ifVertical", required = false)
    public String ifVertical;

    @Text(required = false)
    public String value;
}
