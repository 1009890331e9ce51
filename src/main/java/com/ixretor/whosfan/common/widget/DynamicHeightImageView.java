/*
 * Image view whose height follows its width. setHeightRatio stores the ratio and requests layout,
 * and onMeasure passes both specs through DynamicHeightFrameLayout.heightSpec, so it sizes exactly
 * like that frame.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height is its width times a ratio (0: measured as usual).
 */
public class DynamicHeightImageView extends AppCompatImageView {
    private float heightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the frame's rule, so a ratio of 0.5 on a 400-wide view yields an exact height of
        // 200.
        super.onMeasure(widthMeasureSpec, DynamicHeightFrameLayout.heightSpec(widthMeasureSpec, heightMeasureSpec, heightRatio));
    }
}
