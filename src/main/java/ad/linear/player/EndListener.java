package ad.linear.player;

/**
 * Callback with no arguments, sent when a non-linear ad has ended.
 */
public interface EndListener {
    void onEnded();
}
