/*
 * One tracking action with an optional icon: showIcon fires its tracking URL and shows the icon,
 * hideIcon hides it, and the shown and hidden flags make each act happen at most once.
 */
package ad.linear.player;

import android.view.View;

import com.cyrono.vrix.api.AdRequestClient;

import ad.linear.player.util.AdUtils;
import com.ixretor.whosfan.common.util.Logger;

public class VideoBannerAction {

    /**
     * Video time in milliseconds of the action; also the position put into the URL's macros.
     */
    public int offsetMs;
    public int endMs;
    public String trackingUrl;
    private View icon;
    private String name;
    private boolean shown = false;
    /**
     * Once set, showIcon does nothing more.
     */
    private boolean hidden = false;
    public VideoBannerAction(String typeName, int offsetMs, int endMs, String url, View icon){
        this.name = typeName;
        this.offsetMs = offsetMs;
        this.endMs = endMs;
        this.trackingUrl = url;
        this.icon = icon;
    }

    private void fireTracking(){
        if(AdUtils.isEmpty(trackingUrl) == false){
            String url = AdUtils.replaceMacros(trackingUrl, offsetMs);
            Logger.log("Player::VideoBannerAction", name + " - trigger : " + url);
            AdRequestClient.getInstance().enqueueRawAd(url);
        }
    }

    /**
     * Returns true only on the first call; it also blocks any later showIcon.
     */
    public boolean hideIcon(){
        if(hidden){
            return false;
        }

        hidden = true;
        if(icon != null){
            Logger.log("Player::VideoBannerAction", name + " - hide icon");
            icon.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Tracking fires only on the first successful show. With endMs 0 the action counts as
     * hidden at once, so a later hideIcon returns false and leaves the icon as it is.
     */
    public boolean showIcon(){
        if(shown || hidden){
            return false;
        }

        shown = true;

        fireTracking();

        if(icon != null){
            Logger.log("Player::VideoBannerAction", name + " - show icon");
            icon.setVisibility(View.VISIBLE);
        }

        if(endMs == 0){
            hidden = true;
        }
        return true;
    }

}
