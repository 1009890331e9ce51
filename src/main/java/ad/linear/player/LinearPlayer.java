/*
 * Plays one linear video ad with MediaPlayer on a SurfaceView inside the given parent view, under
 * an overlay that holds clickable icons, skip and more buttons, and expand and contract buttons.
 * The constructor builds the views, puts icon windows and tracking events into one list of timed
 * actions, and starts asynchronous preparation. A PeriodicTimer then feeds the playback position
 * to dispatchProgress, which calls showIcon or hideIcon on each action as its time is reached.
 * Playback needs both onPrepared and surfaceCreated to have happened, and play() waits for
 * whichever comes last. pause() saves the position, unload() frees the decoder and marks a reload,
 * and release() tears everything down, so later play() calls only report onFinished.
 */
package ad.linear.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cyrono.vrix.vast.ClickTracking;
import com.cyrono.vrix.vast.Extension;
import com.cyrono.vrix.vast.Icon;
import com.cyrono.vrix.vast.IconClicks;
import com.cyrono.vrix.vast.Linear;
import com.cyrono.vrix.vast.MediaFile;
import com.cyrono.vrix.vast.StaticResource;
import com.cyrono.vrix.vast.TrackingItem;
import com.cyrono.vrix.vast.TrackingItem.EventType;
import com.cyrono.vrix.vast.extension.AdjustElement;
import com.cyrono.vrix.api.AdRequestClient;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import ad.linear.player.util.AdUtils;
import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.detail.player.PeriodicTimer;
import ad.linear.player.view.AspectRatioLayout;
import com.ixretor.whosfan.common.widget.VideoSurfaceView;

/**
 * Plays the first media file of one linear ad on a SurfaceView inside parentView. An overlay holds
 * the icons, skip/more buttons and expand/contract buttons. Tracking URLs fire as PeriodicTimer ticks
 * pass their offsets.
 */
