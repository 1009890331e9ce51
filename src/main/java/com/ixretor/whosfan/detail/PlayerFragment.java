/*
 * Shows a video player panel whose controls follow playback events from a bound PlaybackService.
 * loadContent stores the content item and, when no video info is cached, requests it from the
 * content API. A successful reply passes through handleVideoInfo, which fills in the poster and
 * duration labels and then binds the service. onServiceConnected prepares the service with that
 * info and the player panel, registers this fragment as listener and starts playback at
 * savedPosition. Lifecycle callbacks save the position and pause or stop the service, while a
 * PeriodicTimer drives onTick to refresh the seek bar. When a video ends and a next content code
 * exists, a ten-second countdown asks DetailActivity to load the next content.
 */
package com.ixretor.whosfan.detail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixretor.whosfan.AppSettingsFragment;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.StampDialog;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.DynamicHeightFrameLayout;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.Video;
import com.ixretor.whosfan.data.content.VideoInfo;
import com.ixretor.whosfan.data.user.Stamp;
import com.ixretor.whosfan.data.user.StampAlert;
import com.ixretor.whosfan.detail.player.PeriodicTimer;
import com.ixretor.whosfan.detail.player.PlaybackError;
import com.ixretor.whosfan.detail.player.PlaybackListener;
import com.ixretor.whosfan.detail.player.PlaybackProgress;
import com.ixretor.whosfan.detail.player.PlaybackService;
import com.ixretor.whosfan.detail.player.StampAlertListener;
import com.ixretor.whosfan.detail.player.playback.AdInfo;

public class PlayerFragment extends Fragment implements PeriodicTimer.TickListener, SeekBar.OnSeekBarChangeListener, ServiceConnection, PlaybackListener, StampAlertListener, AlertDialogFragment.Callback {

    private static final String TAG = "PlayerFragment";

    private static final String DLG_SETTINGS = "dlg_settings";
    private static final String DLG_FINISH = "dlg_alert_finish";

    /**
     * Height-to-width ratio of the player frame outside full screen, also used to size the poster
     * request.
     */
    private static final float RATIO = 0.56F;

    @BindView(R.id.img_thumbnail) ImageView imgThumbnail;
    @BindView(R.id.progress) View progress;

    // 플레이어 관련
    @BindView(R.id.pnl_player_frame) DynamicHeightFrameLayout pnlPlayerFrame;
    @BindView(R.id.pnl_player) ViewGroup pnlPlayer;

    @BindView(R.id.pnl_ready) View pnlReady;
    @BindView(R.id.btn_play) View btnPlay;
    @BindView(R.id.txt_duration) TextView txtDuration;

    @BindView(R.id.pnl_playing) View pnlPlaying;
    @BindView(R.id.btn_start) View btnStart;
    @BindView(R.id.btn_pause) View btnPause;
    @BindView(R.id.txt_current) TextView txtCurrent;
    @BindView(R.id.txt_remain) TextView txtRemain;
    @BindView(R.id.btn_full_screen) View btnFullScreen;
    @BindView(R.id.btn_normal_screen) View btnNormalScreen;
    @BindView(R.id.seekbar) SeekBar seekBar;

    @BindView(R.id.pnl_next) View pnlNextPlay;
    @BindView(R.id.btn_next_play) View btnNextPlay;
    @BindView(R.id.next_progress) ProgressBar progressNext;

    /**
     * Half the screen width in pixels, set in onCreate; the poster is requested at this width.
     */
    private int thumbnailWidth;
    /**
     * Position the service resumes from; onPause and onStop store the service's current position
     * here, and onServiceConnected and onResume start from it.
     */
    private int savedPosition = 0;
    /**
     * Set only by the pause button and cleared in clearPlaybackState; onPause passes it to the
     * service, and onResume passes its negation to prepare.
     */
    private boolean pausedByUser = false;
    private boolean fullScreen = false;
    /**
     * Set when playback ends so that onResume re-prepares the player without restarting the
     * finished video.
     */
    private boolean playbackCompleted = false;
    /**
     * Guards setupVideoDisplay so the poster and duration labels are filled once per content until
     * clearPlaybackState resets it.
     */
    private boolean posterLoaded = false;
    /**
     * Set by playNextContent; bindPlaybackService consumes it when a binder already exists,
     * preparing the new info and starting at 0.
     */
    private boolean startPending = false;
    /**
     * Set by playNextContent; handleVideoInfo reads it to append play_type=1 instead of 0 to each
     * play-log entry.
     */
    private boolean autoPlayNext = false;

