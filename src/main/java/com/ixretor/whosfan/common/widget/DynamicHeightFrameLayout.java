/*
 * Makes a frame's height follow its width. onMeasure swaps the incoming height spec for one built
 * by heightSpec, which DynamicHeightImageView also calls, so both widgets size themselves by the
 * same rule. setHeightRatio stores the ratio and asks for a new layout pass.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height is its width times a ratio (0: measured as usual).
 */
public class DynamicHeightFrameLayout extends FrameLayout {
    /**
     * Height per unit of width. A value of zero or below keeps the parent's height spec untouched.
     */
    private float heightRatio;

    public DynamicHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        // Forces a fresh measure. Without it, a changed ratio would only show after some unrelated
        // layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightSpec(widthMeasureSpec, heightMeasureSpec, heightRatio));
    }

    /**
     * Returns the height spec unchanged when the ratio is not positive, or when the width is
     * UNSPECIFIED and its size is no real bound. Otherwise it returns an EXACTLY spec of width
     * times ratio, truncated to an int. For example, width 300 and ratio 0.75 give an exact height
     * of 225.
     */
    static int heightSpec(int widthMeasureSpec, int heightMeasureSpec, float ratio) {
        if (ratio <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return heightMeasureSpec;
        return MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY);
    }
}
