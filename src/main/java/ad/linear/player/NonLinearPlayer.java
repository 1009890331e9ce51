/*
 * Shows one VAST non-linear overlay inside the caller's container and tells its owner when the
 * overlay is gone. The overlay can be HTML in a WebView, a static image, or both, with optional
 * close and info buttons. The constructor builds the hidden view tree and turns the ad's tracking
 * list into VideoBannerAction entries with absolute video times. play() makes the overlay visible,
 * with a slide-in if one is set up. The close button hides the ad; if an info button exists it
 * then appears so the user can reopen the ad, and closing again ends the player, which calls
 * release() and then the EndListener's onEnded.
 */
package ad.linear.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrono.vrix.api.AdRequestClient;
import com.cyrono.vrix.vast.AdParameters;
import com.cyrono.vrix.vast.ClickTracking;
import com.cyrono.vrix.vast.NonLinearAds;
import com.cyrono.vrix.vast.StaticResource;
import com.cyrono.vrix.vast.TrackingItem;
import com.squareup.picasso.Picasso;

import ad.linear.player.util.AdUtils;
import com.ixretor.whosfan.common.util.Logger;

import java.util.ArrayList;

public class NonLinearPlayer implements PlaybackControl {
    private FrameLayout rootLayout;
    private FrameLayout adLayout;
    private String adTitle;
    private Context context;
    private ViewGroup parentView;
    private NonLinearAds nonLinearAd;
    private Animation inAnimation;
    private Animation outAnimation;
    private ImageView infoButtonView;
    private WebView webView;
    /**
     * Video position in milliseconds when the player was created; every time built by initTracking
     * is this value plus an offset into the ad.
     */
    private int startTime;
    /**
     * Cleared once the info button reopens the ad, so a later close sends no close tracking.
     */
    private boolean closeTrackingEnabled = true;
    /**
     * Filled by initTracking with one entry per event that has a time; CLOSE items and types that
     * match no case are not added.
     */
    private ArrayList<VideoBannerAction> trackingEvents;
    private EndListener listener;
    /**
     * True until the first hide; only that first hide reveals the info button.
     */
    private boolean firstTime;
    /**
     * Value of the last CLOSE tracking item seen, sent when the close button is tapped.
     */
    private String closeTrackingUrl;
    /**
     * minSuggestedDuration in milliseconds; the quartile and complete times are fractions of it.
     */
    private int durationMs;
    private int closeButtonSize;

    /**
     * Throws IllegalArgumentException when nonLinearAd has no nonLinear. buildViews already
     * attaches the hidden rootLayout to parentView, so a constructed player stays in the view tree
     * until release().
     */
    NonLinearPlayer(Context context, String adTitle, ViewGroup parentView, int videoPositionMs, NonLinearAds nonLinearAd, String adNumber){
        trackingEvents = new ArrayList<VideoBannerAction>();
        this.context = context;
        this.adTitle = adTitle;
        this.parentView = parentView;
        this.startTime = videoPositionMs;
        this.nonLinearAd = nonLinearAd;
        // Checked before anything reads nonLinear, so a missing one fails here rather than inside
        // buildViews.
        if(nonLinearAd.nonLinear == null){
            throw new IllegalArgumentException("No nonLinear");
        }
        firstTime = true;

        // 20 dp, used as both width and height of the close and info buttons.
        closeButtonSize = AdUtils.dpToPx(context, 20);
        durationMs = AdUtils.parseTimeMs(nonLinearAd.nonLinear.minSuggestedDuration);

        // durationMs and startTime must be set before initTracking, which derives every event time
        // from them.
        buildViews();
        initTracking();
    }