    private ContentItem contentItem;
    private VideoInfo videoInfo;

    /**
     * Calls onTick periodically; started when playback starts, stopped when playback is prepared
     * or ends, and when the fragment is destroyed.
     */
    private PeriodicTimer playerController;

    /**
     * Current item from onPlaybackResumed; updateProgress reads its durationMs and does nothing
     * while it is null.
     */
    private PlaybackProgress playbackItem;

    private CountDownTimer nextCountDown;
    private ObjectAnimator progressAnimator;

    private PlayerTouchHandler overlay;

    private PlaybackService.LocalBinder playbackBinder;

    /**
     * Passes data on only when the reply succeeds with state SUCCESS; GEO_BLOCK opens a dialog
     * that finishes the activity on confirm or cancel, and every other outcome, including errors,
     * reaches handleVideoInfo with null, which shows a failure toast.
     */
    private ApiCallback<BaseResponse<VideoInfo>> videoInfoCallback = new ApiCallback<BaseResponse<VideoInfo>>() {

        @Override
        protected void onError(@Nullable Throwable t) {
            handleVideoInfo(null);
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<VideoInfo> result) {
            if (result != null && result.isSuccess()) {
                if ("SUCCESS".equalsIgnoreCase(result.data.getState())) {
                    handleVideoInfo(result.data);
                    return;
                } else if ("GEO_BLOCK".equalsIgnoreCase(result.data.getState())) {
                    showErrorDialog(R.string.msg_content_deny_country, DLG_FINISH);
                    return;
                }
            }

            handleVideoInfo(null);
        }

    };

    @Override
    public void onPlaybackEnded() {
        // The seek bar is emptied and the thumbnail view is shown before the next-up panel,
        // because updatePlaybackViews hides that panel; reversing the order would hide it again.
        progress.setVisibility(View.GONE);
        playbackCompleted = true;
        playerController.stop();
        seekBar.setProgress(0);
        seekBar.setMax(0);
        updatePlaybackViews(playbackItem, true, false);
        // Keeps the overlay from auto-hiding on the end screen.
        overlay.disableAutoHide();

        // hasNextContent reads contentItem, so this relies on contentItem being set while playback
        // runs.
        if (hasNextContent()) {
            pnlReady.setVisibility(View.GONE);
            pnlNextPlay.setVisibility(View.VISIBLE);
            startNextCountdown();
        } else {
            setFullScreen(false);
        }
    }

    @Override
    public void onPlaybackStarted(PlaybackProgress playback) {
        progress.setVisibility(View.GONE);
        playerController.start();

        // Ads keep the overlay from auto-hiding; regular content enables it.
        if (playback instanceof AdInfo) {
            overlay.disableAutoHide();
        } else {
            overlay.enableAutoHide();
        }

        updatePlaybackViews(playback, false, false);
    }

    @Override
    public void onPlaybackPaused() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick() {
        // Ticks can arrive after the service disconnects; without a binder there is no position to
        // read.
        if (playbackBinder == null) return;
        PlaybackService binder = playbackBinder.getService();
        updateProgress(binder.getCurrentPosition());
    }

    @Override
    public void onBufferingUpdate(PlaybackProgress playbackItem, int percent) {
        // Ads show no buffered range, and with no item there is no duration to scale the percent
        // by.
        if (playbackItem == null || playbackItem instanceof AdInfo) return;
        // The float casts avoid integer division, which would give 0 for any percent below 100.
        // For example, duration 200000 at 50 percent gives a secondary progress of 100000.
        int secondary = (int)((float) playbackItem.durationMs * ((float) percent / 100));
        seekBar.setSecondaryProgress(secondary);
    }

    @Override
    public void onPlaybackResumed(PlaybackProgress playback) {
        // Becomes the item that updateProgress measures against on each tick.
        playbackItem = playback;
        if (playback instanceof AdInfo) {
            overlay.disableAutoHide();
            // Seeking is disabled during ads and enabled again for regular content.
            seekBar.setEnabled(false);
        } else {
            overlay.enableAutoHide();
            seekBar.setEnabled(true);
        }

        seekBar.setProgress(0);
        // The item's durationMs is the seek bar max. updateProgress also subtracts from it for
        // the remaining time.
        seekBar.setMax(playback.durationMs);
        updatePlaybackViews(playback, false, false);
    }

