/*
 * Callbacks through which ad playback reports resizing, start, icon clicks, skips and ends.
 */
package ad.linear.player;

public interface PlayerListener {
    void onAdjustSize(ExpandMode e);
    void onStart(AdEvent2 adEvent2);
    void onIconClicked(AdEvent2 adEvent2);
    void onSkipped(AdEvent2 event);
    void onEnd(AdEvent2 event);
}
