/*
 * A scrollable tab row without ripples. In fill gravity it makes every tab as wide as the widest
 * one and centres the row with side padding when the tabs are narrower than the view. onMeasure
 * first clears the padding it set on the previous pass and drops the tabs' minimum widths. It then
 * lets TabLayout measure, finds the widest tab, and if needed pads the view and re-measures the
 * tab strip. tabPaddingApplied marks padding that this class set, so only that padding is removed
 * before the next measure.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.TabLayout;

public class WFTabLayout extends TabLayout {

    private boolean tabPaddingApplied;

    public WFTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    private void initTabs() {
        setTabMode(MODE_SCROLLABLE);
        setTabRippleColor(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tabPaddingApplied) {
            // Without this, super.onMeasure would measure with the previous pass's centring
            // padding and see a narrower space.
            setPadding(0, 0, 0, 0);
            tabPaddingApplied = false;
        }
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setMinimumWidth(1);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) return;

        int tabGravity = getTabGravity();
        int contentWidth = 0;
        View child = getChildAt(0);
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;

            int tabCount = viewGroup.getChildCount();
            if (tabCount == 0) return;

            int maxTabWidth = 0;
            for (int i = 0; i < tabCount; i++) {
                View tabView = viewGroup.getChildAt(i);
                // Widths read here come from the super pass that just ran, measured with the
                // minimum already dropped to 1 so a previous maximum does not pin them.
                tabView.setMinimumWidth(1);
                maxTabWidth = Math.max(tabView.getMeasuredWidth(), maxTabWidth);
            }

            if (tabGravity == GRAVITY_FILL) {
                for (int i = 0; i < tabCount; i++) {
                    View tabView = viewGroup.getChildAt(i);
                    tabView.setMinimumWidth(maxTabWidth);
                }

                // Only fill gravity yields a positive width here; for other gravities contentWidth
                // stays 0 and no padding is applied.
                contentWidth = maxTabWidth * tabCount;
            }
        }

        int layoutWidth = getMeasuredWidth();
        if (contentWidth > 0 && contentWidth < layoutWidth) {
            // Example: a layout 1080 wide with 4 tabs whose widest is 200 gives contentWidth 800,
            // so 140 of padding goes on each side.
            int paddingWidth = (layoutWidth - contentWidth) / 2;
            setPadding(paddingWidth, 0, paddingWidth, 0);
            tabPaddingApplied = true;

            // The height spec comes from the parent's spec minus vertical padding, and the width
            // is fixed to contentWidth, so the strip spans exactly the equalised tabs.
            int childHeightMeasureSpec = HorizontalScrollView.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
            child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), childHeightMeasureSpec);
        }
    }
}
