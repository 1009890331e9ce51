package lib.mediation.core;

/**
 * Options an ad host passes to its network loaders.
 */
public class AdOptions {
    private boolean childDirected = false;
    private boolean muted = false;
    private boolean showOnLoad = false;
    private boolean shown = false;
    private String userId = "";

    /** Back to the defaults: not shown, nothing shown on load. */
    public void initialize() {
        showOnLoad = false;
        shown = false;
    }

    public boolean isChildDirected() { return childDirected; }
    public void setChildDirected(boolean childDirected) { this.childDirected = childDirected; }

    public boolean isMute() { return muted; }
    public void setMute(boolean mute) { muted = mute; }
    public void setMuted(boolean mute) { muted = mute; }
    /** Muting needs the Google SDK initialised first, so both go together. */
    public boolean isAppMuted() { return muted; }
    public boolean shouldInitSdk() { return muted; }

    /** Show the ad as soon as it loads instead of reporting it loaded. */
    public boolean isShowOnLoad() { return showOnLoad; }
    public void setShowOnLoad(boolean showOnLoad) { this.showOnLoad = showOnLoad; }
    public boolean isAutoShow() { return showOnLoad; }
    public boolean isAutoRequest() { return showOnLoad; }
    public boolean shouldRequestAd() { return showOnLoad; }

    public void setShown(boolean shown) { this.shown = shown; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
