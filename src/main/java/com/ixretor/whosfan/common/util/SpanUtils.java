/*
 * Builds styled text with Android spans. The append helpers add text to the end of a
 * SpannableStringBuilder and style only the appended range. The substring helpers style the first
 * occurrence of a part within a new builder. Null-safe emptiness checks used by the other
 * utilities are also kept here.
 */
package com.ixretor.whosfan.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpanUtils {

    public static void appendBold(SpannableStringBuilder builder, String text) {
        // The length before appending marks where the span starts; appending "Bob" to "Hi " styles
        // range 3 to 6.
        int length = builder.length();

        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the style.
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int length = builder.length();

        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendColoredBold(SpannableStringBuilder builder, String text, int color) {
        int length = builder.length();

        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder boldSubstring(String source, String boldPart) {
        // Only the first occurrence is styled; boldPart must occur in source, since a missing part
        // gives start -1, which setSpan rejects.
        int start = source.indexOf(boldPart);
        int end = start + boldPart.length();

        SpannableStringBuilder span = new SpannableStringBuilder(source);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableStringBuilder boldAndColorSubstring(String source, String substring, int color) {
        // Same rule as boldSubstring: the substring must be present, and only its first occurrence
        // gets both spans.
        int start = source.indexOf(substring);
        int end = start + substring.length();

        SpannableStringBuilder span = new SpannableStringBuilder(source);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static boolean isEmptyText(CharSequence text) {
        // Null or zero-length counts as empty; whitespace alone does not.
        return text == null || text.length() <= 0;
    }

    public static boolean isBlankString(String text) {
        // Null, empty or whitespace-only counts as blank, so "  " is blank.
        return text == null || text.trim().length() <= 0;
    }
}
