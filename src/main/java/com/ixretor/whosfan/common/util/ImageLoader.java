/*
 * Loads remote images into ImageViews through a caller-supplied Glide RequestManager, sizing each
 * request from the image's known width and height. The ImageData entry points check the data and
 * then pass to loadUrlWithFading. That method computes the override size, applies an optional
 * placeholder and attaches a listener that plays animated GIFs only once.
 */
package com.ixretor.whosfan.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.ixretor.whosfan.data.content.ImageData;

public class ImageLoader {

    public static void loadImage(com.bumptech.glide.RequestManager glide, ImageView imageView, int maxWidth, int maxHeight, ImageData imageData, int placeHolderId) {
        loadImageWithFading(glide, imageView, maxWidth, maxHeight, imageData, placeHolderId, true);
    }

    public static void loadImageWithFading(com.bumptech.glide.RequestManager glide, ImageView imageView, int maxWidth, int maxHeight, ImageData imageData, int placeHolderId, boolean showFading) {
        // Nothing is loaded, and the view is left as it is, when the data is null, the URL is
        // blank or either dimension is missing.
        if (imageData == null) return;

        String url = imageData.getImageUrl();
        if (SpanUtils.isBlankString(url)) return;

        Integer w = imageData.getWidth();
        Integer h = imageData.getHeight();

        if (w != null && h != null) {
            loadUrlWithFading(glide, imageView, maxWidth, maxHeight, url, w, h, placeHolderId, showFading);
        }
    }

    public static void loadUrl(com.bumptech.glide.RequestManager glide, ImageView imageView, int maxWidth, int maxHeight, String url, int w, int h, int placeHolderId) {
        loadUrlWithFading(glide, imageView, maxWidth, maxHeight, url, w, h, placeHolderId, true);
    }

    public static void loadUrlWithFading(com.bumptech.glide.RequestManager glide, ImageView imageView, int maxWidth, int maxHeight, String url, int w, int h, int placeHolderId, boolean showFading) {
        int targetWidth = maxWidth;
        int targetHeight = maxHeight;
        // Keeps the aspect ratio by growing one bound: with max 300x300, an 800x400 image gives
        // 600x300, a 400x800 image gives 300x600 and a square gives 300x300; non-positive
        // dimensions keep the max bounds.
        if (w > 0 && h > 0) {
            float ratioW = (float)w / (float)h;
            float ratioH = (float)h / (float)w;
            if (ratioW > ratioH) {
                targetWidth = (int)((float) targetHeight * ratioW);
            } else {
                targetHeight = (int)((float) targetWidth * ratioH);
            }
        }
        com.bumptech.glide.RequestBuilder<Drawable> request = glide.load(url);
        // Only positive resource ids are used as a placeholder.
        if (placeHolderId > 0) {
            request = request.placeholder(placeHolderId);
        }
        if (showFading) {
            request = request.dontAnimate();
        }

        // override makes Glide decode at the computed size instead of the view's measured size.
        com.bumptech.glide.RequestBuilder<Drawable> sizedRequest = request.override(targetWidth, targetHeight);
        sizedRequest.addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target1, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal failure handling of the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    // Animated GIFs are set to play once instead of looping; returning false still
                    // lets Glide set the drawable on the view.
                    if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                        ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(1);
                    }

                    return false;
                }
            });
        sizedRequest.into(imageView);
    }
}