    @Override
    public void onPlaybackPrepared(PlaybackProgress playback) {
        // Stops position updates until onPlaybackStarted starts the timer again.
        playerController.stop();
    }

    @Override
    public void onPlaybackSeeked(PlaybackProgress playback) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackProgress(PlaybackProgress playback) {
        // Passing true for showPause shows the start button instead of the pause button.
        updatePlaybackViews(playback, false, true);
    }

    @Override
    public void onPlaybackError(@Nullable PlaybackProgress playback, PlaybackError error) {
        // A Wi-Fi-only refusal opens a dialog whose confirm opens the settings screen; any other
        // error only shows a toast.
        if (PlaybackError.NETWORK_WIFI_ONLY == error) {
            showWifiOnlyDialog();
        } else {
            AppUtils.showToast(getContext(), R.string.msg_play_error);
        }

        progress.setVisibility(View.GONE);
        updatePlaybackViews(playback, true, false);
    }

    @Override
    public void onStampAlert(StampAlert item) {
        // Stamps that arrive while the fragment is not on screen are dropped, and the stored count
        // stays unchanged.
        if (!isAdded() || !isResumed()) {
            // 화면안 떠있을 땐 스탬프 표시하지 않기
            return;
        }

        // 저장된 스탬프 수가 이미 같거나 많으면 표시하지 않기
        AppPreferences preferences = AppPreferences.getInstance(getActivity());
        int stampAmount = preferences.getInt("stamp_video");
        if (stampAmount >= item.getCount()) {
            preferences.putInt("stamp_video", item.getCount());
            return;
        } else {
            preferences.putInt("stamp_video", item.getCount());
        }

        StampDialog.newInstance(Stamp.TYPE_VIDEO, item.getCount(), item.getCredit()).show(getChildFragmentManager(), "dlg_stamp");
    }

