package com.ixretor.whosfan;

import java.util.Locale;

/**
 * ISO 3166 two-letter country codes offered by the event entry form's nation picker.
 */
public class Countries {
    public static final String[] codes = Locale.getISOCountries();
}
