/*
 * Shows a half-dimmed popup holding a banner ad that MainActivity attaches, and asks whether to
 * leave the app. The ok button clears the banner, dismisses the popup and finishes the host
 * activity. Cancel clears the banner and only dismisses.
 */
package com.ixretor.whosfan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

/**
 * 앱 종료 시 배너 광고 노출 시키기 위한 Dialog
 * */
public class EndingBannerDialog extends Dialog {
    /**
     * Used in onCreate for drawables and cast to MainActivity, so it must be a MainActivity or
     * onCreate throws ClassCastException.
     */
    Context context; //parent context

    ConstraintLayout bannerLayout;
    LinearLayout cardView;
    Button okButton;
    Button cancelButton;


    public EndingBannerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window attributes, with only FLAG_DIM_BEHIND set, so
        // the content behind the popup is darkened by half.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.activity_endingbanner);

        cardView = findViewById(R.id.parent_cardview);
        cardView.setBackgroundResource(R.drawable.rounded_popup);
        cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_popup)); //rounded-corner card-view

        // Lookups come after setContentView because findViewById returns null until the layout is
        // inflated.
        bannerLayout = findViewById(R.id.bannerLayout);
        ((MainActivity) context).attachBannerAd(bannerLayout); // 배너광고 노출 요청.

        okButton = findViewById(R.id.okBtn);
        cancelButton = findViewById(R.id.cancelBtn);

        okButton.setOnClickListener(v -> {
            // Both buttons empty the banner container before dismissing, so no ad view stays
            // inside the dismissed popup.
            bannerLayout.removeAllViews();
            dismiss();
            ((MainActivity) context).finish();
        });

        cancelButton.setOnClickListener(v -> {
            bannerLayout.removeAllViews();
            dismiss();
        });

    }

}
