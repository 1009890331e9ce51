/*
 * Single-image row holder, and home of the static loadImage that each multi-image holder here
 * calls once per slot. The constructor fixes the height ratio, which sets both the image view's
 * shape and the pixel size that bindImages requests. For each slot, loadImage either clears it, or
 * marks it as a GIF or not and then starts a fading Glide load.
 */
package com.ixretor.whosfan.content;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.ixretor.whosfan.data.content.ImageData;

import java.util.List;

public class FeedOneImageViewHolder extends FeedBaseViewHolder {

    @BindView(R.id.img_01)
    FeedImageView img_01;

    /**
     * The 0.56 default is always replaced by the constructor argument.
     */
    private float ratio = 0.56f;

    public FeedOneImageViewHolder(View itemView, float ratio) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.ratio = ratio;

        img_01.setHeightRatio(ratio);
    }

    public static void loadImage(RequestManager glide, FeedImageView feedImageView, int width, int height, List<ImageData> imageDataList, int index, boolean throbber) {
        // A null list, an index past the end, or a blank URL clears the slot: it hides the GIF
        // badge and cancels the pending Glide request, so a recycled view shows no old image.
        if (imageDataList == null || imageDataList.size() <= index || SpanUtils.isBlankString(imageDataList.get(index).getImageUrl())) {
            feedImageView.hideGifIndicator();
            glide.clear(feedImageView.getImageView());
            feedImageView.getImageView().setImageBitmap(null);
            return;
        }
        ImageData imageData = null;
        imageData = imageDataList.get(index);
        if (imageData == null) {
            feedImageView.getImageView().setImageBitmap(null);
            return;
        }

        String extension = AppUtils.getFileExtension(imageData.getImageUrl());
        // The GIF badge appears only when the URL's extension is "gif" in any letter case, for
        // example ".GIF".
        if ("gif".equalsIgnoreCase(extension)) {
            feedImageView.showGifIndicator();
        } else {
            feedImageView.hideGifIndicator();
        }
        ImageLoader.loadImageWithFading(glide, feedImageView.getImageView(), width, height, imageData, 0, throbber);
    }

    public void bindImages(RequestManager glide, List<ImageData> imageDataList, int width, boolean throbber) {
        int imgWidth = width;
        // The height follows the ratio and is truncated: width 1080 with ratio 0.56 requests 1080
        // × 604.
        int imgHeight = (int) (imgWidth * ratio);

        loadImage(glide, img_01, imgWidth, imgHeight, imageDataList, 0, throbber);
    }
}
