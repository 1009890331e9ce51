/*
 * Binds one feed entry's shared parts onto a list row: the author or star name and profile
 * picture, the relative date, the body text with tappable links, the like state and counts, the
 * hashtag chips and a link-preview card. Any view field may be null, so each step runs only when
 * its view exists in the inflated layout; the image-grid subclasses reuse this and add their own
 * image slots. The constructor binds the views and makes the holder the click listener for the
 * interactive ones. bindContent is then called for each item, and it sets every view it touches on
 * each branch, so a recycled row keeps nothing from its previous item.
 */
package com.ixretor.whosfan.content;

import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.ClickURLSpan;
import com.ixretor.whosfan.common.ListItemViewHolder;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.content.AuthorType;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.ContentType;
import com.ixretor.whosfan.data.content.Hashtag;
import com.ixretor.whosfan.data.content.ImageData;
import com.makeramen.roundedimageview.RoundedImageView;

public class FeedBaseViewHolder extends ListItemViewHolder {
    /**
     * The view fields are nullable because a layout without a given id leaves that field null, so
     * the code below checks for null first; the link-preview children inside layoutCrawling are
     * expected to exist whenever layoutCrawling does.
     */
    @BindView(R.id.pnl_author)
    @Nullable
    ViewGroup pnlAuthor;

    @BindView(R.id.txt_debug)
    @Nullable
    TextView txtDebug;

    @BindView(R.id.img_profile)
    @Nullable
    RoundedImageView imgProfile;

    @BindView(R.id.txt_star)
    @Nullable
    TextView txtStar;

    @BindView(R.id.txt_rdate)
    @Nullable
    TextView txtRdate;

    @BindView(R.id.txt_title)
    @Nullable
    TextView txtTitle;

    @BindView(R.id.ch_heart)
    @Nullable
    ImageView cbHeart;

    @BindView(R.id.btn_chat)
    @Nullable
    View btnChat;

    @BindView(R.id.btn_share) @Nullable
    View btnShare;

    @BindView(R.id.txt_play)
    @Nullable
    TextView txtPlay;

    @BindView(R.id.txt_chat)
    @Nullable
    TextView txtChat;

    @BindView(R.id.layout_sns)
    @Nullable
    ConstraintLayout layoutSns;

    @BindView(R.id.txt_favorite)
    @Nullable
    TextView txtFavorite;

    @BindView(R.id.scr_hashtag)
    @Nullable
    HorizontalScrollView scrHashtag;

    @BindView(R.id.linear_hashtag)
    @Nullable
    LinearLayout linearHashtag;

    @BindView(R.id.btn_more)
    @Nullable
    View btnMore;

    @BindView(R.id.layout_crawling)
    @Nullable
    ConstraintLayout layoutCrawling;

    @BindView(R.id.img_thumbnail_crawling)
    @Nullable
    ImageView imgThumbnailCrawling;

    @BindView(R.id.txt_title_crawling)
    @Nullable
    TextView txtTitleCrawling;

    @BindView(R.id.txt_url_crawling)
    @Nullable
    TextView txtUrlCrawling;

    /**
     * One dp converted to pixels, used as the profile ring width when the star's profile asks for
     * a logo border.
     */
    private int borderWidthPx;
    /**
     * Used as both the width and the height of each profile image request.
     */
    private int profileSizePx;

    /**
     * ButterKnife.bind must run before the null checks, because it is what fills the fields. The
     * holder itself is the listener, so taps on more, share, the author panel, the heart, chat and
     * the preview card all reach the holder's own click handling.
     */
    public FeedBaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        if (btnMore != null)
            btnMore.setOnClickListener(this);

        if (btnShare != null)
            btnShare.setOnClickListener(this);

        if (pnlAuthor != null)
            pnlAuthor.setOnClickListener(this);

        if (cbHeart != null)
            cbHeart.setOnClickListener(this);

        if (btnChat != null)
            btnChat.setOnClickListener(this);

        if (layoutCrawling != null)
            layoutCrawling.setOnClickListener(this);

