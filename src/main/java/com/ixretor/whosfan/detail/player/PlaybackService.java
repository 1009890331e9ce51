/*
 * Bound service that owns one VideoPlayer engine and relays its events to any number of
 * PlaybackListeners and to one StampAlertListener. A client calls prepare with the video and the
 * view container, then play or startPlayback, which builds the engine on first use and resumes it
 * afterwards. On a mobile connection, playback is refused with NETWORK_WIFI_ONLY unless the
 * mobile_network_allow preference is set. This check runs both at start and on every connectivity
 * change. Audio focus is requested when non-ad content starts or resumes, and abandoned when the
 * engine is released.
 */
package com.ixretor.whosfan.detail.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.data.content.VideoInfo;
import com.ixretor.whosfan.data.user.StampAlert;
import com.ixretor.whosfan.detail.player.playback.AdInfo;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class PlaybackService extends Service
        implements PlaybackListener, StampAlertListener {

    /**
     * Returned from onBind. Casting it to LocalBinder gives a bound client direct access to this
     * service object.
     */
    private final IBinder binder = new LocalBinder();

    private VideoInfo videoInfo;
    private ViewGroup container;
    private VideoPlayer engine;
    private StampAlertListener stampAlertListener;

    /**
     * Vector synchronizes add and remove. Events reach listeners in the order they were added.
     */
    private Vector<PlaybackListener> listeners = new Vector<>();
    /**
     * True until prepare sets it. The value is passed to the engine whenever one is created or
     * resumed.
     */
    private boolean autoPlay = true;

    private ConnectivityReceiver connectivityReceiver;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a transient or permanent focus loss pauses playback, marked as not
            // user-initiated. Ducking losses and focus gains leave playback as it is.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pause(false);
            }
        }
    };

    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    @Override
    public void onPositionChanged(int position) {
        for(PlaybackListener listener: listeners) {
            listener.onPositionChanged(position);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PlaybackService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerConnectivityReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releasing the engine also gives up audio focus. Clearing the listeners means no client
        // receives events once the service is destroyed.
        releasePlayer();

        container = null;
        videoInfo = null;

        listeners.clear();

        unregisterConnectivityReceiver();
    }

    private void registerConnectivityReceiver() {
        // The null check stops a second call from registering a second receiver. Unregistering
        // clears the field, so the pair can run again.
        if(connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
            registerReceiver(connectivityReceiver, ConnectivityReceiver.createFilter());
        }
    }

    private void unregisterConnectivityReceiver() {
        if(connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void prepare(VideoInfo videoInfo, ViewGroup container, boolean autoPlay) {
        // Need to check: Content is changed
        if(this.videoInfo != null && this.videoInfo.getContentCode() != videoInfo.getContentCode()) {
            releasePlayer();
        }

        this.videoInfo = videoInfo;
        this.container = container;

        this.autoPlay = autoPlay;
    }

    public void play() {
        // An existing engine just starts. Without one, playback begins at position 0, going
        // through the network check in startPlayback.
        if(engine != null) {
            engine.start();
        } else {
            startPlayback(0);
        }
    }

    public void startPlayback(int position) {
        boolean mobileNetAllowed = AppPreferences.getInstance(this).getBoolean("mobile_network_allow", false);
        boolean isMobile = NetworkUtils.isMobileConnected(this);
        // When blocked, no engine is created or resumed, and listeners get NETWORK_WIFI_ONLY with
        // a null progress.
        if(!mobileNetAllowed && isMobile) {
            onPlaybackError(null, PlaybackError.NETWORK_WIFI_ONLY);
        } else {
            if(engine != null) {
                // If an engine already exists, the position argument is ignored and the engine
                // simply resumes.
                engine.resume(autoPlay);
            } else {
                // Listeners are told playback is paused before the new engine is built. The engine
                // is then prepared at the requested position, with this service receiving both its
                // playback and stamp events. The container and videoInfo come from the last
                // prepare call.
                onPlaybackPaused();

                engine = new VideoPlayer(this, container, videoInfo, autoPlay);
                engine.setListener(this);
                engine.setStampAlertListener(this);
                engine.prepare(position);
            }
        }
    }

    public boolean hasEngine() {
        return engine != null;
    }

    public PlaybackProgress getProgress() {
        if(engine != null) {
            return engine.getPlayerInfo();
        }
        return null;
    }

    public void pause(boolean userPaused) {
        if(engine != null) {
            engine.pause(userPaused);
        }
    }

    public void stopPlayback() {
        if(engine != null) {
            engine.stop();
        }
    }

    public void releasePlayer() {
        if(engine != null) {
            engine.release();
            // Nulling the engine makes hasEngine false and lets the next start build a fresh one.
            // Audio focus is abandoned only when an engine existed.
            engine = null;

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public int getCurrentPosition() {
        if(engine != null) {
            return engine.getCurrentPosition();
        }
        return 0;
    }

    public boolean seekTo(int position) {
        if(engine != null) {
            // Position is clamped to the range 0 to duration: with a 60000 ms duration, 75000
            // seeks to 60000 and -500 seeks to 0. Without an engine nothing happens and false is
            // returned.
            if(position < 0) {
                position = 0;
            } else if(position > engine.getDuration()) {
                position = engine.getDuration();
            }

            return engine.seekTo(position);
        }

        return false;
    }

    public static int requestAudioFocus(Context context,
                                        @Nullable AudioManager.OnAudioFocusChangeListener l) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager the request reports failure instead of throwing.
        if(audioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        return audioManager.requestAudioFocus(l, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onPlaybackStarted(PlaybackProgress progress) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackStarted(progress);
        }

        // Ad playback never takes audio focus; only a non-null progress that is not AdInfo
        // requests it.
        if(progress != null && !(progress instanceof AdInfo)) {
            requestAudioFocus(this, audioFocusListener);
        }
    }

    @Override
    public void onPlaybackPaused() {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackPaused();
        }
    }

    @Override
    public void onPlaybackResumed(PlaybackProgress progress) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackResumed(progress);
        }

        if(progress != null && !(progress instanceof AdInfo)) {
            requestAudioFocus(this, audioFocusListener);
        }
    }

    @Override
    public void onPlaybackEnded() {
        // The engine is released before listeners hear about the end, so during onPlaybackEnded
        // hasEngine is already false. A later play starts a new engine from position 0.
        if(engine != null) {
            releasePlayer();
        }

        for(PlaybackListener listener: listeners) {
            listener.onPlaybackEnded();
        }
    }

    @Override
    public void onPlaybackPrepared(PlaybackProgress info) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackPrepared(info);
        }
    }

    @Override
    public void onPlaybackSeeked(PlaybackProgress progress) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackSeeked(progress);
        }
    }

    @Override
    public void onPlaybackProgress(PlaybackProgress progress) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(PlaybackProgress progress, int percent) {
        for(PlaybackListener listener: listeners) {
            listener.onBufferingUpdate(progress, percent);
        }
    }

    @Override
    public void onPlaybackError(@Nullable PlaybackProgress progress, PlaybackError error) {
        for(PlaybackListener listener: listeners) {
            listener.onPlaybackError(progress, error);
        }
    }

    public void setStampAlertListener(StampAlertListener listener) {
        stampAlertListener = listener;
    }

    @Override
    public void onStampAlert(StampAlert alert) {
        // Alerts are dropped when no StampAlertListener is set.
        if(stampAlertListener != null) {
            stampAlertListener.onStampAlert(alert);
        }
    }

    static class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * The weak reference lets the service be garbage-collected even if the receiver outlives
         * it. Once the service is gone, broadcasts do nothing.
         */
        WeakReference<PlaybackService> serviceRef;

        ConnectivityReceiver(PlaybackService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                AppPreferences prefs = AppPreferences.getInstance(context);
                final boolean isMobile = NetworkUtils.isMobileConnected(context);
                final boolean mobileAllowed = prefs.getBoolean("mobile_network_allow", false);

                // Block mobile network if mobile network is not allowed
                if(isMobile && !mobileAllowed) {
                    PlaybackService service = serviceRef.get();
                    if(service != null && service.hasEngine()) {
                        service.pause(false);
                        service.stopPlayback();
                        service.onPlaybackError(null, PlaybackError.NETWORK_WIFI_ONLY);
                    }
                }
            }
        }

        public static IntentFilter createFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            return filter;
        }
    }
}
