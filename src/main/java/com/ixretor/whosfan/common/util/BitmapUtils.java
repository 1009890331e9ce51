package com.ixretor.whosfan.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 이미지 유틸리티
 */
public class BitmapUtils {
    /**
     * Rect at 0,0 whose longer side is size, with the source aspect kept. Example: 400x200 at size 100 gives
     * ratio 2 and a 100x50 rect.
     */
    public static Rect getScaledRect(int width, int height, int size) {
        float ratio = (float) width / height;
        if (ratio >= 1) {
            return new Rect(0, 0, size, (int) (size / ratio));
        } else {
            return new Rect(0, 0, (int) (size * ratio), size);
        }
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest inSampleSize that is power of 2 and will result in the final decoded bitmap
     * with a size that is closest to the specified maximum size requested.
     *
     * @param options The options object with the bitmap accessible data.
     * @param maxSize The max size of the requested bitmap (in pixels).
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int maxSize) {
        // Raw height/width image size
        int _width = options.outWidth;
        int _height = options.outHeight;

        // Calculate ratios based on max size of requested bitmap
        int reqHeight, reqWidth;
        // Scales the longer side to maxSize and keeps the aspect; squares take this branch.
        // Example: 4000x3000 with maxSize 1000 gives 1000x750. If the longer side is below
        // maxSize, 1 is returned (no subsampling).
        if (_width >= _height && _width >= maxSize) {
            reqHeight = (_height * maxSize) / _width;
            reqWidth = maxSize;
        } else if (_height > _width && _height >= maxSize) {
            reqWidth = (_width * maxSize) / _height;
            reqHeight = maxSize;
        } else {
            return 1;
        }

        return calculatePowerOfTwoSampleSize(options, reqWidth, reqHeight);
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest inSampleSize that is a power of 2 and will result in the final decoded bitmap
     * having a width and height equal to or larger than the requested width and height.
     *
     * @param options The options object with the bitmap accessible data.
     * @param width The requested width of the resulting bitmap
     * @param height The requested height of the resulting bitmap
     */
    public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options, int width, int height) {
        // Raw height and width of image
        int _width = options.outWidth;
        int _height = options.outHeight;
        // 1 means no subsampling. It is returned unchanged when the raw image already fits the
        // requested size.
        int inSampleSize = 1;

        // Example: raw 4000x3000 with a 1000x750 target gives halves 2000x1500. Size 1 → 2 and 2 →
        // 4 pass (1000≥1000, 750≥750); at 4, 500<1000 stops the loop. The result 4 decodes to
        // 1000x750, never below the target.
        if (_height > height || _width > width) {

            // Half of the raw height and width
            final int _heightRatio = _height / 2;
            final int _widthRatio = _width / 2;

            // Find the closest power of 2 that will result in sampling
            // with both dimensions equal to or larger than the target
            while (_heightRatio / inSampleSize >= height
                    && _widthRatio / inSampleSize >= width) {

                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates the given {@link Bitmap}
     *
     * @param bitmap bitmap to rotate
     * @param degrees degrees to rotate image
     * @return New rotated bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        // Filtering smooths the result. For angles that are not multiples of 90 the output is
        // larger than the source, because the rotated bounds grow.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap src, int size) {
        Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Rect dstRect = getScaledRect(src.getWidth(), src.getHeight(), size);
        // Always a new ARGB_8888 bitmap; src is neither changed nor recycled here.
        Bitmap canvasBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return canvasBitmap;
    }
}
