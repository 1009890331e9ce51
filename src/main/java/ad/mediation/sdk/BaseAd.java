package ad.mediation.sdk;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The view every ad host (banner container, reward, interstitial) is built on.
 */
public class BaseAd extends RelativeLayout {
    public BaseAd(Context context) {
        super(context);
    }
}