        // Both sizes are resolved once per holder rather than on every bind.
        borderWidthPx = DimenUtils.dpToPx(itemView.getContext().getResources(), 1.0f);
        profileSizePx = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.feed_profile_size);
    }

    /**
     * The star/author block must run before the profile image block, because it sets profileImg
     * and drawLogoBorder, which that block reads. res formats the date, inflater builds the
     * hashtag chips and glide loads the images.
     */
    public void bindContent(ContentItem item, Resources res, LayoutInflater inflater, RequestManager glide) {
        boolean drawLogoBorder = false;
        ImageData profileImg = null;
        if (txtStar != null) {
            // Author info wins for user, CP and official posts that carry an author, and the star
            // is shown otherwise. Only the star path can turn the logo border on. If neither
            // applies, txtStar is cleared.
            if ((item.getWriterType() == AuthorType.USER || item.getWriterType() == AuthorType.CP || item.getWriterType() == AuthorType.OFFICIAL)
                    && item.getAuthor() != null) {
                profileImg = item.getAuthor().getProfile();
                txtStar.setText(item.getAuthor().getName());
            } else if (item.getStar() != null){
                profileImg = item.getStar().getProfile();
                txtStar.setText(item.getStar().getName());
                // The border is on only when the star's profile image exists and its
                // getDrawLogoBorder value is exactly 1; null or any other value leaves it off.
                drawLogoBorder =  (item.getStar().getProfile() != null && item.getStar().getProfile().getDrawLogoBorder() != null && item.getStar().getProfile().getDrawLogoBorder() == 1) ? true : false;
            } else {
                txtStar.setText("");
            }
        }

        if (layoutSns != null) {
            // News items hide layoutSns, and every other content type shows it.
            if (item.getContentType() == ContentType.NEWS) {
                layoutSns.setVisibility(View.GONE);
            } else {
                layoutSns.setVisibility(View.VISIBLE);
            }
        }

        if (imgProfile != null) {
            // The width is set on both branches so that a border from a previously bound item does
            // not carry over to this one.
            if (drawLogoBorder) {
                imgProfile.setBorderWidth((float) borderWidthPx);
            } else {
                imgProfile.setBorderWidth(0f);
            }

            // A missing or blank URL forces the border back to zero even if drawLogoBorder was
            // set. It also cancels any pending Glide request on this view, so a late load cannot
            // replace the placeholder.
            if (profileImg == null || SpanUtils.isBlankString(profileImg.getImageUrl())) {
                imgProfile.setBorderWidth(0f);
                glide.clear(imgProfile);
                imgProfile.setImageResource(R.drawable.img_profile);
            } else {
                // The same placeholder drawable used for the blank case is passed to the loader.
                ImageLoader.loadImage(glide, imgProfile, profileSizePx, profileSizePx, profileImg, R.drawable.img_profile);
            }

        }

        if (txtRdate != null)
            txtRdate.setText(FormatUtils.formatRelativeTime(res, item.getSdate()));
        if (txtTitle != null) {
            // Blank contents hide the title and also clear it, so no old text stays in the hidden
            // view.
            if (SpanUtils.isBlankString(item.getContents())) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setText("");
            } else {
                txtTitle.setVisibility(View.VISIBLE);
                CharSequence contents = null;
                // Only news contents are parsed as HTML; for other types the text is shown as is,
                // so any markup in it appears literally.
                if (item.getContentType() == ContentType.NEWS) {
                    contents = Html.fromHtml(item.getContents());
                } else {
                    contents = item.getContents();
                }
                // The auto-link mask has to be set before setText, since TextView runs Linkify
                // when text is set. The movement method is what makes the link spans respond to
                // taps.
                txtTitle.setLinksClickable(true);
                txtTitle.setAutoLinkMask(Linkify.WEB_URLS);
                txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
                txtTitle.setText(contents);
                // The text is read back instead of using contents, because the copy stored in the
                // TextView is the one that carries the auto-link spans.
                CharSequence text = txtTitle.getText();
                // Swap the auto-linked URL spans for the app's own clickable span
                if (text instanceof SpannableString) {
                    // Each URLSpan is replaced at the same start, end and flags, so the linked
                    // range stays exactly where Linkify put it and only the span class changes.
                    // Anchors from news HTML are swapped in the same way.
                    SpannableString currentText = (SpannableString) text;
                    Object[] urls = currentText.getSpans(0, text.length(), URLSpan.class);
                    if (urls != null) {
                        for (Object url : urls) {
                            URLSpan span = (URLSpan) url;
                            int start = currentText.getSpanStart(url);
                            int end = currentText.getSpanEnd(url);
                            int flags = currentText.getSpanFlags(url);
                            ClickURLSpan myURLSpan = new ClickURLSpan(span.getURL());
                            currentText.removeSpan(url);
                            currentText.setSpan(myURLSpan, start, end, flags);
                        }
                    }
                }
            }
        }

        if (cbHeart != null) {
            // Only a like flag of exactly 1 selects the heart; any other value deselects it.
            if (item.getLikeYn() == 1) {
                cbHeart.setSelected(true);
            } else {
                cbHeart.setSelected(false);
            }
        }
        // All three counts go through FormatUtils.formatCount, so they share one display format.
        if (txtPlay != null)
            txtPlay.setText(FormatUtils.formatCount(item.getPlayCnt()));
        if (txtChat != null)
            txtChat.setText(FormatUtils.formatCount(item.getCommentCnt()));
        if (txtFavorite != null)
            txtFavorite.setText(FormatUtils.formatCount(item.getLikeCnt()));

        if (linearHashtag != null && scrHashtag != null) {
            // The chips are rebuilt from scratch on every bind, so chips from a recycled row never
            // pile up.
            linearHashtag.removeAllViews();
            if (item.getHashtagList() == null) {
                scrHashtag.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < item.getHashtagList().size(); i++) {

                    Hashtag hashtag = item.getHashtagList().get(i);
                    // Null entries and blank tags are skipped. A list made only of these ends with
                    // no children, and the strip is then hidden below.
                    if (hashtag != null && !SpanUtils.isBlankString(hashtag.getTag())) {
                        View view = inflater.inflate(R.layout.item_hashtag, linearHashtag, false);
                        TextView text = (TextView) view.findViewById(R.id.txt_hashtag);
                        // The chip's id is replaced with btn_hashtag and the bare tag is stored as
                        // its view tag, so the holder's click handling can tell chip taps apart.
                        // For example, tag "abc" displays "#abc" but stores "abc".
                        text.setOnClickListener(this);
                        text.setId(R.id.btn_hashtag);
                        text.setTag(hashtag.getTag());
                        text.setText("#" + hashtag.getTag());
                        linearHashtag.addView(view);
                    }
                }
                if (linearHashtag.getChildCount() > 0) {
                    scrHashtag.setVisibility(View.VISIBLE);
                } else {
                    scrHashtag.setVisibility(View.GONE);
                }
            }
        }

        if (btnMore != null) {
            // Official and CP posts hide the more button with INVISIBLE rather than GONE, so it
            // keeps its space and the row layout does not shift.
            if (item.getWriterType() == AuthorType.OFFICIAL || item.getWriterType() == AuthorType.CP) {
                btnMore.setVisibility(View.INVISIBLE);
            } else {
                btnMore.setVisibility(View.VISIBLE);
            }
        }

        if (layoutCrawling != null) {
            // The preview card shows only when crawling data exists and the item has no images; a
            // null or empty image list both count as having no images.
            boolean hasImage = (item.getImageList() != null && item.getImageList().size() > 0);
            if (item.getCrawlingData() != null && !hasImage) {
                layoutCrawling.setVisibility(View.VISIBLE);
                txtTitleCrawling.setText(item.getCrawlingData().getTitle());
                txtUrlCrawling.setText(item.getCrawlingData().getUrl());
                // getImage() is used without a null check, so crawling data is expected to always
                // carry an image object, even when its URL is blank.
                if (!SpanUtils.isBlankString(item.getCrawlingData().getImage().getImageUrl())) {
                    imgThumbnailCrawling.setVisibility(View.VISIBLE);
                    // This is a plain Glide load, with no target size or placeholder, unlike the
                    // profile image.
                    glide.load(item.getCrawlingData().getImage().getImageUrl()).into(imgThumbnailCrawling);
                } else {
                    imgThumbnailCrawling.setVisibility(View.GONE);
                }
            } else {
                layoutCrawling.setVisibility(View.GONE);
            }
        }

    }
}
