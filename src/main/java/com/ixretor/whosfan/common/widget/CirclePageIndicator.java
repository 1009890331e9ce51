/*
 * Draws a centred row of dots, one per ViewPager page, and repaints when the selected page
 * changes. Until setViewPager is called, onDraw finds no adapter and draws nothing.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the current page's dot is filled.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels; at density 2 that is 8 px.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Reads the current page right away, so the first draw is correct before any page change
        // happens.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for nine dot widths across and one and a half dot heights, and resolveSize lets the
        // parent's spec override that. At radius 8 px this is 144 by 24.
        setMeasuredDimension(resolveSize((int) (radius * 2 * 9), widthMeasureSpec), resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dot centres are 3 radii apart, so the row spans step*(count-1), and starting half the
        // leftover width in centres it. Width 144, radius 8, 3 pages: step 24, x starts at
        // (144-48)/2 = 48, and the dots fall at 48, 72 and 96.
        float step = radius * 3, x = (getWidth() - step * (count - 1)) / 2f, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
