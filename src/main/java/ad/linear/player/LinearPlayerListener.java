package ad.linear.player;

/**
 * Host callbacks from LinearPlayer. onFinished also comes from play() on a stopped player. onError
 * is followed by the player stopping and removing its views. onAdjustSize comes only for square or
 * vertical video.
 */
public interface LinearPlayerListener {
    /**
     * Called when the player has been prepared.
     *
     * @param linearPlayer The player invoking this callback
     */
    void onPrepared(LinearPlayer linearPlayer);

    /**
     * Called when player's playback starts or resumes.
     *
     * @param linearPlayer The player invoking this callback
     */
    void onResumed(LinearPlayer linearPlayer);

    /**
     * Called when playback has finished.
     *
     * @param linearPlayer The player invoking this callback
     */
    void onFinished(LinearPlayer linearPlayer);

    /**
     * Called when an expand or contract button is clicked.
     *
     * 통지된 ExpandMode 에 따라서 화면을 재구성해주세요.
     * @param mode {@link ExpandMode} 확대/축소 방식
     */
    void onAdjustSize(ExpandMode mode);

    /**
     * Dispatched when error occured.
     *
     * @param linearPlayer The player invoking this callback
     * @param errorCode Error code of the failure
     */
    void onError(LinearPlayer linearPlayer, int errorCode);

    /**
     * Dispatched when an icon's click-through is opened.
     * @param linearPlayer The player invoking this callback
     */
    void onIconClicked(LinearPlayer linearPlayer);

    /**
     * Dispatched when player's skip button is clicked.
     * @param linearPlayer The player invoking this callback
     */
    void onIconSkip(LinearPlayer linearPlayer);
}