    /**
     * Maps position words to Gravity flags, ignoring case, with "middle" and "center" meaning the
     * same; the two axes are ORed together. For example ("right", "bottom") gives END | BOTTOM,
     * while an empty or unknown word adds nothing for its axis, so two of them give 0.
     */
    private static int parseGravity(String xPosition, String yPosition){
        int gravity = 0;
        if(!AdUtils.isEmpty(xPosition)){
            if("left".equalsIgnoreCase(xPosition)){
                gravity |= Gravity.START;
            }else if("right".equalsIgnoreCase(xPosition)){
                gravity |= Gravity.END;
            }else if("middle".equalsIgnoreCase(xPosition) || "center".equalsIgnoreCase(xPosition)){
                gravity |= Gravity.CENTER_HORIZONTAL;
            }
        }

        if(AdUtils.isEmpty(yPosition) == false){
            if("top".equalsIgnoreCase(yPosition)){
                gravity |= Gravity.TOP;
            }else if("bottom".equalsIgnoreCase(yPosition)){
                gravity |= Gravity.BOTTOM;
            }else if("middle".equalsIgnoreCase(yPosition) || "center".equalsIgnoreCase(yPosition)){
                gravity |= Gravity.CENTER_VERTICAL;
            }
        }

        return gravity;
    }

    /**
     * With an out animation, adLayout stays VISIBLE until onAnimationEnd, so the endIfHidden call
     * at the end of this method does nothing and the one in the callback decides. Without an
     * animation the layer is GONE at once and the final call decides.
     */
    private void hide(){
        if(adLayout != null){
            if(outAnimation != null){
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        adLayout.setVisibility(View.GONE);
                        endIfHidden();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                adLayout.startAnimation(outAnimation);
            }else{
                adLayout.setVisibility(View.GONE);
            }
        }

        // Making the info button VISIBLE on the first close keeps endIfHidden from ending the
        // player, so the user can reopen the ad. After a reopen and a second close, firstTime is
        // false, the button stays GONE and the player ends.
        if(firstTime){
            if(infoButtonView != null){
                infoButtonView.setVisibility(View.VISIBLE);
            }
        }
        firstTime = false;

        endIfHidden();
    }

    /**
     * Ends only when adLayout is GONE and the info button is absent or GONE; release detaches the
     * views before onEnded lets the owner move on.
     */
    private void endIfHidden(){
        if(adLayout != null && adLayout.getVisibility() == View.GONE){
            if(infoButtonView == null || infoButtonView.getVisibility() == View.GONE){
                release();
                listener.onEnded();
            }
        }
    }

    private void hideInfoButton(){
        if(infoButtonView != null){
            infoButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each named tracking item into a VideoBannerAction at an absolute video time. With
     * startTime 5000 and durationMs 10000, start is 5000, firstQuartile 7500, midpoint 10000,
     * thirdQuartile 12500 and complete 15000. A progress item whose offset parses to 3000 ms gives
     * 8000.
     */
    private void initTracking(){
        if(nonLinearAd.trackingEventList == null || nonLinearAd.trackingEventList.size() == 0){
            return;
        }

        Logger.log("NonLinearPlayer", "[" + adTitle + "] initTracking : Tracking count : " + nonLinearAd.trackingEventList.size());
        for(TrackingItem item : nonLinearAd.trackingEventList){
            if(AdUtils.isEmpty(item.event)){
                continue;
            }
            TrackingItem.EventType eventType = TrackingItem.EventType.fromString(item.event);
            int timeMs = -1;
            switch (eventType){
                case START:
                    timeMs = startTime;
                    break;
                case FIRST_QUARTILE:
                    timeMs = startTime + (int)(durationMs*0.25d);
                    break;
                case MIDPOINT:
                    timeMs = startTime + (int)(durationMs*0.5d);
                    break;
                case THIRD_QUARTILE:
                    timeMs = startTime + (int)(durationMs*0.75d);
                    break;
                case COMPLETE:
                    timeMs = startTime + durationMs;
                    break;
                case PROGRESS:
                    timeMs = startTime + AdUtils.parseTimeMs(item.offset);
                    break;
                // CLOSE only records its URL; timeMs stays -1, so it is not queued as a timed
                // action and the close button sends it instead.
                case CLOSE:
                    closeTrackingUrl = item.value;
                    break;
            }

            // An endMs of 0 and a null icon mean the action only fires its URL, once, on its first
            // showIcon.
            if(timeMs >= 0){
                VideoBannerAction action = new VideoBannerAction(item.event, timeMs, 0, item.value, null);
                trackingEvents.add(action);
            }
        }
    }

    private void buildViews(){
        rootLayout = new FrameLayout(context);
        rootLayout.setVisibility(View.GONE);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        // Sizes the ad layer from the ad's width and height. The first super.onMeasure gives the
        // size the parent allows; the box is then recomputed and measured again with EXACTLY specs
        // so the children are laid out in it.
        adLayout = new FrameLayout(context){
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                int adWidth = nonLinearAd.nonLinear.width;
                int adHeight = nonLinearAd.nonLinear.height;

                int totalWidth = getMeasuredWidth();
                int totalHeight = getMeasuredHeight();
                int newWidth = totalWidth;
                int newHeight = totalHeight;

                if(nonLinearAd.nonLinear.adParameters != null){
                    if("percent".equalsIgnoreCase(nonLinearAd.nonLinear.adParameters.collapseUnit)){
                        // Percent example: width 50 and height 20 in a 1080 x 600 space give 540 x
                        // 120. Pixel values go through dpToPx; any other unit, or no adParameters,
                        // keeps the full space.
                        newWidth = (int)(totalWidth * (adWidth/100.0f));
                        newHeight = (int)(totalHeight * (adHeight/100.0f));
                    }else if("pixel".equalsIgnoreCase(nonLinearAd.nonLinear.adParameters.collapseUnit)){
                        newWidth = AdUtils.dpToPx(context, adWidth);
                        newHeight = AdUtils.dpToPx(context, adHeight);
                    }
                }

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };

        if(AdUtils.isEmpty(nonLinearAd.nonLinear.htmlResource) == false){
            adLayout.setBackgroundColor(Color.TRANSPARENT);

            webView = new WebView(context);
            webView.loadDataWithBaseURL(null, nonLinearAd.nonLinear.htmlResource, "text/html", "UTF-8", null);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setBackgroundColor(Color.TRANSPARENT);
            adLayout.addView(webView);

            // This empty View is added after the WebView, so it lies over it and taps on the HTML
            // area go to onAdClick.
            View clickView = new View(context);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });
            adLayout.addView(clickView);
        }

        StaticResource staticResource = nonLinearAd.nonLinear.staticResource;
        if(staticResource != null){
            String url = staticResource.value;

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            if(AdUtils.isEmpty(url) == false){
                // An empty URL leaves the ImageView blank, but it still fills the layer and takes
                // clicks.
                Picasso.get().load(url).into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });

            adLayout.addView(imageView);
        }

