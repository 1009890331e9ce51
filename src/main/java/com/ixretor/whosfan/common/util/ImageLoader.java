package com.ixretor.whosfan.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.o.q;
import com.ixretor.whosfan.data.content.ImageData;

public class ImageLoader {

    public static void loadImage(com.bumptech.glide.j_2 glide, ImageView imageView, int maxWidth, int maxHeight, ImageData imageData, int placeHolderId) {
        loadImageWithFading(glide, imageView, maxWidth, maxHeight, imageData, placeHolderId, true);
    }

    /**
     * Loads nothing when imageData is null, the url is blank, or the width or height is null.
     */
    public static void loadImageWithFading(com.bumptech.glide.j_2 glide, ImageView imageView, int maxWidth, int maxHeight, ImageData imageData, int placeHolderId, boolean showFading) {
        if (imageData == null) return;

        String url = imageData.getImageUrl();
        if (SpanUtils.isBlankString(url)) return;

        Integer w = imageData.getWidth();
        Integer h = imageData.getHeight();

        if (w != null && h != null) {
            loadUrlWithFading(glide, imageView, maxWidth, maxHeight, url, w, h, placeHolderId, showFading);
        }
    }

    public static void loadUrl(com.bumptech.glide.j_2 glide, ImageView imageView, int maxWidth, int maxHeight, String url, int w, int h, int placeHolderId) {
        loadUrlWithFading(glide, imageView, maxWidth, maxHeight, url, w, h, placeHolderId, true);
    }

    /**
     * Keeps the source aspect ratio. The longer side is scaled from the opposite max edge.
     */
    public static void loadUrlWithFading(com.bumptech.glide.j_2 glide, ImageView imageView, int maxWidth, int maxHeight, String url, int w, int h, int placeHolderId, boolean showFading) {
        int targetWidth = maxWidth;
        int targetHeight = maxHeight;
        // Non-positive dimensions fall back to the full maxWidth x maxHeight box.
        if (w > 0 && h > 0) {
            float ratioW = (float)w / (float)h;
            float ratioH = (float)h / (float)w;
            // Example: 1600x900 with max 300x300 gives a ratio of 1.78, so the target is 533x300.
            // A square source takes the else branch, so height equals width.
            if (ratioW > ratioH) {
                targetWidth = (int)((float) targetHeight * ratioW);
            } else {
                targetHeight = (int)((float) targetWidth * ratioH);
            }
        }
        com.bumptech.glide.i_2<Drawable> request = glide.u(url);
        // A placeholder is applied only for a positive resource id.
        if (placeHolderId > 0) {
            request = request.W(placeHolderId);
        }
        if (showFading) {
            request = request.h();
        }

        com.bumptech.glide.i_2<Drawable> sizedRequest = request.V(targetWidth, targetHeight);
        sizedRequest.l0(new com.bumptech.glide.q.e_2<Drawable>() {
                @Override
                public boolean a(@Nullable q e, Object model, com.bumptech.glide.q.j.h_2<Drawable> target1, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean b(Drawable resource, Object model, com.bumptech.glide.q.j.h_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                    if (resource instanceof com.bumptech.glide.load.q.h.c) {
                        ((com.bumptech.glide.load.q.h.c) resource).n(1);
                    }

                    return false;
                }
            });
        sizedRequest.x0(imageView);
    }
}