public class LinearPlayer implements PlaybackControl, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        SurfaceHolder.Callback,
        PeriodicTimer.TickListener {
    private Context context;
    private LinearPlayerListener listener;
    private FrameLayout rootLayout;
    /**
     * Holds rootLayout from construction until release() removes it again.
     */
    private ViewGroup parentView;
    private VideoSurfaceView surfaceView;
    private AspectRatioLayout overlayContainer;
    /**
     * Position that onPrepared seeks to. It is 0 for the first load and takes resumePosition when
     * play() rebuilds the player after unload().
     */
    private int seekPosition;
    private Linear linearAd;
    private String adTitle;
    private String adNumber;
    /**
     * Only the first entry of linearAd.mediaFileList is ever played; the constructor rejects an
     * empty list.
     */
    private MediaFile mediaFile;
    /**
     * Set to null by release(). After unload() it still refers to the freed instance until the
     * next play() replaces it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Saved by pause() while prepared; play() hands it to seekPosition when it rebuilds the player
     * after unload().
     */
    private int resumePosition;
    // 재생 준비가 되었는지 여부
    private boolean prepared = false;

    /**
     * Set by unload(), so the next play() builds a new MediaPlayer instead of starting the old
     * one.
     */
    private boolean reloadPending = false;

    /**
     * Set only by release(); after that, play() just reports onFinished.
     */
    private boolean released = false;

    // VideoBanner 레이어의 표시,숨김
    private ArrayList<VideoBannerAction> trackers = new ArrayList<>();
    /**
     * Built from the ad duration; initIcons uses its durationMs as the end of any icon window that
     * has no duration of its own.
     */
    private AdEvent2 progressTracker;

    /**
     * True between surfaceCreated and surfaceDestroyed. play() will not start a prepared player
     * while it is false.
     */
    private boolean surfaceReady = false;

    /**
     * Calls onTick while running; it is started only by play() on a prepared player, and pause(),
     * unload() and release() stop it.
     */
    private PeriodicTimer timer;

    /**
     * Ad length in milliseconds, parsed from linearAd.duration. Quartile tracking offsets are
     * fractions of it, and onCompletion dispatches it as the final position.
     */
    private int durationMs;

    /**
     * When false, initIcons builds no expand or contract buttons.
     */
    private boolean adjustEnabled = true;
    /**
     * Records which of expandView and collapseView should be visible in portrait;
     * updateLayoutForOrientation reads it and resets it in landscape.
     */
    private boolean expanded = false;
    /**
     * Stays null unless the extension supplies a matching element.
     */
    private View expandView = null;
    private View collapseView = null;

    /**
     * Throws IllegalArgumentException when the ad has no media file, and passes on any failure
     * from setting the data source.
     */
    LinearPlayer(Context context,
                 ViewGroup parentView,
                 String adTitle,
                 Linear linearAd,
                 @Nullable Extension extension,
                 String networkType, String adNumber) throws Exception {
        this.context = context;
        this.parentView = parentView;
        this.adTitle = adTitle;
        this.linearAd = linearAd;
        this.adNumber = adNumber;
        seekPosition = 0;
        // Checked before anything else, because every later step reads mediaFile.
        if (linearAd.mediaFileList.size() == 0) {
            throw new IllegalArgumentException("No Linear.MediaFile");
        }
        this.mediaFile = linearAd.mediaFileList.get(0);
        this.durationMs = AdUtils.parseTimeMs(linearAd.duration);
        // Must exist before initIcons, which reads its durationMs as a fallback icon end.
        progressTracker = new AdEvent2(adTitle, durationMs, true, networkType);
        timer = new PeriodicTimer(this);
        // initViews must come before initIcons, which adds the overlay to rootLayout.
        initViews();
        initIcons(extension);
        // Tracking entries are appended after the icon actions, so both share one trackers list
        // and are walked by dispatchProgress in that order.
        initTrackings();
        try {
            // Only queues asynchronous preparation; onPrepared runs later on the player's callback
            // thread.
            initMediaPlayer();
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Builds a 12 sp white text button on a half-black background with top and bottom margins. The
     * Icon is stored as the view tag so that onIconClick can read its clicks and program.
     */
    private View createTextButton(Icon icon, @StringRes int textResourceId) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.ad_button_margin_tb);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = margin;
        layoutParams.topMargin = margin;
        TextView button = new TextView(context);
        button.setLayoutParams(layoutParams);
        button.setTag(icon);
        button.setText(textResourceId);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setBackgroundResource(R.color.half_black);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int paddingLR = context.getResources().getDimensionPixelSize(R.dimen.ad_button_padding_lr);
        int paddingTB = context.getResources().getDimensionPixelSize(R.dimen.ad_button_padding_tb);
        button.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        button.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.ad_button_min_width));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIconClick(view);
            }
        });
        return button;
    }

    /**
     * The AdjustElement is stored as the tag so that handleAdjustClick can read its ifSquare and
     * ifVertical values. Picasso loads the image only when the value is non-empty.
     */
    private View createCornerImage(AdjustElement el) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 8388629;
        ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(el);
        if (!AdUtils.isEmpty(el.value)) {
            Picasso.get().load(el.value).into(view);
        }
        return view;
    }

    /**
     * Picks the mode from the actual video size: a square video uses ifSquare, and a
     * taller-than-wide video uses ifVertical. A wider-than-tall video yields no mode, so the
     * listener is not called. A mode string that ExpandMode.fromString maps to null is also
     * dropped.
     */
    private void handleAdjustClick(View v) {
        // 동영상 해상도
        if (mediaPlayer == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        boolean isSquare = (videoWidth == videoHeight);
        boolean isVertical = (videoHeight > videoWidth);

        // Clicks from other views are ignored.
        if (v == expandView || v == collapseView) {
            Object tag = v.getTag();
            if (tag instanceof AdjustElement) {
                AdjustElement el = (AdjustElement) tag;
                ExpandMode mode = null;
                if (isSquare) {
                    mode = ExpandMode.fromString(el.ifSquare);
                } else if (isVertical) {
                    mode = ExpandMode.fromString(el.ifVertical);
                }
                if (mode != null) {
                    if (listener != null) {
                        listener.onAdjustSize(mode);
                    }
                }
            }
        }
    }


    /**
     * Builds the overlay and its timed views. The fallback skip and more buttons exist only when
     * the ad has no icons. Each created view starts hidden and is shown or hidden by its
     * VideoBannerAction.
     */
    private void initIcons(@Nullable Extension extension) {
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] initIcons : icon count : " + (linearAd.iconList == null ? "0" : linearAd.iconList.size()));
        overlayContainer = new AspectRatioLayout(context);
        // The overlay keeps the media file's declared aspect ratio, so icons are placed relative
        // to the video area, not the whole parent.
        overlayContainer.setAspectRatio(mediaFile.width, mediaFile.height);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.CENTER;
        // Added after the surface, which sits at index 0, so the overlay draws above the video.
        rootLayout.addView(overlayContainer, rootParams);

        if (linearAd.iconList == null || linearAd.iconList.size() == 0) {
            int durationMs = AdUtils.parseTimeMs(linearAd.duration);
            // The skip button is shown from skipOffset until the ad duration. For example,
            // skipOffset 5 s on a 30 s ad gives a 5000 to 30000 ms window.
            if (!AdUtils.isEmpty(linearAd.skipOffset)) {
                int skipOffsetMs = AdUtils.parseTimeMs(linearAd.skipOffset);
                Icon skipIcon = new Icon();
                skipIcon.program = "skip";
                skipIcon.xPosition = "right";
                skipIcon.yPosition = "bottom";
                View skipButton = createTextButton(skipIcon, R.string.ad_skip);
                skipButton.setVisibility(View.INVISIBLE);
                VideoBannerAction action = new VideoBannerAction("skip", skipOffsetMs, durationMs, null, skipButton);
                trackers.add(action);
                overlayContainer.addView(skipButton);
            }
            // The more button is shown for the whole ad and reuses the ad's clickThrough as its
            // icon click-through, so onIconClick opens it.
            if (linearAd.videoClicks != null && linearAd.videoClicks.clickThrough != null) {
                Icon moreIcon = new Icon();
                moreIcon.program = "more";
                moreIcon.xPosition = "right";
                moreIcon.yPosition = "top";
                moreIcon.iconClicks = new IconClicks();
                moreIcon.iconClicks.iconClickThrough = linearAd.videoClicks.clickThrough;
                View moreButton = createTextButton(moreIcon, R.string.ad_more);
                moreButton.setVisibility(View.INVISIBLE);
                VideoBannerAction action = new VideoBannerAction("more", 0, durationMs, null, moreButton);
                trackers.add(action);
                overlayContainer.addView(moreButton);
            }
        }

        if (linearAd.iconList != null) {
            for (Icon icon : linearAd.iconList) {
                View view = null;
                // Create ImageView if staticResource found
                StaticResource staticResource = icon.staticResource;
                // An icon with a static resource becomes an ImageView that shares the click path
                // of the text buttons.
                if (staticResource != null) {
                    String imgUrl = staticResource.value;
                    ImageView image = new ImageView(context);
                    view = image;
                    image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!AdUtils.isEmpty(imgUrl)) {
                        Picasso.get().load(imgUrl).into(image);
                    }
                    image.setTag(icon);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onIconClick(view);
                        }
                    });
                }

                // Create WebView if htmlResource found
                if (icon.htmlResource != null) {
                    WebView webView = new WebView(context);
                    view = webView;
                    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    webView.setTag(icon);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadDataWithBaseURL(null, icon.htmlResource, "text/html", "UTF-8", null);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView.setVerticalScrollBarEnabled(false);
                    webView.setBackgroundColor(0x00000000);
                    // Returning false lets the WebView still handle the touch itself, while
                    // ACTION_UP also routes it through onIconClick.
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                onIconClick(view);
                            }
                            return false;
                        }
                    });
                }

                // Icons with neither resource get no view and no action.
                if (view != null) {
                    view.setVisibility(View.GONE);
                    int offsetMs = AdUtils.parseTimeMs(icon.offset);
                    int durationMs = AdUtils.parseTimeMs(icon.duration);
                    // A zero or missing icon duration falls back to progressTracker.durationMs.
                    // Otherwise, e.g. offset 5000 and duration 3000 give a 5000–8000 ms window.
                    int showEndMs = progressTracker.durationMs;
                    if (durationMs > 0) {
                        showEndMs = offsetMs + durationMs;
                    }
                    Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] Icon : " + icon.program + ", " + offsetMs + " ~ " + showEndMs
                            + ", [" + icon.xPosition + " , " + icon.yPosition + "]");
                    VideoBannerAction action = new VideoBannerAction(icon.program, offsetMs, showEndMs, null, view);
                    trackers.add(action);
                    overlayContainer.addView(view);
                }
            }
        }

        // Scans the adjust elements in order. An element whose value is "auto" stops the scan, so
        // elements after it are ignored. A match on expand or fullscreen makes the expand button,
        // and a match on contract makes the collapse button. A later match of the same kind
        // replaces the field.
        if (extension != null && adjustEnabled) {
            for (AdjustElement el : extension.adjustMainContainerToMediafileUIList) {
                if ("auto".equalsIgnoreCase(el.value)) {
                    break;
                } else if ("expand".equalsIgnoreCase(el.ifSquare) || "fullscreen".equalsIgnoreCase(el.ifSquare) || "expand".equalsIgnoreCase(el.ifVertical) || "fullscreen".equalsIgnoreCase(el.ifVertical)) {
                    // Starts invisible; updateLayoutForOrientation decides its visibility once the
                    // video size is known.
                    expandView = createCornerImage(el);
                    expandView.setVisibility(View.INVISIBLE);
                    // Each listener toggles the other button only when that button exists.
                    expandView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            expanded = true;
                            expandView.setVisibility(View.INVISIBLE);
                            if (collapseView != null) {
                                collapseView.setVisibility(View.VISIBLE);
                            }
                            handleAdjustClick(view);
                        }
                    });
                    overlayContainer.addView(expandView);
                } else if ("contract".equalsIgnoreCase(el.ifSquare) || "contract".equalsIgnoreCase(el.ifVertical)) {
                    collapseView = createCornerImage(el);
                    collapseView.setVisibility(View.INVISIBLE);
                    collapseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            expanded = false;
                            if (expandView != null) {
                                expandView.setVisibility(View.VISIBLE);
                            }
                            collapseView.setVisibility(View.INVISIBLE);
                            handleAdjustClick(view);
                        }
                    });
                    overlayContainer.addView(collapseView);
                }
            }
        }
    }

    /**
     * Runs on every tick with the current position, for icon windows and tracking entries alike.
     * Once past its offset, an action gets showIcon on each call. An endMs of 0 means no end.
     */
    private void dispatchProgress(int ms) {
        // Nothing is shown or fired before preparation, or after unload() or release(), because
        // those clear prepared.
        if (!prepared) {
            return;
        }

        for (VideoBannerAction action : trackers) {
            // For each action, hideIcon runs before showIcon in the same pass.
            if (action.endMs > 0 && ms >= action.endMs) {
                action.hideIcon();
            }
            if (ms >= action.offsetMs) {
                action.showIcon();
            }
        }
    }

    /**
     * Handles clicks on icons and text buttons, whose tag is an Icon. Click tracking URLs are sent
     * first, with the current position filled into their timestamp. Then the click-through is
     * opened, and the ad finishes if its clickType is "skip". Finally, a "skip" program notifies
     * onIconSkip and finishes. One click can therefore produce both onIconClicked and onIconSkip.
     */
    private void onIconClick(View view) {
        Logger.log("Player::LinearPlayer", "icon click!!");
        Object tag = view.getTag();
        if (tag != null) {
            Icon icon = (Icon) tag;
            if (icon.iconClicks != null) {
                if (icon.iconClicks.iconClickTracking != null) {
                    Logger.log("Player::LinearPlayer", "IconClickTracking (" + icon.iconClicks.iconClickTracking.size() + ")");
                    // Read once, so every tracking URL for this click carries the same position.
                    long ms = getPosition();
                    for (ClickTracking tracker : icon.iconClicks.iconClickTracking) {
                        String v = AdUtils.replaceTimestamp(tracker.value, ms);
                        Logger.log("Player::LinearPlayer", "IconClickTracking : " + v);
                        AdRequestClient.getInstance().enqueueRawAd(v);
                    }
                }

                if (icon.iconClicks.iconClickThrough != null && !AdUtils.isEmpty(icon.iconClicks.iconClickThrough.value)) {
                    Logger.log("Player::LinearPlayer", "IconClickThrough : " + icon.iconClicks.iconClickThrough.value);
                    AdUtils.openUrl(context, icon.iconClicks.iconClickThrough.value);
                    if (listener != null) {
                        listener.onIconClicked(this);
                    }
                    // Finishing here depends on a non-empty click-through; tracking alone never
                    // ends the ad.
                    if ("skip".equalsIgnoreCase(linearAd.clickType)) {
                        Logger.log("Player::LinearPlayer", "linear.clicktype is skip");
                        finishPlayback();
                    }
                }
            }
            if ("skip".equalsIgnoreCase(icon.program)) {
                Logger.log("Player::LinearPlayer", "icon.program is skip");
                if (listener != null) {
                    listener.onIconSkip(this);
                }
                finishPlayback();
            }
        }
    }

    /**
     * Only square or taller-than-wide videos have their buttons managed. In landscape both buttons
     * are hidden and expanded resets to false; in portrait exactly the one matching expanded is
     * shown. A wider video leaves both untouched.
     */
    private void updateLayoutForOrientation() {
        if (mediaPlayer == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (videoWidth > videoHeight) {
        } else {
            if (isLandscape) {
                expanded = false;
                if (expandView != null) {
                    expandView.setVisibility(View.INVISIBLE);
                }
                if (collapseView != null) {
                    collapseView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (expandView != null) {
                    expandView.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                }
                if (collapseView != null) {
                    collapseView.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Creates a fresh MediaPlayer wired to this object's callbacks. If the surface already exists
     * it is attached now; otherwise surfaceCreated attaches it later.
     */
    private void initMediaPlayer() throws Exception {
        Logger.log("Player::LinearPlayer", "initMediaPlayer : " + mediaFile.value);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        if (surfaceReady) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        // Trimmed so that surrounding whitespace in the media file value does not reach
        // setDataSource.
        String uri = mediaFile.value.trim();

        try {
            mediaPlayer.setDataSource(uri);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so that the constructor fails, or play() reports onFinished during a
            // reload.
            throw e;
        }

        // Returns at once; prepared stays false until onPrepared.
        mediaPlayer.prepareAsync();
    }

    /**
     * Turns each tracking event into a VideoBannerAction at its offset in milliseconds. For a
     * 20000 ms ad, firstQuartile is at 5000, midpoint at 10000, thirdQuartile at 15000 and
     * complete at 20000. Progress events use their own parsed offset. Events without a name,
     * unknown types and negative offsets are skipped.
     */
    private void initTrackings() {
        if (linearAd.trackingEventList == null) {
            return;
        }
        Logger.log("Player::LinearPlayer", "[" + adTitle + "] initTrackings : Tracking count : " + linearAd.trackingEventList.size());
        for (TrackingItem tracking : linearAd.trackingEventList) {
            if (AdUtils.isEmpty(tracking.event)) {
                continue;
            }
            EventType eventType = EventType.fromString(tracking.event);
            int offset = -1;
            switch (eventType) {
                case START:
                    offset = 0;
                    break;
                case FIRST_QUARTILE:
                    offset = (int) (durationMs * 0.25d);
                    break;
                case MIDPOINT:
                    offset = (int) (durationMs * 0.5d);
                    break;
                case THIRD_QUARTILE:
                    offset = (int) (durationMs * 0.75d);
                    break;
                case COMPLETE:
                    offset = durationMs;
                    break;
                case PROGRESS:
                    offset = AdUtils.parseTimeMs(tracking.offset);
                    break;
                default:
                    offset = -1;
                    break;
            }
            if (offset >= 0) {
                // endMs 0 and no view, so a tracking action is never hidden.
                VideoBannerAction action = new VideoBannerAction(tracking.event, offset, 0, tracking.value, null);
                trackers.add(action);
            }
        }
    }

    /**
     * Builds the root layout with the video surface at index 0 and adds it to the parent, hiding
     * both until play() makes them visible. Surface creation, and so surfaceCreated, waits for
     * that visibility.
     */
    private void initViews() {
        rootLayout = new FrameLayout(context);
        surfaceView = new VideoSurfaceView(context);

        surfaceView.getHolder().addCallback(this);
        surfaceView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        rootLayout.addView(surfaceView, 0, params);

        rootLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.CENTER;
        parentView.addView(rootLayout, rootParams);
    }

    /**
     * Only notifies the listener; it does not stop, pause or release the player.
     */
    private void finishPlayback() {
        if (listener != null) {
            listener.onFinished(this);
        }

    }

    private void startPlayTimer() {
        Logger.log("Player::LinearPlayer", "startPlayTimer");
        timer.start();
    }

    private void stopPlayTimer() {
        Logger.log("Player::LinearPlayer", "stopPlayTimer");
        timer.stop();
    }

    // region PlaybackControl

    @Override
    public void play() {
        // Making the views visible lets the surface be created. Prepared with a surface: playback
        // starts. Prepared without one: surfaceCreated calls back here. After unload(): the
        // player is rebuilt at the saved position. Otherwise preparation is still running.
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] start");
        if (released) {
            // After release() the ad counts as finished, without touching the views or the player.
            listener.onFinished(this);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.VISIBLE);

            if (prepared) {
                // 표면(Surface)이 준비될때까지 대기
                if (!surfaceReady) {
                    // Not an error: surfaceCreated calls play() again once the surface exists.
                    return;
                }
                mediaPlayer.start();
                startPlayTimer();
                if (listener != null) {
                    listener.onResumed(this);
                }
                // Runs after start, so the expand and contract buttons reflect the current
                // orientation each time playback resumes.
                updateLayoutForOrientation();
            } else if (reloadPending) {
                // The instance kept by unload() is dropped and replaced; the new one seeks to
                // resumePosition in onPrepared.
                mediaPlayer.release();
                // Cleared before initMediaPlayer, which assigns the new instance.
                mediaPlayer = null;
                seekPosition = resumePosition;
                resumePosition = 0;
                try {
                    initMediaPlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed rebuild ends the ad instead of leaving it waiting for a preparation
                    // that will never come.
                    listener.onFinished(this);
                }
            }
        }
    }

    @Override
    public int getPosition() {
        // 0 until prepared, and again after unload() or release().
        if (!prepared) {
            // Prevents calls on a player that is not prepared or is already null.
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void pause() {
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] pause");
        // The timer stops even when the player is not prepared, so no ticks arrive while paused.
        stopPlayTimer();
        // Only a prepared player saves its position, so calling pause before unload() is what
        // lets a reload resume at the same point.
        if (prepared) {
            mediaPlayer.pause();
            resumePosition = getPosition();
        }
    }

    @Override
    public void onTick() {
        // A tick that arrives after unload() or release() is dropped.
        if (!prepared) {
            return;
        }
        int position = getPosition();
        dispatchProgress(position);
    }

    @Override
    public void unload() {
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] stop");
        stopPlayTimer();
        // Stopped and freed only if preparation had finished.
        if (prepared) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        prepared = false;
        // Set even when preparation had not finished, so the next play() still builds a fresh
        // player.
        reloadPending = true;
    }

    @Override
    public void release() {
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] release");
        stopPlayTimer();
        // Flags are cleared first, so getPosition and onTick stop using the player before it is
        // freed.
        prepared = false;
        reloadPending = false;
        released = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes the whole player UI, including the surface and the overlay, from the parent.
        parentView.removeView(rootLayout);
    }
    // endregion PlaybackControl

    public void setListener(LinearPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the tracker that was built with this ad's title, duration and network type.
     */
    AdEvent2 getProgressTracker() {
        return progressTracker;
    }

    // region MediaPlayer.OnCompletionListener
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] onCompletion");
        // Dispatches the full duration, so actions at the very end, such as complete, reach their
        // offset even if the last tick came earlier.
        dispatchProgress(durationMs);
        if (listener != null) {
            listener.onFinished(this);
        }
    }

    // endregion MediaPlayer.OnCompletionListener

    // region MediaPlayer.OnErrorListener
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Maps MediaPlayer errors to the codes passed to onError. For example, MEDIA_ERROR_UNKNOWN
        // with extra MEDIA_ERROR_IO gives 401, and with MEDIA_ERROR_TIMED_OUT gives 402. Malformed
        // or unsupported media gives 405, and not valid for progressive playback gives 403. Server
        // died and any other case keep 400. The player is then released, and returning true marks
        // the error as handled, so onCompletion is not also called.
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] onError [" + what + " , " + extra + "]");
        if (listener != null) {
            int errorCode = 400;
            if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                errorCode = 403;
            } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {

            } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                    errorCode = 401;
                } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                    errorCode = 405;
                } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                    errorCode = 405;
                } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    errorCode = 402;
                }
            }
            listener.onError(this, errorCode);
            Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] errorCode : " + errorCode);
        }
        release();
        return true;
    }

    // endregion MediaPlayer.OnErrorListener

    // region MediaPlayer.OnPreparedListener

    @Override
    public void onPrepared(MediaPlayer player) {
        // Playback does not start here; it starts when play() runs with both prepared and
        // surfaceReady true.
        Logger.log("Player::LinearPlayer", "[" + adNumber + " | " + adTitle + "] onPrepared");
        prepared = true;
        reloadPending = false;
        released = false;
        // Always true in practice, since seekPosition is 0 on the first load and a saved position
        // on a reload.
        if (seekPosition >= 0) {
            player.seekTo(seekPosition);
        }
        if (listener != null) {
            listener.onPrepared(this);
        }
        // The real video size is known from this point, so the adjust buttons can be set for it.
        updateLayoutForOrientation();
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        // Passes the decoded size to the surface view.
        surfaceView.setVideoSize(videoWidth, videoHeight);
    }

    // endregion MediaPlayer.OnPreparedListener

    // region SurfaceHolder.Callback

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface is attached here for a player created before the surface existed.
        surfaceReady = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A prepared player that was waiting for the surface starts here. This also restarts
        // playback whenever the surface is recreated while prepared.
        if (prepared) {
            play();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // A later play() on a prepared player then waits for the next surfaceCreated.
        surfaceReady = false;
    }

    // endregion SurfaceHolder.Callback
}
