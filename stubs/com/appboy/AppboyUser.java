// Stand-in for the Braze (Appboy) SDK's AppboyUser: the user's attributes, kept in memory.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    private final String userId;
    private String email;
    private NotificationSubscriptionType pushSubscription = NotificationSubscriptionType.SUBSCRIBED;
    private final Map<String, String[]> arrays = new HashMap<>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setEmail(String email) {
        this.email = email;
        return true;
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        pushSubscription = type;
        return true;
    }

    public boolean setCustomAttributeArray(String key, String[] values) {
        arrays.put(key, values);
        return true;
    }
}
