// Stand-in for the Facebook SDK's GraphRequest: the "me" request is answered on the main thread with
// the local identity that the stand-in LoginManager signed in (settings whosfan.sns.facebook.*).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Parameters such as fields are ignored here: the answer always has id, name and email, while
     * the SDK returns the fields that were asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            String id = accessToken.getUserId();
            try {
                me.put("id", id)
                        .put("name", System.getProperty("whosfan.sns.facebook.name", id))
                        .put("email", System.getProperty("whosfan.sns.facebook.email", id + "@facebook.example"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
