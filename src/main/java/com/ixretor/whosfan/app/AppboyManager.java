/*
 * Pushes account data from WFAccount into the Braze user, fetching the SDK instance from the
 * application on each call. syncAccountInfo switches the current user to the account's user
 * number. syncFollowings writes to whichever user is current, so its attribute reaches the
 * account's user only after that switch. The sync and push-consent methods return without effect
 * when there is no account or no current user.
 */
package com.ixretor.whosfan.app;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.enums.NotificationSubscriptionType;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;

import java.util.List;

/**
 * Keeps the Braze (Appboy) user in step with the signed-in account: user id, push consent, push
 * token and followed stars.
 */
public class AppboyManager {
    private static AppboyManager instance;

    public static synchronized AppboyManager getInstance() {
        if (instance == null) instance = new AppboyManager();
        return instance;
    }

    /**
     * Resolved through WFApplication's instance on every call, so it needs the application's
     * onCreate to have run.
     */
    private Appboy appboy() {
        return Appboy.getInstance(WFApplication.getInstance());
    }

    public void setPushSubscribed(boolean subscribed) {
        AppboyUser user = appboy().getCurrentUser();
        if (user != null) {
            user.setPushNotificationSubscriptionType(subscribed
                    ? NotificationSubscriptionType.OPTED_IN : NotificationSubscriptionType.UNSUBSCRIBED);
        }
    }

    public void registerPushToken(String token) {
        appboy().registerAppboyPushMessages(token);
    }

    public void syncAccountInfo() {
        WFAccount account = WFAccount.get();
        // With no account or profile yet, the Braze user is left as it is.
        if (account == null || account.info == null) return;

        // userNum becomes the external user id as a string; for example, 42 becomes "42".
        appboy().changeUser(String.valueOf(account.info.userNum));
        AppboyUser user = appboy().getCurrentUser();
        if (user != null && account.info.email != null) user.setEmail(account.info.email);
    }

    public void syncFollowings() {
        WFAccount account = WFAccount.get();
        AppboyUser user = appboy().getCurrentUser();
        if (account == null || user == null) return;

        List<Star> stars = account.getFollowingStars();
        String[] ids = new String[stars.size()];
        // Each followed star's id as a string, in list order; an empty list writes an empty array.
        for (int i = 0; i < ids.length; i++) ids[i] = String.valueOf(stars.get(i).getId());
        user.setCustomAttributeArray("following_stars", ids);
    }
}
