// Stand-in for ExoPlayer 2.7's SimpleExoPlayer, playing through Android's MediaPlayer: prepare() loads
// the source's Uri; READY is reported when prepared, after each seek and play/pause change, ENDED at
// the end, and a load or playback failure as a source error.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays through Android's MediaPlayer and never reports BUFFERING; READY is reported again after
 * each seek and each play/pause call, where ExoPlayer reports only changes.
 */
public class SimpleExoPlayer {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;
    private int bufferedPercentage;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) mp.start();
            reportState(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> reportState(Player.STATE_ENDED));
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener l : new ArrayList<>(listeners)) l.onSeekProcessed();
            reportState(Player.STATE_READY);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            reportError(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener l : new ArrayList<>(videoListeners)) l.onVideoSizeChanged(width, height, 0, 1f);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener l : new ArrayList<>(videoListeners)) l.onRenderedFirstFrame();
            }
            return false;
        });
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) mediaPlayer.setDisplay(holder);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                mediaPlayer.setDisplay(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                mediaPlayer.setDisplay(null);
            }
        });
    }

    public void prepare(MediaSource mediaSource) {
        try {
            // Any source other than ExtractorMediaSource throws ClassCastException, which is
            // caught and reported as a source error, unlike ExoPlayer, which plays any
            // MediaSource.
            mediaPlayer.setDataSource(context, ((ExtractorMediaSource) mediaSource).getUri());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
            new Handler(Looper.getMainLooper()).post(() -> reportError(error));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else mediaPlayer.pause();
        reportState(Player.STATE_READY);
    }

    public void seekTo(long positionMs) {
        // A seek before preparation is dropped, unlike ExoPlayer, which applies it once ready.
        if (prepared) mediaPlayer.seekTo((int) positionMs);
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The duration in ms, or C.TIME_UNSET's value while it is not known. */
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : Long.MIN_VALUE + 1;
    }

    public int getBufferedPercentage() {
        return prepared ? bufferedPercentage : 0;
    }

    public void stop() {
        prepared = false;
        mediaPlayer.reset();
        reportState(Player.STATE_IDLE);
    }

    public void release() {
        prepared = false;
        listeners.clear();
        videoListeners.clear();
        mediaPlayer.release();
    }

    private void reportState(int state) {
        for (Player.EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
    }

    private void reportError(IOException error) {
        ExoPlaybackException exception = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, error);
        for (Player.EventListener l : new ArrayList<>(listeners)) l.onPlayerError(exception);
    }
}
