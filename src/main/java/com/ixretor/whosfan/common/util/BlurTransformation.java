/*
 * Blurs bitmaps loaded through Glide with the RenderScript intrinsic Gaussian blur, using a radius
 * fixed at construction. The radius is clamped and also written into the disk cache key, so
 * results blurred at different radii are cached apart. transform runs the blur into a separate
 * output bitmap and falls back to returning the input unchanged if memory runs out.
 */
package com.ixretor.whosfan.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Upper bound for the radius, matching the largest radius ScriptIntrinsicBlur.setRadius
     * accepts.
     */
    static final int MAX_RADIUS = 25;

    protected final Context context;
    protected final int radius;

    public BlurTransformation(Context context, int radius) {
        // Keeps the application context rather than the passed one, so a long-lived transformation
        // does not hold an activity.
        this.context = context.getApplicationContext();
        // Clamps into 1..25; for example 0 becomes 1 and 40 becomes 25, so setRadius below always
        // gets an accepted value.
        if (radius < 1) radius = 1;
        if (radius > MAX_RADIUS) radius = MAX_RADIUS;
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key depends only on the radius, e.g. radius 10 gives "blurred(radius=10)".
        String key = "blurred(radius=" + radius + ")";
        messageDigest.update(key.getBytes());
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        try {
            long t1 = System.currentTimeMillis();
            Bitmap out = Bitmap.createBitmap(toTransform);

            RenderScript rs = RenderScript.create(context);
            Allocation tmpIn = Allocation.createFromBitmap(rs, toTransform, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SCRIPT);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

            // U8_4 is four 8-bit channels per pixel, the layout of ARGB_8888 bitmaps.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(out);
            // Every RenderScript object is destroyed after the copy, because each call creates its
            // own context and allocations.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();
            return out;
        }
        catch(OutOfMemoryError e) {
            // On OutOfMemoryError the unblurred input is returned, so the image still shows
            // instead of the load failing.
            System.gc();
            return toTransform;
        }
    }
}
