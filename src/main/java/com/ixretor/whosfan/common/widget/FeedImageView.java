/*
 * Builds a picture tile entirely in code: a center-cropped image that fills the frame, plus a
 * small translucent label pinned to the bottom-end corner that starts hidden. Callers load
 * pictures into the view returned by getImageView and toggle the label with showGifIndicator and
 * hideGifIndicator. The tile's height comes from the inherited ratio rule.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A feed picture: the image with a "GIF" mark in its corner for animated images.
 */
public class FeedImageView extends DynamicHeightFrameLayout {
    private final ImageView imageView;
    private final TextView gifMark;

    public FeedImageView(Context context) {
        // Passes null attributes, so nothing comes from XML.
        this(context, null);
    }

    public FeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // CENTER_CROP fills the whole tile at any ratio, trimming the image edges instead of
        // letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gifMark = new TextView(context);
        gifMark.setText("GIF");
        gifMark.setTextColor(Color.WHITE);
        gifMark.setBackgroundColor(0x99000000);
        gifMark.setVisibility(GONE);
        // Added after the image so it draws on top of it. END follows the layout direction, so the
        // mark moves to the left corner in right-to-left layouts.
        addView(gifMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void showGifIndicator() {
        gifMark.setVisibility(VISIBLE);
    }

    public void hideGifIndicator() {
        gifMark.setVisibility(GONE);
    }
}
