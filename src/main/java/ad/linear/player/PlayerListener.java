package ad.linear.player;

/**
 * Receives ad lifecycle events. onEnd gets null when the ad had no playable creative.
 */
public interface PlayerListener {
    void onError(ExpandMode e);
    void onStart(AdEvent2 adEvent2);
    void onProgress(AdEvent2 adEvent2);
    void onClose(AdEvent2 mediaPlayer);
    void onEnd(AdEvent2 mediaPlayer);
}
