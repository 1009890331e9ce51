/*
 * Paints a translucent black veil over everything except a centered wide rectangle, which leaves a
 * clear window for a barcode. The rectangle reaches DimenUtils.dpToPx of 85 dp from the center
 * horizontally and of 30 dp vertically. On a 1000 by 2000 pixel canvas it is centered at (500,
 * 1000).
 */
package com.ixretor.whosfan.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixretor.whosfan.common.util.DimenUtils;

public class BarcodeMask extends View {
    private Paint strokePaint;
    private Paint maskPaint;
    private Path maskPath;

    public BarcodeMask(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        maskPath = new Path();
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStrokeWidth(10);

        maskPaint = new Paint();
        maskPaint.setColor(Color.TRANSPARENT);
        maskPaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on each draw, so rectangles from earlier frames or an old canvas
        // size do not pile up.
        maskPath.reset();

        // Outline
        maskPath.addRect(
                canvas.getWidth()/2 - DimenUtils.dpToPx(getContext(), 85),
                canvas.getHeight()/2 - DimenUtils.dpToPx(getContext(), 30),
                canvas.getWidth()/2 + DimenUtils.dpToPx(getContext(), 85),
                canvas.getHeight()/2 + DimenUtils.dpToPx(getContext(), 30), Path.Direction.CW);
        // Inverse even-odd filling makes the path cover everything outside the rectangle. The clip
        // and the color below therefore darken only the surroundings.
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        // Mask
        canvas.drawPath(maskPath, maskPaint);
        // The drawPath call uses a fully transparent paint and leaves no visible mark; the veil
        // comes only from drawColor, limited by this clip.
        canvas.clipPath(maskPath);
        canvas.drawColor(Color.parseColor("#66000000"));
    }
}
