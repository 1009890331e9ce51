/*
 * Plays one video through ExoPlayer inside a caller-supplied container, and runs any pre-roll ads
 * first. The constructor builds a black frame holding a hidden surface view. prepare() then tries
 * the ad types in AD_TYPES order through an AdPlayer and falls through to prepareMedia when no ad
 * is available, an ad fails, or an ad completes. ExoPlayer callbacks set the prepared flag, apply
 * a pending start position and drive a StopWatch of real play time. PeriodicTimer ticks compare
 * that time with the play-log thresholds, send each log once, and report progress to the
 * PlaybackListener. The flags adLoading, adPrepared, prepared and released are shared by all these
 * paths and decide which path runs next.
 */
package com.ixretor.whosfan.detail.player;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.AppApiClient;
import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.VideoSurfaceView;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.VideoInfo;
import com.ixretor.whosfan.detail.player.playback.AdInfo;
import com.ixretor.whosfan.detail.player.playback.AdPlayer;
import com.ixretor.whosfan.detail.player.playback.PrepareListener;
import com.ixretor.whosfan.detail.player.playback.ima.ImaAdPlayer;
import com.ixretor.whosfan.detail.player.playback.vrix.VrixAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer implements Player.EventListener, SurfaceHolder.Callback, com.google.android.exoplayer2.video.VideoListener, PeriodicTimer.TickListener {
    private static final String TAG = "Player::VideoPlayer";
    /**
     * Shared by every instance; createPlayer hands it to the adaptive track selection factory of
     * each new player.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * prepareAd tries these in order, using adIndex as the cursor. "V" needs ad info whose adType
     * is vrix and plays it through VrixAdPlayer. "G" always uses ImaAdPlayer with a null URL. Once
     * both are used up, only the movie is prepared.
     */
    private static final String[] AD_TYPES = {"V", "G"};

    /**
     * Kept inside blackFrame. It stays GONE until createPlayer shows it, and stop hides it again.
     */
    private VideoSurfaceView surfaceView;

    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;

    private ViewGroup container;
    private Context context;
    private FrameLayout blackFrame;
    private StopWatch stopWatch;
    /**
     * This progress object goes to the listener for the movie. durationMs is filled on the ready
     * state, and the video size is filled by onVideoSizeChanged.
     */
    private PlaybackProgress playerInfo;
    private PlaybackListener listener;
    @Nullable
    private AdPlayer adPlayer;
    private PeriodicTimer playTimer;
    private VideoInfo videoInfo;

    /**
     * Set only in onAdStarted, and only while a listener is registered. getPlayerInfo returns it
     * during an ad, and onTick uses its provider as the adtype parameter.
     */
    private AdInfo currentAdInfo;
    private StampAlertListener stampAlertListener;

    /**
     * Becomes an empty string when the video has no video object. prepareMedia then reports
     * PREPARE_ERROR instead of building a player.
     */
    private String videoUrl;

    private int startPosition = 0;      // 무비 재생 시작 포지션
    private int savedPosition = 0;      // 무비 재생 중간 포지션 (일시정지 시 저장, 재시작 시 복귀용)
    private boolean playWhenReady;      // 무비 재생 자동 여부
    /**
     * Set true only on the first ready state after a prepare. It is cleared by prepare, stop,
     * release, completion and player errors. While it is false, seekTo, pausePlayback and onTick
     * do nothing to the player.
     */
    private boolean prepared = false;   // 무비 준비 여부 - onPlayerStateChanged
    private boolean released = false;   // 무비 사용 종료 및 릴리스

    /**
     * Play-log thresholds in milliseconds of play time. sent marks one as already sent.
     */
    private List<PlayLogEntry> playLogEntries = new ArrayList<>();
    /**
     * Raised by onTick to the highest whole percentage reached, and pinned to 100 at completion.
     */
    private int maxProgress = 0;        // 최대 진행율

    // 광고
    private boolean adPrepared = false;         // 광고 준비 완료
    private boolean adLoading = false;          // 광고 준비 중
    /**
     * Incremented once for each ad that starts. onTick lowers it to 1 before building a log, so
     * adcnt is always 0 or 1.
     */
    private int adCount = 0;                    // 광고 재생 횟수
    /**
     * This index is never rewound, so each ad type is attempted at most once per instance.
     */
    private int adIndex = 0;                    // 광고 타입 인덱스


    /**
     * A data source with 8000 ms connect and read timeouts. It passes no content type predicate
     * and disallows cross-protocol redirects.
     */
    class TimeoutHttpDataSource extends DefaultHttpDataSource {
        /**
         * Creates an instance.
         *
         * @param userAgent             The User-Agent string that should be used.
         * @param listener              An optional listener.
         * @param defaultRequestProperties The default request properties to be sent to the server as
         *                              HTTP headers.
         */
        public TimeoutHttpDataSource(String userAgent, TransferListener<? super DefaultHttpDataSource> listener, HttpDataSource.RequestProperties defaultRequestProperties) {
            // Argument order follows DefaultHttpDataSource: user agent, content type predicate,
            // listener, connect timeout, read timeout, cross-protocol redirect flag, request
            // properties.
            super(userAgent, null, listener, 8000, 8000, false, defaultRequestProperties);
        }
    }

    /**
     * Every data source this factory makes is a TimeoutHttpDataSource with the stored user agent
     * and listener. prepareMedia passes a null listener.
     */
    class HttpDataSourceFactory extends HttpDataSource.BaseFactory {

        private final String userAgent;
        private final TransferListener listener;

        HttpDataSourceFactory(String userAgent, TransferListener listener) {
            this.userAgent = userAgent;
            this.listener = listener;
        }

        @Override
        protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
            return new TimeoutHttpDataSource(userAgent, listener, defaultRequestProperties);
        }
    }

    /**
     * Receives the result of AdPlayer.prepare. On success it re-enters prepare, which now takes
     * the adPrepared branch. On failure it drops the ad player and goes straight to the movie; the
     * remaining ad types are not tried.
     */
    private PrepareListener adPreparedCallback = new PrepareListener() {
        @Override
        public void onPrepared() {
            Logger.logDebug(TAG, "AdPreparedCallback.onPrepared");
            adPrepared = true;
            // adLoading must be cleared before prepare is called again, or prepare would return at
            // its loading check.
            adLoading = false;

            // Example: with startPosition 0 the ad starts. With startPosition 42000, which is a
            // resume point, prepareMedia runs and the ad is skipped.
            prepare(startPosition);
        }

        @Override
        public void onError() {
            Logger.logDebug(TAG, "AdPreparedCallback.onError");
            if (adPlayer != null) {
                adPlayer.release();
                adPlayer = null;
            }
            adLoading = false;
            // After stop or release, the movie is not started even though the ad failed.
            if (released) {
                return;
            }
            prepareMedia();
        }
    };

    /**
     * Handles the response to each play-log URL. A stamp alert is forwarded only when the response
     * succeeded and carries one. Errors produce no callback.
     */
    private ApiCallback<BaseResponse<State>> stampAlertCallback = new ApiCallback<BaseResponse<State>>() {

        @Override
        protected void onResponse(@Nullable BaseResponse<State> response) {
            if (response != null && response.isSuccess()) {
                if (stampAlertListener != null && response.data.getStampAlert() != null) {
                    stampAlertListener.onStampAlert(response.data.getStampAlert());
                }
            }
        }

        @Override
        protected void onError(@Nullable Throwable e) {
        }
    };

    /**
     * Only the views are built and attached here; no player or ad work starts until prepare or
     * start is called. loadPlayLogs runs here, so a bad play-log key fails construction.
     */
    public VideoPlayer(Context context, ViewGroup container, VideoInfo videoInfo, boolean playWhenReady) {
        this.context = context;
        this.container = container;
        this.videoInfo = videoInfo;
        this.playWhenReady = playWhenReady;
        this.playerInfo = new PlaybackProgress();

        this.videoUrl = videoInfo.getVideo() != null ? videoInfo.getVideo().getVideoUrl() : "";

        playTimer = new PeriodicTimer(this);
        stopWatch = new StopWatch();

        loadPlayLogs();

        // The surface view is centred and stretched to the frame. The frame itself is added to the
        // container with the container's default layout params.
        blackFrame = new FrameLayout(container.getContext());
        blackFrame.setBackgroundColor(0xff000000);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        fp.gravity = Gravity.CENTER;
        surfaceView = new VideoSurfaceView(container.getContext());
        // The SurfaceHolder callbacks below only log. The player is bound to the surface in
        // createPlayer.
        surfaceView.getHolder().addCallback(this);
        surfaceView.setLayoutParams(fp);
        blackFrame.addView(surfaceView);

        container.addView(blackFrame);

        // The view stays hidden so that only the black frame shows until a movie player is
        // created.
        hideSurface();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setStampAlertListener(StampAlertListener stampAlertListener) {
        this.stampAlertListener = stampAlertListener;
    }

    private void loadPlayLogs() {
        if (videoInfo.getPlayLog() != null) {
            // One entry is made per play-log map key, in the map's iteration order. onTick checks
            // all entries on every tick, so their order does not change which ones fire.
            for (String key : videoInfo.getPlayLog().keySet()) {
                String value = videoInfo.getPlayLog().get(key);
                PlayLogEntry t = new PlayLogEntry();
                // Keys are whole seconds and are stored as milliseconds, so they compare directly
                // with StopWatch time. For example, key "30" gives offsetMs 30000. A non-numeric key
                // throws NumberFormatException here, in the constructor.
                t.offsetMs = Integer.valueOf(key) * 1000;
                t.log = value;
                playLogEntries.add(t);
            }
        }

    }

    /**
     * Tries the ad type at adIndex and advances the index before preparing, so a retry moves on to
     * the next type. Example: with no ad info, "V" is skipped through recursion (adIndex becomes
     * 1), then "G" creates an ImaAdPlayer. A later call with adIndex 2 goes straight to
     * prepareMedia.
     */
    private void prepareAd() {
        // While this is true, any prepare call only records startPosition and waits for
        // adPreparedCallback.
        adLoading = true;

        if (adIndex >= AD_TYPES.length) {
            Logger.logDebug(TAG, "prepareAd : no ad");
            adLoading = false;
            prepareMedia();
            return;
        }

        String type = AD_TYPES[adIndex];
        if ("V".equalsIgnoreCase(type)) {
            adIndex++;
            if (videoInfo.getAdInfo() != null) {
                String adUrl = null;
                if ("vrix".equalsIgnoreCase(videoInfo.getAdInfo().getAdType())) {
                    adUrl = videoInfo.getAdInfo().getAdUrl();
                    Logger.logDebug(TAG, "prepareAd : VRIX");
                    adPlayer = new VrixAdPlayer(context, container);
                    adPlayer.prepare(adUrl, adPreparedCallback);
                } else {
                    adLoading = false;
                    prepareAd();
                }
            } else {
                adLoading = false;
                prepareAd();
            }
        } else if ("G".equalsIgnoreCase(type)) {
            Logger.logDebug(TAG, "prepareAd : GOOGLE");
            adIndex++;
            adPlayer = new ImaAdPlayer(context, container);
            adPlayer.prepare(null, adPreparedCallback);
        }
    }

    /**
     * Creates a fresh player for videoUrl and starts loading it. The result comes back
     * asynchronously through onPlayerStateChanged or onPlayerError. The listener first sees a
     * paused state, whether or not loading succeeds.
     */
    private void prepareMedia() {
        if (listener != null) {
            listener.onPlaybackPaused();
        }

        if (SpanUtils.isBlankString(videoUrl)) {
            // With no URL there is no player to wait for, so the screen-on flag that prepare set
            // is cleared before the error is reported.
            container.setKeepScreenOn(false);
            if (listener != null) {
                listener.onPlaybackError(null, PlaybackError.PREPARE_ERROR);
            }
            return;
        }

        createPlayer();

        Uri uri = Uri.parse(videoUrl);
        Logger.logDebug(TAG, "setDataSource : " + uri);

        String playerName = Util.getUserAgent(context, "WhosFan");
        HttpDataSourceFactory fhds = new HttpDataSourceFactory(playerName, null);

        // ExtractorMediaSource handles single progressive media files, fetched through the timeout
        // data sources above.
        mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(fhds).createMediaSource(uri);
        // The stored flag decides whether playback begins by itself once the ready state is
        // reached.
        player.setPlayWhenReady(playWhenReady);
        player.prepare(mediaSource);
    }

    /**
     * Single entry point for both ad and movie preparation. startPosition is stored before the
     * loading check so that adPreparedCallback can re-enter with it. adPrepared is never reset, so
     * after the first ad is ready every later call skips ad preparation.
     */
    public void prepare(int startPosition) {
        Logger.logDebug(TAG, "prepare : startPosition : " + startPosition);

        container.setKeepScreenOn(true);
        prepared = false;

        this.startPosition = startPosition;
        if (adLoading) {    // 광고 로딩 중
            return;
        }

        if (!adPrepared) {  // 광고 준비 시작
            prepareAd();
        } else {
            if (released) {
                return;
            }
            // Example: prepare(0) on first play starts the prepared ad, and AdPlayerListener later
            // calls prepareMedia. After an ad error adPlayer is null, so even position 0 goes
            // straight to the movie.
            if (startPosition == 0 && adPlayer != null) {   // 광고 시작
                adPlayer.start(new AdPlayerListener());
            } else {
                prepareMedia();
            }
        }
    }

    /**
     * Clears released so that ad and movie callbacks may proceed again. Without a prepared player
     * it falls back to prepare(savedPosition), which restarts from the last pause point.
     */
    public void start() {
        released = false;
        if (adPlayer != null && adPlayer.isPlaying()) {
            Logger.logDebug(TAG, "[start] ad");
            container.setKeepScreenOn(true);
            adPlayer.resume();
            if (listener != null) {
                listener.onPlaybackStarted(currentAdInfo);
            }
        } else {
            Logger.logDebug(TAG, "[start] isPrepared (" + prepared + ")");
            if (prepared && player != null) {
                player.setPlayWhenReady(true);
                startPlayTimer();
            } else {
                prepare(savedPosition);
                if (listener != null) {
                    listener.onPlaybackPaused();
                }
            }
        }
    }

    /**
     * Like start, but playback follows the given flag. When the movie is prepared and the flag is
     * false, only the current progress is reported. When a player exists but is not yet prepared,
     * nothing is done and the pending preparation finishes on its own.
     */
    public void resume(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        released = false;

        if (adPlayer != null && adPlayer.isPlaying()) {
            Logger.logDebug(TAG, "[resume] ad");
            adPlayer.resume();
            container.setKeepScreenOn(true);
            if (listener != null) {
                listener.onPlaybackStarted(currentAdInfo);
            }
        } else {
            Logger.logDebug(TAG, "[resume] isPrepared (" + prepared + ")");
            if (player != null) {
                if (prepared) {
                    if (playWhenReady) {
                        start();
                    } else {
                        if (listener != null) {
                            listener.onPlaybackProgress(playerInfo);
                        }
                    }
                }
            } else {
                prepare(savedPosition);
                if (listener != null) {
                    listener.onPlaybackPaused();
                }
            }
        }
    }

    public void pause(boolean userPaused) {
        if (adPlayer != null && adPlayer.isPlaying()) {
            Logger.logDebug(TAG, "[pause] ad");
            adPlayer.pause();
        } else {
            pausePlayback(userPaused);
        }
    }

    /**
     * playWhenReady becomes false only for a user pause. prepareMedia applies this field to the
     * next player, so a player rebuilt after a system pause starts by itself.
     */
    private void pausePlayback(boolean userPaused) {
        Logger.logDebug(TAG, "[pause] fromUser(" + userPaused + "), isPrepared(" + prepared + ")");
        playWhenReady = !userPaused;

        if (prepared && player != null) {
            // In ExoPlayer 2 this change fires onPlayerStateChanged, and its ready branch pauses
            // the StopWatch. Play time therefore stops accumulating without a direct call here.
            player.setPlayWhenReady(false);
            // start and resume read this value when they have to prepare again.
            savedPosition = (int)player.getCurrentPosition();
            stopPlayTimer();
        }
    }

    /**
     * Stops the ad and tears down the movie player, but keeps the ad player object and the views
     * in the container. start or resume can therefore prepare again.
     */
    public void stop() {
        Logger.logDebug(TAG, "[stop]");

        // The ad callbacks check released, so an ad completing or failing after stop does not
        // start the movie.
        released = true;

        // 광고 중단
        if (adPlayer != null) {
            adPlayer.stop();
        }

        // 무비 중단
        if (prepared) {
            if (mediaSource != null) {
                mediaSource.releaseSource();
            }
        }

        // The movie player is torn down whether or not it has reached ready.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        prepared = false;
        hideSurface();
    }

    /**
     * Full teardown. removeAllViews also detaches the black frame, which only the constructor
     * adds, so the surface is no longer on screen after this.
     */
    public void release() {
        Logger.logDebug(TAG, "[release] isPrepared(" + prepared + ")");
        prepared = false;
        released = true;
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
        if (adPlayer != null) {
            adPlayer.release();
            adPlayer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        container.removeAllViews();
    }

    /**
     * Returns false while an ad plays or before the movie is ready. The tick timer is stopped here
     * and restarted by the ready branch of onPlayerStateChanged.
     */
    public boolean seekTo(int position) {
        if (adPlayer != null && adPlayer.isPlaying()) {
            Logger.logDebug(TAG, "[seekTo] ad");
            return false;
        }
        Logger.logDebug(TAG, "[seekTo] position (" + position + "), isPrepared (" + prepared + ")");

        if (prepared && player != null) {
            stopPlayTimer();
            player.seekTo(position);
            return true;
        }
        return false;
    }

    /**
     * Any previous player is released first, so only one ExoPlayer is bound to the surface at a
     * time.
     */
    private void createPlayer() {
        if (player != null) {
            player.release();
        }

        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);


        player = com.google.android.exoplayer2.ExoPlayerFactory
                .newSimpleInstance(context, trackSelector);
        player.setVideoSurfaceView(surfaceView);
        player.addListener(this);
        player.addVideoListener(this);
        surfaceView.setKeepScreenOn(true);
        showSurface();
    }

    // [s] Player::EventListener
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Logger.logDebug(TAG, "onPlayerStateChanged : " + playWhenReady + " , " + state);
        switch (state) {
            case 4: // ended
                handleCompletion();
                break;
            case 3: // ready
                playerInfo.durationMs = (int)player.getDuration();
                if (!prepared) {
                    prepared = true;
                    if (listener != null) {
                        listener.onPlaybackResumed(playerInfo);
                    }
                    showSurface();
                }

                if (startPosition > 0) {
                    seekTo(startPosition);
                    startPosition = 0;
                    return;
                }

                // StopWatch.start and pause ignore repeated calls, so a ready state repeated
                // during play does not reset the measured time.
                if (playWhenReady) {
                    Logger.logDebug(TAG, "재생시작");
                    stopWatch.start(System.currentTimeMillis());
                    container.setKeepScreenOn(true);
                    if (listener != null) {
                        listener.onPlaybackStarted(playerInfo);
                    }

                } else {
                    Logger.logDebug(TAG, "재생멈춤");
                    stopWatch.pause(System.currentTimeMillis());
                    if (listener != null) {
                        listener.onPlaybackProgress(playerInfo);
                    }
                }
                // The timer runs in both branches. onTick still fires while paused, but the paused
                // stopwatch keeps play time from growing.
                startPlayTimer();
                break;
        }
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        Logger.logDebug(TAG, "onPlayerError");
        prepared = false;
        release();

        PlaybackError failure = PlaybackError.UNKNOWN;
        Exception exception = null;

        // 0: source, 1: renderer, 2: unexpected
        switch (error.type) {
            case 0:
                exception = error.getSourceException();
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    failure = PlaybackError.NETWORK;
                }
                break;
            case 1:
                exception = error.getRendererException();
                failure = PlaybackError.NOT_SUPPORTED;
                break;
            case 2:
                exception = error.getUnexpectedException();
                failure = PlaybackError.NOT_SUPPORTED;
                break;
        }
        if (exception != null) {
            Logger.logDebug(TAG, " onPlayerError : " + exception.getMessage());
        }

        container.setKeepScreenOn(false);
        if(listener != null) {
            listener.onPlaybackError(playerInfo, failure);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {
        Logger.logDebug(TAG, "onSeekProcessed");
        if(listener != null) {
            listener.onPlaybackSeeked(playerInfo);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }
    // [e] Player::EventListener

    private void handleCompletion() {
        // The listener gets onPlaybackPrepared here, then onPlaybackEnded from resetPlayback. The
        // player is not released, but prepared is false, so a later start goes through
        // prepare(savedPosition).
        Logger.logDebug(TAG, "[onCompletion]");
        // Clearing sent lets every play log fire again on replay. maxProgress is pinned to 100
        // for a finished play.
        prepared = false;
        stopPlayTimer();

        if(listener != null) {
            listener.onPlaybackPrepared(playerInfo);
        }

        for(PlayLogEntry v: playLogEntries) {
            v.sent = false;
        }

        // A fresh stopwatch restarts accumulated play time at 0, so the thresholds measure the
        // replay from its beginning.
        stopWatch = new StopWatch();

        maxProgress = 100;
        resetPlayback();
    }

    // [s] SurfaceHolder::Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.logDebug(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logDebug(TAG, "surfaceChanged : " + width + " , " + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.logDebug(TAG, "surfaceDestroyed");
    }
    // [e] SurfaceHolder::Callback

    // [s] VideoListener
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The surface view gets the decoded size, and the same size is kept in playerInfo for the
        // listener.
        Logger.logDebug(TAG, "onVideoSizeChanged -> width : " + width + " , height : " + height);
        surfaceView.setVideoSize(width, height);
        playerInfo.videoWidth = width;
        playerInfo.videoHeight = height;
    }

    @Override
    public void onRenderedFirstFrame() {
        Logger.logDebug(TAG, "onRenderedFirstFrame");
    }
    // [e] VideoListener

    // [s] PeriodicTimer.TickListener
    @Override
    public void onTick() {
        if (!prepared || player == null) {
            return;
        }

        int bufferPercent = player.getBufferedPercentage();
        if (bufferPercent > 0 && listener != null) {
            listener.onBufferingUpdate(playerInfo, bufferPercent);
        }

        int current = (int)player.getCurrentPosition();
        int duration = (int)player.getDuration();
        int percent = (int) (((float)current / duration) * 100);
        maxProgress = Math.max(maxProgress, percent);

        long elapsedTime = stopWatch.elapsedTime(System.currentTimeMillis());
        Logger.logDebug(TAG, "elapsedTime : " + (int)(elapsedTime / 1000));

        for(PlayLogEntry v: playLogEntries) {
            // Each entry fires at most once per playback, once accumulated play time reaches its
            // offsetMs. For example, offsetMs 30000 fires after 30 s of actual playing, whatever seeks
            // happened.
            if (!v.sent && v.offsetMs <= elapsedTime) {
                // This writes back to the field, so after two ads the count stays at 1. Example:
                // adCount 2 becomes 1, and the log ends with "&adcnt=1".
                if (adCount > 1) {
                    adCount = 1;
                }

                String log = v.log + "&adcnt=" + adCount;

                // adtype is added only when an ad has played and its provider text is not blank.
                if (adCount > 0 && currentAdInfo != null && !SpanUtils.isBlankString(currentAdInfo.provider)) {
                    log += "&adtype=" + currentAdInfo.provider;
                }

                Logger.logDebug(TAG, "PlayLog : [" + v.offsetMs + " / " + (int) elapsedTime / 1000 + "] " + log);
                sendPlayLog(log, v.offsetMs);
                v.sent = true;
            }
        }
    }
    // [e] PeriodicTimer.TickListener

    public PlaybackProgress getPlayerInfo() {
        if (adPlayer != null && adPlayer.isPlaying()) {
            return currentAdInfo;
        }
        return playerInfo;
    }

    /**
     * During an ad this returns the ad position. Before the movie is ready it returns 0.
     */
    public int getCurrentPosition() {
        if (adPlayer != null && adPlayer.isPlaying()) {
            return adPlayer.getCurrentPosition();
        }
        if (prepared && player != null) {
            return (int)player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * playerInfo.durationMs holds the player duration recorded at the ready state. It is 0 before
     * the first ready.
     */
    public int getDuration() {
        Logger.logDebug(TAG, "[getDuration] " + playerInfo.durationMs);
        return playerInfo.durationMs;
    }

    /**
     * The play-log string itself is requested as a URL, and the response goes to
     * stampAlertCallback. The listener receives the threshold offset, not the actual player
     * position.
     */
    private void sendPlayLog(String log, int offsetMs) {
        AppApiClient api = ApiManager.getApi(AppApiClient.class);
        api.sendUrl(log, stampAlertCallback);

        if(listener != null) {
            listener.onPositionChanged(offsetMs);
        }
    }

    /**
     * Clears keep-screen-on, lets the ad player reset itself, and reports the end to the listener.
     */
    private void resetPlayback() {
        container.setKeepScreenOn(false);

        if (adPlayer != null) {
            adPlayer.reset();
        }

        if (listener != null) {
            listener.onPlaybackEnded();
        }
    }

    private void showSurface() {
        surfaceView.setVisibility(View.VISIBLE);
    }

    private void hideSurface() {
        surfaceView.setVisibility(View.GONE);
    }

    private void startPlayTimer() {
        Logger.logDebug(TAG, "startPlayTimer");
        playTimer.start();
    }

    private void stopPlayTimer() {
        Logger.logDebug(TAG, "stopPlayTimer");
        playTimer.stop();
    }

    /**
     * Adds up only the time between start and pause calls. Example: start(1000), pause(6000) gives
     * 5000 ms; start(10000), then elapsedTime(12000) gives 7000 ms. A new instance starts paused
     * with zero elapsed time.
     */
    static class StopWatch {
        long startTime = 0;
        long elapsedMillis = 0;
        boolean paused = true;

        void start(long time) {
            if (paused) {
                Logger.logDebug("StopWatch", "start");
                startTime = time;
                paused = false;
            } else {
                Logger.logDebug("StopWatch", "already started");
            }
        }

        void pause(long time) {
            if (!paused) {
                Logger.logDebug("StopWatch", "pause");
                long diffMillis = (time - startTime) ;
                elapsedMillis += diffMillis;
                paused = true;
            } else {
                Logger.logDebug("StopWatch", "already paused");
            }
        }

        long elapsedTime(long time) {
            if (paused) {
                return elapsedMillis;
            }
            return elapsedMillis + (time - startTime);
        }
    }

    /**
     * Passed to AdPlayer.start. It counts started ads, moves on to the next ad type on error, and
     * hands over to the movie on completion unless stop or release has run.
     */
    private class AdPlayerListener implements com.ixretor.whosfan.detail.player.playback.PlaybackListener {
        @Override
        public void onAdStarted(AdInfo info, AdInfo cue) {
            Logger.logDebug(TAG, "AdPlayerCallback.onAdChanged");
            adCount++;

            if (listener != null) {
                currentAdInfo = info;
                listener.onPlaybackResumed(currentAdInfo);
                listener.onPlaybackStarted(currentAdInfo);
            }

            container.setKeepScreenOn(true);
        }

        @Override
        public void onError() {
            Logger.logDebug(TAG, "AdPlayerCallback.onAdError");
            if (adPlayer != null) {
                adPlayer.release();
                adPlayer = null;
            }
            adLoading = false;
            // adIndex has already advanced, so this tries the next ad type or, when none is left,
            // prepares the movie. If the new ad prepares, adPreparedCallback starts it as long as
            // startPosition is still 0.
            prepareAd();
        }

        @Override
        public void onCompleted() {
            Logger.logDebug(TAG, "AdPlayerCallback.onAdCompleted");
            if (listener != null) {
                listener.onPlaybackPrepared(currentAdInfo);
            }

            adLoading = false;
            if (released) {
                return;
            }
            // The movie player uses the stored playWhenReady, so it starts by itself only if the
            // last resume or pause left that flag true.
            prepareMedia();
        }
    }
}
