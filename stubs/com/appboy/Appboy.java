// Stand-in for the Braze (Appboy) SDK's Appboy: keeps the current user in memory; nothing is sent
// anywhere (so the push token is not kept either).
package com.appboy;

import android.content.Context;

public class Appboy {
    private static Appboy instance;
    private AppboyUser currentUser;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
        if (currentUser == null || !currentUser.getUserId().equals(userId)) currentUser = new AppboyUser(userId);
    }

    public void registerAppboyPushMessages(String token) {
    }
}
