/*
 * Plays the creatives of one VAST inline ad one after another. The constructor turns each usable
 * creative into a LinearPlayer or NonLinearPlayer and queues it, and startCurrent starts the
 * chain. playNext moves the head of the queue into currentAd and starts it, and each end signal
 * (onFinished, onError for the current linear player, onEnded for a non-linear one) calls playNext
 * again until the queue is empty, when everything is released. Impression and error URLs are each
 * sent at most once per instance, and linear events reach the PlayerListener with that player's
 * progress tracker.
 */
package ad.linear.player;

import android.content.Context;
import android.view.ViewGroup;

import com.cyrono.vrix.vast.Ad;
import com.cyrono.vrix.vast.Creative;
import com.cyrono.vrix.vast.Extension;
import com.cyrono.vrix.vast.Impression;
import com.cyrono.vrix.vast.Linear;
import com.cyrono.vrix.vast.NonLinearAds;

import com.cyrono.vrix.api.AdRequestClient;

import ad.linear.player.util.AdUtils;
import com.ixretor.whosfan.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class VastAdPlayer2 implements LinearPlayerListener, EndListener {
    /**
     * True when at least one creative produced a player; when false, draining the queue sends
     * onEnd(null) so the owner still learns the break is over.
     */
    private boolean hasAds;
    private boolean impressionSent;
    private boolean errorReported;
    private Context context;
    private int breakOffsetMs;
    private Ad vastAd;
    /**
     * Players not yet started, in creative order; playNext takes from the front.
     */
    private ArrayList<PlaybackControl> pendingAds;
    private PlaybackControl currentAd;
    private PlayerListener listener;
    private String networkType;
    private List<Impression> impressionUrls;
    private List<String> errorUrls;

    VastAdPlayer2(Context context, ViewGroup containerView, int breakOffsetMs, Ad vastAd, PlayerListener listener, String adNumber){
        hasAds = false;
        impressionSent = false;
        errorReported = false;
        pendingAds = new ArrayList<PlaybackControl>();

        this.context = context;
        this.breakOffsetMs = breakOffsetMs;
        this.vastAd = vastAd;

        this.listener = listener;

        // Without inline data or creatives the queue stays empty, hasAds stays false and the
        // impression and error lists stay null.
        if(vastAd.inline == null || vastAd.inline.creativeList == null){
            return;
        }

        impressionUrls = vastAd.inline.impression;
        errorUrls = vastAd.inline.error;

        // networkType comes from the first "vrix" extension that has one. It must be set before
        // the creative loop, because linear ads receive it.
        if(vastAd.inline.extensionList != null) {
            for (Extension extension : vastAd.inline.extensionList) {
                if ("vrix".equalsIgnoreCase(extension.type)) {
                    if (extension.networkType != null) {
                        this.networkType = extension.networkType.value;
                        break;
                    }
                }
            }
        }

        PlaybackControl playbackObject;
        for(Creative creative : vastAd.inline.creativeList){
            // A creative that fits neither kind, or whose player constructor throws, yields null
            // and is skipped.
            playbackObject = createAd(vastAd.inline.adTitle, containerView, creative, adNumber);
            if(playbackObject == null){
                continue;
            }

            pendingAds.add(playbackObject);
        }

        hasAds = pendingAds.size() > 0;
    }

    private PlaybackControl createAd(String adTitle, ViewGroup containerView, Creative creative, String adNumber){
        PlaybackControl playerAd = null;

        // A creative with at least one media file becomes a linear ad; its non-linear part is used
        // only otherwise.
        if(creative.linear != null && creative.linear.mediaFileList != null && creative.linear.mediaFileList.size() > 0){
            playerAd = createLinearAd(adTitle, containerView, creative.linear, networkType, adNumber);
        }
        else if(creative.nonLinearAds != null && creative.nonLinearAds.nonLinear != null){
            // breakOffsetMs is passed as the non-linear start time.
            playerAd = createNonLinearAd(adTitle, containerView, breakOffsetMs, creative.nonLinearAds, adNumber);
        }

        return playerAd;
    }

    private LinearPlayer createLinearAd(String adTitle, ViewGroup containerView, Linear linear, String networkType, String adNumber){
        LinearPlayer player = null;

        // The linear player gets the first "vrix" extension that has an
        // adjustMainContainerToMediafileUIList, or null if there is none.
        Extension extension = null;
        if(vastAd.inline != null && vastAd.inline.extensionList != null){
            for(Extension e : vastAd.inline.extensionList){
                if("vrix".equalsIgnoreCase(e.type)){
                    if(e.adjustMainContainerToMediafileUIList != null){
                        extension = e;
                        break;
                    }
                }
            }
        }

        try {
            player = new LinearPlayer(context, containerView, adTitle, linear, extension, networkType, adNumber);
            player.setListener(this);
        }catch (Exception e){
            player = null;
        }

        return player;
    }

    private NonLinearPlayer createNonLinearAd(String adTitle, ViewGroup containerView, int startTimeMs, NonLinearAds nonLinearAds, String adNumber){
        NonLinearPlayer player = null;

        try {
            // The constructor throws when nonLinear is missing.
            player = new NonLinearPlayer(context, adTitle, containerView, startTimeMs, nonLinearAds, adNumber);
            player.setListener(this);
        }catch (Exception e){
            player = null;
        }

        return player;
    }

    /**
     * Sends each non-empty error URL with the code put in; errorReported limits this to the first
     * error of this instance.
     */
    private void reportError(int errorCode){
        if(errorReported){
            return;
        }
        errorReported = true;

        if(errorUrls != null){
            Logger.log("VastAdPlayer", "InLine Error (" + errorUrls.size() + ")");
            for(String url : errorUrls){
                if(AdUtils.isEmpty(url)){
                    continue;
                }

                String urlReplaced = AdUtils.replaceErrorCode(url, errorCode);
                AdRequestClient.getInstance().enqueueRawAd(urlReplaced);
                Logger.log("VastAdPlayer", "InLine Error : " + vastAd.id + " - " + urlReplaced);
            }
        }
    }

    private void stopAds(){
        releaseAll();
    }

    /**
     * With an empty queue everything is released, and onEnd(null) goes out only if nothing was
     * ever queued; linear ads report their own end through onFinished or onError before calling
     * playNext.
     */
    private void playNext(){
        if(pendingAds.size() > 0){
            currentAd = pendingAds.remove(0);
            startCurrent();
        }else{
            stopAds();
            if(hasAds == false){
                listener.onEnd(null);
            }
        }
    }

    private void reportImpression(){
        if(impressionSent){
            return;
        }
        impressionSent = true;

        if(impressionUrls != null){
            Logger.log("VastAdPlayer", "Impression (" + impressionUrls.size() + ")");
            for(Impression impression : impressionUrls){
                if(AdUtils.isEmpty(impression.value)){
                    continue;
                }

                String url = AdUtils.replaceMacros(impression.value, getPosition());
                Logger.log("VastAdPlayer", "Impression : " + vastAd.id + " - " + impression.id + " : " + url);
                AdRequestClient.getInstance().enqueueRawAd(url);
            }
        }
    }

    @Override
    public void onEnded() {
        playNext();
    }

    @Override
    public void onAdjustSize(ExpandMode e) {
        if (listener != null) {
            listener.onAdjustSize(e);
        }
    }

    @Override
    public void onIconSkip(LinearPlayer player) {
        if (listener != null) {
            // The player's position is carried in the tracker's skipPositionMs.
            AdEvent2 event = player.getProgressTracker();
            event.skipPositionMs = player.getPosition();
            listener.onSkipped(event);
        }
    }

    @Override
    public void onFinished(LinearPlayer player) {
        // The finished player is released before the listener hears onEnd and before the next ad
        // starts.
        if(currentAd != null) {
            currentAd.release();
            currentAd = null;
        }

        if(listener != null){
            listener.onEnd(player.getProgressTracker());
        }
        playNext();
    }

    @Override
    public void onResumed(LinearPlayer player) {
        if(listener != null){
            listener.onStart(player.getProgressTracker());
        }
    }

    @Override
    public void onPrepared(LinearPlayer player) {
        // Only the current player is started here; one still in the queue that prepares early is
        // started later when playNext selects it.
        if(currentAd == player){
            startCurrent();
        }
    }

    @Override
    public void onError(LinearPlayer player, int errorCode) {
        // Any failing player is released and the error reported, but only a failure of the current
        // player ends it for the listener and advances the queue.
        player.release();

        reportError(errorCode);

        if(currentAd == player){
            if (listener != null){
                listener.onEnd(player.getProgressTracker());
            }
            playNext();
        }

    }

    @Override
    public void onIconClicked(LinearPlayer player) {
        if (listener != null) {
            AdEvent2 event = player.getProgressTracker();
            // The player's position is carried in clickPositionMs.
            event.clickPositionMs = player.getPosition();
            listener.onIconClicked(event);
        }
    }

    int getPosition(){
        if(currentAd != null){
            return currentAd.getPosition();
        }
        return 0;
    }

    boolean isLinear(){
        return (currentAd instanceof LinearPlayer);
    }

    void pauseCurrent(){
        if(currentAd != null){
            currentAd.pause();
        }
    }

    /**
     * Releases the current player and every queued one, leaving the queue empty.
     */
    void releaseAll(){
        if(currentAd != null){
            currentAd.release();
            currentAd = null;
        }
        for(PlaybackControl player : pendingAds){
            player.release();
        }
        pendingAds.clear();
    }

    /**
     * The impression is reported before the null check, so the first call sends it even when the
     * queue turns out to be empty. With no current ad, playNext takes the next one and calls back
     * here; with an empty queue it ends instead.
     */
    void startCurrent(){
        reportImpression();
        if(currentAd != null){
            currentAd.play();
        }else{
            playNext();
        }
    }

    void unloadCurrent(){
        if(currentAd != null){
            currentAd.unload();
        }
    }

}
