/*
 * Lays out a 16sp title above a description in a vertical column, with equal padding on every
 * side. setTitle and setDescription only replace the text of the two child views.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretor.whosfan.common.util.DimenUtils;

/**
 * A tappable row with a title over a description.
 */
public class InfoButton extends LinearLayout {
    private final TextView title;
    private final TextView description;

    public InfoButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp is converted to pixels so the padding scales with screen density. At density 2.0,
        // for example, it becomes 32px.
        int padding = DimenUtils.dpToPx(context, 16f);
        setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(16f);
        description = new TextView(context);
        addView(title);
        addView(description);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
    }
}
