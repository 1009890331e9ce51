/*
 * Two-image row holder that sizes both slots the same and loads each one by index through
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

public class FeedTwoImageViewHolder extends FeedBaseViewHolder {

    @BindView(R.id.img_01)
    FeedImageView img_01;

    @BindView(R.id.img_02)
    FeedImageView img_02;

    public FeedTwoImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindImages(RequestManager glide, List<ImageData> imageDataList, int width, boolean throbber) {
        // A null list only blanks both bitmaps and returns.
        if (imageDataList == null) {
            img_01.getImageView().setImageBitmap(null);
            img_02.getImageView().setImageBitmap(null);
            return;
        }
        // Width 1000 gives each slot 500 × 560; the height uses the full width, not half of it.
        int imgWidth = width / 2;
        int imgHeight = (int)(width * 0.56f);

        FeedOneImageViewHolder.loadImage(glide, img_01, imgWidth, imgHeight, imageDataList, 0, throbber);
        FeedOneImageViewHolder.loadImage(glide, img_02, imgWidth, imgHeight, imageDataList, 1, throbber);
    }
}
