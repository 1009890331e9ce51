// Stand-in for the Facebook SDK's CallbackManager. The stand-in LoginManager reports straight to the
// callback registered with it, so no activity result has to pass through here.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
