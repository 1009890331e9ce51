/*
 * Measures the frame to the largest box of the set width-to-height ratio that fits inside the size
 * it is offered. It then lets FrameLayout lay out the children in that exact box.
 */
package ad.linear.player.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that keeps the media file's aspect ratio inside the space it is given (the ad's icons
 * sit on the video's corners).
 */
public class AspectRatioLayout extends FrameLayout {
    private int ratioWidth;
    private int ratioHeight;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Until a ratio is set, or when an offered side is zero, the specs pass through unchanged.
        // Example: 1000x1000 offered with ratio 16:9 gives 1000*9=9000, which is not above
        // 1000*16, so the height becomes 1000*9/16=562, rounded down by integer division.
        if (ratioWidth > 0 && ratioHeight > 0 && width > 0 && height > 0) {
            if (width * ratioHeight > height * ratioWidth) {
                width = height * ratioWidth / ratioHeight;
            } else {
                height = width * ratioHeight / ratioWidth;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
