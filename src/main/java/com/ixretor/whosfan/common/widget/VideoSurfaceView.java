/*
 * Sizes a SurfaceView so it keeps the video's aspect ratio within the space the parent offers.
 * setVideoSize stores the frame size and requests a new layout. onMeasure then shrinks whichever
 * side would overflow that ratio.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {

    private int videoWidth = 0;
    private int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // While either dimension is unknown (zero), the size from super.onMeasure is kept.
        if (videoWidth == 0 || videoHeight == 0) return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float videoRatioWH = (float) videoWidth / videoHeight;
        float videoRatioHW = (float) videoHeight / videoWidth;

        // The side with the smaller scale factor sets the limit. For a 1080x1920 view and a
        // 1920x1080 video, 0.5625 < 1.78, so the height becomes (int)(1080 * 0.5625) = 607.
        if (width / (float) videoWidth < height / (float) videoHeight) {
            height = (int) (width * videoRatioHW);
        } else {
            width = (int) (height * videoRatioWH);
        }

        setMeasuredDimension(width, height);
    }
}
