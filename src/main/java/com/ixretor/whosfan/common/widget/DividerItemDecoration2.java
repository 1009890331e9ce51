/*
 * Draws a horizontal divider under each RecyclerView row and reserves space for it. getItemOffsets
 * adds the drawable's intrinsic height below every item, and onDraw passes the canvas to
 * drawVertical, which paints the drawable into that strip for each attached child. The one bounds
 * Rect is reused for every child in a draw pass. showFirstDivider only changes drawing: the item
 * at adapter position 0 still gets the bottom offset.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that draws the given drawable along the bottom of each child.
 * The divider of the first item can be hidden with {@link #setShowFirstDivider(boolean)}.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * When null, no offset is reserved and onDraw draws nothing, so drawVertical can assume a
     * drawable.
     */
    private Drawable divider;

    private final Rect bounds = new Rect();

    private boolean showFirstDivider = true;

    public DividerItemDecoration2(Context context, Drawable drawable) {
        divider = drawable;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Paired with the restore at the end, so the padding clip set in this pass does not carry
        // over to later drawing on the same canvas.
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider under an item while it animates. For example,
            // bounds.bottom 300 and translationY 12.4 give bottom 312, and an intrinsic height of
            // 2 gives top 310.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);

            // For adapter position 0 the divider is hidden by giving it empty bounds, not by
            // skipping the draw call.
            if(parent.getChildAdapterPosition(child) == 0 & !showFirstDivider)
                divider.setBounds(0, 0, 0, 0);

            divider.draw(canvas);
        }
        canvas.restore();
    }

    public void setShowFirstDivider(boolean showFirstDivider) {
        this.showFirstDivider = showFirstDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null)
            return;
        drawVertical(c, parent);
    }

}
