/*
 * Row holder for posts with four or more images. It has one slot sized at the row width by 56% of
 * it, three square slots at a third of the width, and a "+N" label for the images beyond the
 * fourth. bindImages works out each slot's pixel size and passes the slot with its list index to
 * FeedOneImageViewHolder.loadImage, which clears any slot whose index is past the end of the list.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.FeedImageView;
import com.ixretor.whosfan.data.content.ImageData;

import java.util.List;

public class FeedFourImageViewHolder extends FeedBaseViewHolder {

    @BindView(R.id.img_01)
    FeedImageView img_01;

    @BindView(R.id.img_02)
    FeedImageView img_02;

    @BindView(R.id.img_03)
    FeedImageView img_03;

    @BindView(R.id.img_04)
    FeedImageView img_04;

    @BindView(R.id.txt_more)
    TextView txtMore;

    /**
     * Set once from the constructor argument, and read by bindImages.
     */
    private boolean fullWidth;

    public FeedFourImageViewHolder(View itemView, boolean full) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        fullWidth = full;
    }

    public void bindImages(RequestManager glide, List<ImageData> imageDataList, int width, boolean animate) {
        // A null list only blanks the four bitmaps and hides the label, then returns.
        if (imageDataList == null) {
            img_01.getImageView().setImageBitmap(null);
            img_02.getImageView().setImageBitmap(null);
            img_03.getImageView().setImageBitmap(null);
            img_04.getImageView().setImageBitmap(null);
            txtMore.setVisibility(View.GONE);
            return;
        }
        // For example, 7 images show "+ 3", while 4 or fewer hide the label.
        if (imageDataList.size() > 4) {
            txtMore.setVisibility(View.VISIBLE);
            txtMore.setText("+ " + (imageDataList.size() - 4));
        } else {
            txtMore.setVisibility(View.GONE);
        }

        if (fullWidth) {
            // The first slot's height is 56% of the width, truncated to an int: width 1000
            // requests 1000 × 560.
            FeedOneImageViewHolder.loadImage(glide, img_01, width, (int) (width * 0.56f), imageDataList, 0, animate);
        } else {
            FeedOneImageViewHolder.loadImage(glide, img_01, width, (int) (width * 0.56f), imageDataList, 0, animate);
        }
        // Integer division: width 1000 gives 333-pixel squares. If the list has fewer than four
        // items, the slots for indices 1 to 3 that have no image are cleared by loadImage.
        int widthPixel = width / 3;

        FeedOneImageViewHolder.loadImage(glide, img_02, widthPixel, widthPixel, imageDataList, 1, animate);
        FeedOneImageViewHolder.loadImage(glide, img_03, widthPixel, widthPixel, imageDataList, 2, animate);
        FeedOneImageViewHolder.loadImage(glide, img_04, widthPixel, widthPixel, imageDataList, 3, animate);
    }
}
