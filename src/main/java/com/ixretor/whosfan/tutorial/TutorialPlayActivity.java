package com.ixretor.whosfan.tutorial;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.widget.VideoSurfaceView;
import com.ixretor.whosfan.detail.PlayerTouchHandler;
import com.ixretor.whosfan.detail.player.PeriodicTimer;

import java.io.IOException;

/**
 * Plays the tutorial video with custom controls and closes when playback completes. Any player
 * error rebuilds the player through preparePlayer, which reloads the video from the start.
 */
public class TutorialPlayActivity extends AppCompatActivity
      implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener, PeriodicTimer.TickListener {
    @BindView(R.id.pnl_player_frame)
    View pnlPlayer;
    @BindView(R.id.surface_view)
    VideoSurfaceView surfaceView;

    @BindView(R.id.pnl_control)
    View pnlControl;
    @BindView(R.id.btn_start)
    View btnStart; // button which changes video state to play
    @BindView(R.id.btn_pause)
    View btnPause; // button which changes video state to pause
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.txt_current)
    TextView txtCurrent; // text view for current playback time
    @BindView(R.id.txt_remain)
    TextView txtRemain; // text view for remaining playback time

    private MediaPlayer mediaPlayer;
    /**
     * Used for the remaining time until onPrepared overwrites it with mp.getDuration(). For
     * example, at currentMs 10000 the remaining time is 36301 ms.
     */
    private int durationMs = 46301; // duration in milliseconds
    private PeriodicTimer playerControls;
    /**
     * onPrepared attaches the display only if the surface already exists. Otherwise surfaceCreated
     * attaches it once the surface appears.
     */
    boolean surfaceReady = false;

    PlayerTouchHandler controlPanel;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_tutorial_play);
        // Follows the sensor between normal and upside-down portrait but never turns to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        ButterKnife.bind(this, this);

        seekBar.setOnSeekBarChangeListener(this);
        // onTick is this activity's tick callback for progress updates. The timer is started in
        // startPlayback and stopped in releasePlayer.
        playerControls = new PeriodicTimer(this);
        surfaceView.getHolder().addCallback(this);

        // preparePlayer touches the bound buttons and seek bar, so it must run after
        // ButterKnife.bind.
        preparePlayer();

        pnlControl.setVisibility(View.GONE);
        controlPanel = new PlayerTouchHandler(this, null, pnlPlayer, pnlControl);
        controlPanel.scheduleHide(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer checks for null, so after onStop there is no player left to free here.
        releasePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this the player is gone. onResume does not recreate it; surfaceCreated,
        // startPlayback or seekToPosition will, through preparePlayer.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void pausePlayback() {
        try {
            if (mediaPlayer != null) {
                // pause() throws on a player that is not prepared yet. In that case the player is
                // rebuilt and the buttons are left as they are.
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            preparePlayer();

            return;
        }

        btnPause.setVisibility(View.GONE);
        btnStart.setVisibility(View.VISIBLE);
    }

    private void startPlayback() {
        // check if media player has been created
        if (mediaPlayer == null) {
            // A missing player is rebuilt rather than started. onPrepared then starts playback
            // itself.
            preparePlayer();

            return;
        }

        try {
            // check if player is ready to play
            mediaPlayer.start();
        } catch (Exception e) {
            // This fails when the player is not ready. Rebuilding reloads the video, and
            // onPrepared calls startPlayback again.
            preparePlayer();

            return;
        }

        // start the timer which periodically updates the playback position
        playerControls.start();
        btnPause.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);
    }

    /**
     * Resets the controls to a disabled, paused state and loads the video from scratch. onPrepared
     * re-enables them and starts playing.
     */
    private void preparePlayer() {
        // disable all buttons and seek bar as long as the video
        // has not been loaded to player
        btnStart.setEnabled(false);
        btnPause.setEnabled(false);
        seekBar.setEnabled(false);
        btnStart.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);

        // release any previous player and create a new one
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The new player has no display yet. The display is attached in onPrepared or
        // surfaceCreated, whichever finds the other ready.
        mediaPlayer = new MediaPlayer();
        // listen for when the video is buffered and ready to play
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        try {
            // set the data source of player
            mediaPlayer.setDataSource("https://cdn.example/tutorial/tutorial.mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // prepare it for playback asynchronously,
        // calls OnPreparedListener when done
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Completion releases the player and closes the screen; there is no replay.
        releasePlayer();
        finish();
    }

    private void seekToPosition(int ms) {
        // seek player to ms position
        // perform seek operation only if player is ready
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(ms);
            } else {
                preparePlayer();
            }
        } catch (Exception e) {
            preparePlayer();
        }
    }

    private void releasePlayer() {
        // stops the timer and releases the MediaPlayer
        playerControls.stop();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void updateProgressViews(int currentMs) {
        // Example: durationMs 46301 and currentMs 10000 give remainMs 36301.
        long remainMs = durationMs - currentMs;

        txtCurrent.setText(FormatUtils.formatDuration(currentMs, true));
        txtRemain.setText(FormatUtils.formatDuration(remainMs, true));

        // The seek bar's max is durationMs, so progress is measured in milliseconds.
        seekBar.setProgress(currentMs);
    }

    @Override
    public void onTick() {
        // Failures while reading the position are ignored, and the next tick tries again.
        try {
            if (mediaPlayer != null) {
                updateProgressViews(mediaPlayer.getCurrentPosition());
            }
        } catch (Exception e) {
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startPlayback();
                break;
            case R.id.btn_pause:
                pausePlayback();
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (surfaceReady) {
            mp.setDisplay(surfaceView.getHolder());
        }

        surfaceView.setVideoSize(videoWidth, videoHeight);

        // The real duration replaces the initial value before the seek bar and labels use it.
        durationMs = mp.getDuration();
        // set duration to the seek bar
        seekBar.setMax(durationMs);
        // Starting from 0 makes the remaining label show the full duration.
        updateProgressViews(0);

        // Playback starts automatically. The controls are enabled only after this, so taps during
        // loading do nothing.
        startPlayback();

        // set state of player control buttons as long as the
        // video has been buffered and ready to play
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        seekBar.setEnabled(true);

        controlPanel.enableAutoHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player seeks only when the thumb is released, not on every change during a drag.
        seekToPosition(seekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update the label here. Programmatic progress from
            // updateProgressViews has already set the text.
            txtCurrent.setText(FormatUtils.formatDuration(progress, true));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set first so that an onPrepared arriving later knows it can attach the display.
        surfaceReady = true;
        try {
            if (mediaPlayer != null) {
                // set the display to show output
                mediaPlayer.setDisplay(holder);
            } else {
                // A surface that appears after the player was released triggers a rebuild.
                preparePlayer();
            }
        } catch (Exception e) {
            preparePlayer();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onPrepared checks this flag before attaching. The player itself is not detached here.
        surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