    @Override
    public void onPositionChanged(int playedTime) {
        // Each call adds exactly one to the local play count; the host activity then refreshes its
        // count labels and comments.
        contentItem.setPlayCnt(contentItem.getPlayCnt() + 1);

        FragmentActivity activity = getActivity();
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).updateCountLabels();
            ((DetailActivity) activity).refreshComments();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the current-time label here; timer updates already set the label
        // in updateProgress.
        if (fromUser) {
            txtCurrent.setText(FormatUtils.formatDuration(progress, true));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens once, when the drag is released, not while the thumb moves.
        seekTo(seekBar.getProgress());
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
        // Dialog tags are matched case-insensitively against the two tags this fragment uses.
        dialog.dismiss();

        if (DLG_SETTINGS.equalsIgnoreCase(tag)) {
            startActivity(DefaultActivity.createFragmentIntent(getContext(), AppSettingsFragment.class, "AppSettingsFragment"));
        } else if (DLG_FINISH.equalsIgnoreCase(tag)) {
            AppUtils.finishFragmentActivity(this);
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();

        if (DLG_FINISH.equalsIgnoreCase(tag)) {
            AppUtils.finishFragmentActivity(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.logDebug(TAG, "onServiceConnected");
        // The cast works only because the service returns its LocalBinder, so the service object
        // can be called directly.
        playbackBinder = (PlaybackService.LocalBinder) service;

        // Play stays disabled from prepareContent until the service is connected.
        btnPlay.setEnabled(true);

        PlaybackService binder = playbackBinder.getService();
        // Prepares with true here, while onResume passes !pausedByUser; both register this
        // fragment before playback starts so no early event is missed.
        binder.prepare(videoInfo, pnlPlayer, true);
        binder.addListener(this);
        binder.setStampAlertListener(this);

        // 동영상 재생 시작
        binder.startPlayback(savedPosition);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        playbackBinder = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Half the screen width; with a 1080-pixel-wide screen the poster is requested at 540 by
        // 302.
        thumbnailWidth = getResources().getDisplayMetrics().widthPixels / 2;

        playerController = new PeriodicTimer(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_player, container, false);
        ButterKnife.bind(this, v);

        // Created after binding, because the handler needs the bound player and controls panels.
        overlay = new PlayerTouchHandler(getContext(), this, pnlPlayer, pnlPlaying);

        seekBar.setOnSeekBarChangeListener(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are removed before the player is released so no callback reaches a destroyed
        // fragment.
        if (playbackBinder != null) {
            playbackBinder.getService().removeListener(this);
            playbackBinder.getService().setStampAlertListener(null);
            playbackBinder.getService().releasePlayer();
        }

        // Unbinding after release also clears playbackBinder, so later ticks return early.
        unbindPlaybackService();

        playerController.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playbackBinder == null) return;
        PlaybackService binder = playbackBinder.getService();
        // Saving the position first lets onResume restart at the same point.
        savedPosition = binder.getCurrentPosition();
        binder.pause(pausedByUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playbackBinder == null) return;

        PlaybackService binder = playbackBinder.getService();

        // Without video info there is nothing to prepare, for example while the info request is
        // still pending.
        if (videoInfo != null) {
            binder.prepare(videoInfo, pnlPlayer, !pausedByUser);
            // A finished video is only re-prepared, so the end screen stays.
            if (!playbackCompleted)
                binder.startPlayback(savedPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playbackBinder == null) return;
        Activity activity = getActivity();
        // During a configuration change, such as the rotation that setFullScreen requests,
        // playback keeps running; only a real stop saves the position and stops the service.
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        if (!changingConfig) {
            PlaybackService binder = playbackBinder.getService();
            savedPosition = binder.getCurrentPosition();
            binder.stopPlayback();
        }
    }

    @OnClick({R.id.btn_play, R.id.btn_start, R.id.btn_pause, R.id.btn_full_screen, R.id.btn_normal_screen, R.id.btn_next_play, R.id.btn_next_cancel, R.id.btn_replay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
            case R.id.btn_start:
            // Any of these three cancels a running next-up countdown first; with no binder yet,
            // the thumbnail view stays while binding, and onServiceConnected then starts playback.
            case R.id.btn_replay: {
                cancelNextPlay();

                if (playbackBinder != null) {
                    playbackBinder.getService().play();
                    updatePlaybackViews(playbackItem, false, false);
                } else {
                    updatePlaybackViews(playbackItem, true, false);
                    bindPlaybackService();
                }
                break;
            }

            case R.id.btn_full_screen: {
                setFullScreen(true);
                break;
            }

            case R.id.btn_normal_screen: {
                setFullScreen(false);
                break;
            }

            case R.id.btn_pause: {
                if (playbackBinder != null) {
                    // Remembered so that onPause and onResume keep the video paused instead of
                    // resuming it.
                    pausedByUser = true;
                    // 일시중지
                    playbackBinder.getService().pause(true);
                    updatePlaybackViews(playbackItem, false, true);
                }
                break;
            }

            case R.id.btn_next_play: {
                playNextContent();
                break;
            }

            case R.id.btn_next_cancel: {
                cancelNextPlay();
                break;
            }
        }
    }

    /**
     * Returns from the next-up panel to the ready panel and stops both the countdown and the bar
     * animation.
     */
    private void cancelNextPlay() {
        pnlReady.setVisibility(View.VISIBLE);
        pnlNextPlay.setVisibility(View.GONE);
        if (nextCountDown != null) nextCountDown.cancel();
        if (progressAnimator != null) progressAnimator.cancel();
    }

    /**
     * Shared by the Play Next button and the end of the countdown; stopping both timers first
     * keeps a finished countdown from firing twice.
     */
    private void playNextContent() {
        if (nextCountDown != null) nextCountDown.cancel();
        if (progressAnimator != null) progressAnimator.cancel();
        if (progress != null) progress.setVisibility(View.VISIBLE);

        DetailActivity activity = (DetailActivity) getActivity();
        if (activity != null) {
            // startPending makes the next bindPlaybackService prepare the new video and start at 0
            // over the existing binder.
            startPending = true;
            autoPlayNext = true;
            if (contentItem != null) {
                activity.reloadContent(contentItem.getNextContentCode());
            }
            // Clearing videoInfo makes the next loadContent request fresh video info instead of
            // reusing the old one.
            clearPlaybackState();
        }
    }

    private void startNextCountdown() {
        // Ten seconds; the animator fills the bar from 0 to 100 linearly over this span, and the
        // timer fires playNextContent when it ends.
        final long delay = 10000;
        progressNext.setMax(100);
        progressNext.setIndeterminate(false);
        progressAnimator = ObjectAnimator.ofInt(progressNext, "progress", 0, 100);
        progressAnimator.setDuration(delay);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // The one-second ticks do nothing; only onFinish matters, which forces the bar to full
        // before moving on.
        nextCountDown = new CountDownTimer(delay, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                progressNext.setProgress(100);
                playNextContent();
            }

        };
        nextCountDown.start();
        progressAnimator.start();
    }

    /**
     * Resets per-content state so the next content starts at 0, unpaused, not completed, and with
     * its poster still to load.
     */
    private void clearPlaybackState() {
        videoInfo = null;
        contentItem = null;
        playbackCompleted = false;
        posterLoaded = false;
        savedPosition = 0;
        pausedByUser = false;
        playbackItem = null;
    }

    private boolean hasNextContent() {
        // Any code above zero counts as a next content; zero or negative means none.
        return (contentItem.getNextContentCode() > 0);
    }

    /**
     * showThumb shows the thumbnail and ready panel, and otherwise shows the controls unless an ad
     * is playing; showPause true means paused, so the start button replaces the pause button.
     */
    private void updatePlaybackViews(PlaybackProgress playback, boolean showThumb, boolean showPause) {
        // The next-up panel is always hidden here, so callers that want it must show it
        // afterwards.
        pnlNextPlay.setVisibility(View.GONE);

        if (showThumb) {
            imgThumbnail.setVisibility(View.VISIBLE);
            pnlPlaying.setVisibility(View.GONE);
            pnlReady.setVisibility(View.VISIBLE);
        } else {
            imgThumbnail.setVisibility(View.GONE);
            pnlReady.setVisibility(View.GONE);
            if (playback instanceof AdInfo) {
                pnlPlaying.setVisibility(View.GONE);
            } else {
                pnlPlaying.setVisibility(View.VISIBLE);
            }
        }

        btnStart.setVisibility(showPause ? View.VISIBLE : View.GONE);
        btnPause.setVisibility(showPause ? View.GONE : View.VISIBLE);
        btnNormalScreen.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        btnFullScreen.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    private void updateProgress(int position) {
        if (playbackItem == null) return;
        // Remaining time is duration minus position; for example, a 200000 ms item at 50000 ms
        // shows 150000 ms remaining.
        long remaining = playbackItem.durationMs - position;
        txtCurrent.setText(FormatUtils.formatDuration(position, true));
        txtRemain.setText(FormatUtils.formatDuration(remaining, true));
        seekBar.setProgress(position);
    }

    private void unbindPlaybackService() {
        Logger.logDebug(TAG, "unbindPlaybackService");
        // Unbinding uses the application context because binding used it; the call is skipped when
        // no binder was ever received.
        Activity activity = getActivity();
        if (activity == null) return;
        Context context = activity.getApplicationContext();
        if (playbackBinder != null && context != null) {
            context.unbindService(this);
            playbackBinder = null;
        }
    }

    private void bindPlaybackService() {
        Logger.logDebug(TAG, "bindPlaybackService");

        // With no binder, this binds, and onServiceConnected takes over. A pending next video is
        // prepared and started over the current binder, and otherwise the spinner is hidden
        // because the bound service continues by itself.
        if (playbackBinder == null) {
            Activity activity = getActivity();
            if (activity == null) return;
            Context context = activity.getApplicationContext();
            if (context != null) {
                context.bindService(PlaybackService.createIntent(context), this, Context.BIND_AUTO_CREATE);
            }
        } else if (startPending) {
            startPending = false;

            PlaybackService binder = playbackBinder.getService();
            binder.prepare(videoInfo, pnlPlayer, true);
            binder.startPlayback(0);
            btnPlay.setEnabled(true);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    private void handleVideoInfo(VideoInfo data) {
        // The reply can arrive after the fragment is detached, when its views and context must not
        // be used.
        if (!isAdded()) return;

        if (data == null || data.getVideo() == null) {
            AppUtils.showToast(getContext(), R.string.msg_failed);
            return;
        }

        // Each play-log value gains a play_type suffix: 1 when reached through auto-play-next, 0
        // otherwise.
        if (data.getPlayLog() != null) {
            for (String key : data.getPlayLog().keySet()) {
                String log = data.getPlayLog().get(key);
                log += "&play_type=" + (autoPlayNext ? "1" : "0");
                data.getPlayLog().put(key, log);
            }
        }

        setupVideoDisplay(data.getVideo());

        // The content code comes from the current content item, so loadContent must have run
        // first.
        data.setContentCode(contentItem.getContentCode());
        videoInfo = data;

        updateProgress(0);

        // Binding last ensures videoInfo is set before onServiceConnected or the pending-start
        // branch uses it.
        bindPlaybackService();
    }

    private void setupVideoDisplay(Video contentInfo) {
        if (contentInfo == null || posterLoaded) return;
        posterLoaded = true;
        // The poster is loaded only when a non-blank image URL exists; the labels are filled
        // either way.
        if (contentInfo.getPoster() != null && !SpanUtils.isBlankString(contentInfo.getPoster().getImageUrl())) {
            ImageLoader.loadImage(Glide.with(this), imgThumbnail, thumbnailWidth, (int)(thumbnailWidth * RATIO), contentInfo.getPoster(), 0);
        }

        // Play time is in seconds and the formatter takes milliseconds; 95 seconds becomes 95000
        // ms for both the duration and remaining labels.
        txtDuration.setText(FormatUtils.formatDuration(contentInfo.getPlaytime() * 1000, true));
        txtCurrent.setText(FormatUtils.formatDuration(0L, true));
        txtRemain.setText(FormatUtils.formatDuration(contentInfo.getPlaytime() * 1000, true));
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Shows a loading state for new content: spinner on, play and seek disabled until the service
     * connects and playback resumes.
     */
    void prepareContent(ContentItem item) {
        if (item == null) return;

        if (item.getVideo() != null) {
            setupVideoDisplay(item.getVideo());
        }

        progress.setVisibility(View.VISIBLE);
        btnPlay.setEnabled(false);
        seekBar.setEnabled(false);

        updateProgress(0);
        updatePlaybackViews(playbackItem, true, false);
    }

    public void seekTo(int position) {
        if (playbackBinder == null) return;
        // The spinner shows only when the service accepts the seek; onPlaybackSeeked hides it
        // again.
        if (playbackBinder.getService().seekTo(position)) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    void loadContent(ContentItem content) {
        if (content == null) return;

        contentItem = content;

        // Existing info is reused and the service rebound; otherwise the info is fetched and the
        // callback continues the flow.
        if (videoInfo == null) {
            ApiManager.getApi(ContentApiClient.class).getVideoInfo2(contentItem.getContentCode(), videoInfoCallback);
        } else {
            updateProgress(0);
            bindPlaybackService();
        }
    }

    void setFullScreen(boolean enableFull) {
        // Ignored while unbound or during an ad.
        if (playbackBinder == null) return;
        PlaybackProgress item = playbackBinder.getService().getProgress();
        if (item instanceof AdInfo) return;

        // Landscape is requested only when the video is wider than tall or its size is unknown; a
        // portrait video enters full screen without rotating.
        boolean needRotate = (item == null || item.videoWidth > item.videoHeight);

        Activity activity = getActivity();
        // fullScreen changes only after this check, so a non-detail host leaves the flag
        // untouched.
        if (!(activity instanceof DetailActivity)) return;

        fullScreen = enableFull;

        if (enableFull) {
            if (needRotate) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            ((DetailActivity) activity).enterFullscreen();
        } else {
            // Leaving full screen always requests sensor portrait, whatever the video shape.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            ((DetailActivity) activity).exitFullscreen();
        }

        applyFullScreenLayout(fullScreen);
    }

    void applyFullScreenLayout(boolean full) {
        // Passes ratio 0 in full screen and RATIO otherwise, and swaps the two screen buttons to
        // match.
        pnlPlayerFrame.setHeightRatio(full ? 0 : RATIO);

        btnFullScreen.setVisibility(full ? View.GONE : View.VISIBLE);
        btnNormalScreen.setVisibility(full ? View.VISIBLE : View.GONE);
    }

    private void showErrorDialog(int message, String tag) {
        // The dialog is dropped when the fragment is not added and resumed, so a geo-block reply
        // then shows nothing.
        if (isAdded() && isResumed()) {
            AlertDialogFragment.newResInstance(0, message, R.string.ok).show(getChildFragmentManager(), tag);
        }
    }

    private void showWifiOnlyDialog() {
        if (isAdded() && isResumed()) {
            AlertDialogFragment.newResInstance(0, R.string.msg_play_error_wifi_only, R.string.go_settings_and_play).show(getChildFragmentManager(), DLG_SETTINGS);
        }
    }
}
