/*
 * Three-image row holder. The first slot is half the row width with a height of 56% of the full
 * width, and the other two are half width at half that height; every slot is loaded through
 * FeedOneImageViewHolder.loadImage.
 */
package com.ixretor.whosfan.content;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.ixretor.whosfan.data.content.ImageData;

import java.util.List;

public class FeedThreeImageViewHolder extends FeedBaseViewHolder {

    @BindView(R.id.img_01)
    FeedImageView img_01;

    @BindView(R.id.img_02)
    FeedImageView img_02;

    @BindView(R.id.img_03)
    FeedImageView img_03;

    public FeedThreeImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindImages(RequestManager glide, List<ImageData> imageDataList, int width, boolean throbber) {
        // A null list clears all three views and returns.
        if (imageDataList == null) {
            img_01.getImageView().setImageBitmap(null);
            img_02.getImageView().setImageBitmap(null);
            img_03.getImageView().setImageBitmap(null);
            return;
        }
        // For example, width 1000 gives 500 × 560 for the first slot and 500 × 280 for the other
        // two.
        int imgWidth = width / 2;
        int imgHeight = (int)(width * 0.56f);

        FeedOneImageViewHolder.loadImage(glide, img_01, imgWidth, imgHeight, imageDataList, 0, throbber);
        FeedOneImageViewHolder.loadImage(glide, img_02, imgWidth, imgHeight / 2, imageDataList, 1, throbber);
        FeedOneImageViewHolder.loadImage(glide, img_03, imgWidth, imgHeight / 2, imageDataList, 2, throbber);
    }
}
