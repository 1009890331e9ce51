package ad.linear.player;

/**
 * Callback with no arguments; it carries nothing about its trigger.
 */
public interface ActionCallback {
    void onAction();
}
