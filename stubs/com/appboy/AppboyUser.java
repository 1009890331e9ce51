// Stand-in for the Braze (Appboy) SDK's AppboyUser: the user id; the attributes set on it have no
// Braze server to go to, so they are taken and not kept.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {
    private final String userId;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
    }

    public void setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
    }

    public void setCustomAttributeArray(String key, String[] values) {
    }
}
