/*
 * Inflates its layout into itself at construction and binds the four child views before wiring
 * them, so any setter can be called right after the constructor returns. The three setDisplayShow
 * methods change visibility and then recompute the title padding, and added menu buttons are
 * placed in the button panel.
 */
package com.ixretor.whosfan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretor.whosfan.common.util.DimenUtils;

/**
 * Custom toolbar built from R.layout.toolbar. The back button, the title and any added menu
 * buttons all report clicks through one MenuItemClickListener, keyed by view id.
 */
public class WFToolbar extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.ab_back)
    View btnBack;

    @BindView(R.id.ab_logo)
    View logo;

    @BindView(R.id.ab_title)
    TextView title;

    @BindView(R.id.pnl_buttons)
    ViewGroup pnlButtons;

    private MenuItemClickListener menuItemClickListener;

    /**
     * 20 dp converted to pixels once in the constructor; used as the title's start padding.
     */
    private int titlePaddingStart;

    public WFToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.toolbar, this, true);
        // Binding must follow inflation, because the bound views are the ones just added to this
        // layout.
        ButterKnife.bind(this, this);

        btnBack.setOnClickListener(this);
        title.setOnClickListener(this);

        titlePaddingStart = DimenUtils.dpToPx(context.getResources(), 20.0F);
    }

    // the title gets a left padding only when there is no back button
    private void updateTitlePadding() {
        // Logo and title visibility do not change the padding; only the back button does.
        if ( btnBack.getVisibility() == VISIBLE ) {
            title.setPadding(0, 0, 0, 0);
        } else {
            title.setPadding(titlePaddingStart, 0, 0, 0);
        }
    }

    /**
     * Inflated without attaching so it can be added to pnlButtons instead of this frame. The given
     * id becomes the menuId passed to the listener, so two buttons with the same id report the
     * same menuId.
     */
    public View addImageMenuButton(@DrawableRes int resImage, @IdRes int resId) {
        ImageButton imageView = (ImageButton)LayoutInflater.from(getContext()).inflate(R.layout.btn_menu_image, this, false);
        imageView.setImageResource(resImage);
        imageView.setId(resId);
        imageView.setOnClickListener(this);

        pnlButtons.addView(imageView);
        return imageView;
    }

    /**
     * Works like addImageMenuButton but shows text; the returned view lets callers change the
     * button later.
     */
    public View addTextMenuButton(@StringRes int resText, @IdRes int resId) {
        TextView textView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.btn_menu_text, this, false);
        textView.setText(resText);
        textView.setId(resId);
        textView.setOnClickListener(this);

        pnlButtons.addView(textView);
        return textView;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if ( menuItemClickListener != null )
            menuItemClickListener.onMenuItemClick(view.getId());
    }

    public void setDisplayShowBackEnabled(boolean enabled) {
        btnBack.setVisibility(enabled ? VISIBLE : GONE);
        updateTitlePadding();
    }
    public void setDisplayShowLogoEnabled(boolean enabled) {
        logo.setVisibility(enabled ? VISIBLE : GONE);
        updateTitlePadding();
    }
    public void setDisplayShowTitleEnabled(boolean enabled) {
        title.setVisibility(enabled ? VISIBLE : GONE);
        updateTitlePadding();
    }

    /**
     * Casts the logo view to ImageView, so the ab_logo view in the layout must be one.
     * Integer.MIN_VALUE is Glide's original-size value, so the drawable loads at its own size
     * instead of being sized to the view.
     */
    @SuppressLint("ResourceType")
    public void setLogoImage(@DrawableRes int resImage) {
        Glide.with(this)
                .load(resImage)
                .override(Integer.MIN_VALUE)
                .into((ImageView) logo);
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns click handling off.
     */
    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setTitle(@StringRes int resTitle) {
        title.setText(resTitle);
    }
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * TextView.setTextSize(float) reads the size as scaled sp units.
     */
    public void setTitleSize(float size) {
        title.setTextSize(size);
    }
    public void setTitleTextColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int menuId);
    }
}