        AdParameters adParameters = nonLinearAd.nonLinear.adParameters;
        if(adParameters != null && adParameters.closeButton != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
            AdParameters.AdButton adButton = nonLinearAd.nonLinear.adParameters.closeButton;
            // The close button sits inside adLayout at its own x/y position, so it hides together
            // with the ad layer.
            params.gravity = parseGravity(adButton.xPosition, adButton.yPosition);

            ImageView imageButton = new ImageView(context);
            if(nonLinearAd.nonLinear.adParameters.closeButton.value != null){
                Picasso.get().load(nonLinearAd.nonLinear.adParameters.closeButton.value).into(imageButton);
            }
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position macros come from getPosition, which is 0 here; nothing is sent once
                    // the info button has reopened the ad.
                    if(closeTrackingUrl != null && closeTrackingEnabled){
                        String url = AdUtils.replaceMacros(closeTrackingUrl, getPosition());
                        Logger.log("NonLinearPlayer", "click tracking : close button : " + url);
                        AdRequestClient.getInstance().enqueueRawAd(url);
                    }

                    hide();
                }
            });
            imageButton.setLayoutParams(params);
            adLayout.addView(imageButton);
        }

        if(adParameters != null && adParameters.infoButton != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
            AdParameters.AdButton adButton = nonLinearAd.nonLinear.adParameters.infoButton;
            params.gravity = parseGravity(adButton.xPosition, adButton.yPosition);

            // The info button goes into rootLayout rather than adLayout, so it stays on screen
            // while the ad layer is GONE. It starts GONE and only hide shows it.
            infoButtonView = new ImageView(context);
            if(nonLinearAd.nonLinear.adParameters.infoButton.value != null){
                Picasso.get().load(nonLinearAd.nonLinear.adParameters.infoButton.value).into(infoButtonView);
            }
            infoButtonView.setVisibility(View.GONE);
            infoButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reopening turns off close tracking, shows the ad layer again with its
                    // slide-in, and hides this button.
                    closeTrackingEnabled = false;
                    showContent();
                    hideInfoButton();
                }
            });

            rootLayout.addView(infoButtonView, params);
        }

        // The ad layer fills rootLayout; its gravity only matters once onMeasure makes it smaller
        // than the full space.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if(adParameters != null){
            params.gravity = parseGravity(adParameters.xPosition, adParameters.yPosition);
        }
        rootLayout.addView(adLayout, params);
        // Attached while rootLayout is still GONE; play() reveals it.
        parentView.addView(rootLayout);

        if(adParameters != null && adParameters.transition != null){
            // Slides are set up only when the transition value is "true" and its type is "slide";
            // otherwise showing and hiding are plain visibility changes.
            if("true".equalsIgnoreCase(adParameters.transition.value) &&
                    "slide".equalsIgnoreCase(nonLinearAd.nonLinear.adParameters.transition.type)){
                // START and END from parseGravity reduce to LEFT and RIGHT under this mask. A
                // left-aligned ad slides in from and out to the left, a right-aligned one from and
                // out to the right, and both return before the vertical case.
                switch(params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK){
                    case Gravity.LEFT:
                        inAnimation = AnimationUtils.makeInAnimation(context, true);
                        outAnimation = AnimationUtils.makeOutAnimation(context, false);
                        return;
                    case Gravity.RIGHT:
                        inAnimation = AnimationUtils.makeInAnimation(context, false);
                        outAnimation = AnimationUtils.makeOutAnimation(context, true);
                        return;
                }

                // vertical slides are only used for horizontally centered ads
                if((params.gravity & Gravity.CENTER_HORIZONTAL) != Gravity.CENTER_HORIZONTAL){
                    return;
                }

                // Horizontally centered ads pick the up or down slide resources by vertical
                // gravity; a vertically centered or unset one gets no animation.
                switch(params.gravity & Gravity.VERTICAL_GRAVITY_MASK){
                    case Gravity.TOP:
                        inAnimation = AnimationUtils.loadAnimation(context, AnimRes.slide_in_up);
                        outAnimation = AnimationUtils.loadAnimation(context, AnimRes.slide_out_up);
                        break;
                    case Gravity.BOTTOM:
                        inAnimation = AnimationUtils.loadAnimation(context, AnimRes.slide_in_down);
                        outAnimation = AnimationUtils.loadAnimation(context, AnimRes.slide_out_down);
                        break;
                }
            }
        }
    }

    /**
     * Sends every click-tracking URL with position macros from getPosition, then opens the
     * click-through URL if one is present.
     */
    private void onAdClick(){
        Logger.log("NonLinearPlayer", "onAdClick");

        if(nonLinearAd.nonLinear.nonLinearClickTracking != null){
            Logger.log("NonLinearPlayer", "NonLinearClickTracking (" + nonLinearAd.nonLinear.nonLinearClickTracking.size() + ")");
            String url;
            long position = getPosition();
            for(ClickTracking tracking : nonLinearAd.nonLinear.nonLinearClickTracking){
                url = AdUtils.replaceMacros(tracking.value, position);
                Logger.log("NonLinearPlayer", "NonLinearClickTracking : " +  url);
                AdRequestClient.getInstance().enqueueRawAd(url);
            }
        }

        if(nonLinearAd.nonLinear.nonLinearClickThrough != null){
            Logger.log("NonLinearPlayer", "NonLinearClickThrough : " +  nonLinearAd.nonLinear.nonLinearClickThrough.value);
            AdUtils.openUrl(context, nonLinearAd.nonLinear.nonLinearClickThrough.value);
        }
    }

    private void showContent(){
        if(adLayout != null){
            adLayout.setVisibility(View.VISIBLE);

            if(inAnimation != null){
                adLayout.startAnimation(inAnimation);
            }
        }
    }

    @Override
    public void play() {
        // rootLayout has to be shown as well, since showContent only changes the ad layer.
        rootLayout.setVisibility(View.VISIBLE);
        showContent();
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        Logger.log("NonLinearPlayer", "release");
        // Detaches the views and destroys the WebView. Tracking state is left unchanged.
        parentView.removeView(rootLayout);
        if(webView != null){
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Always 0, so every macro this player fills in uses position 0.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Must be set before the ad can end, because endIfHidden calls onEnded on it directly.
     */
    void setListener(EndListener listener){
        this.listener = listener;
    }

    @Override
    public void unload() {
    }
}
