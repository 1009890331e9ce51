// Stand-in for the LINE SDK's LineLoginApi: the login intent opens the stand-in sign-in screen
// (LineAuthenticationActivity), whose result is read back here.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LineLoginApi {
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        // The channelId and params are ignored here, while the LINE SDK puts them into the login
        // intent.
        return new Intent(context, LineAuthenticationActivity.class);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null, null,
                    new LineApiError("no result"));
        }
        if (!intent.hasExtra("user_id")) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, null, new LineApiError("cancelled"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(intent.getStringExtra("user_id"), intent.getStringExtra("name"), null),
                new LineIdToken(intent.getStringExtra("email")),
                new LineCredential(new LineAccessToken(intent.getStringExtra("token"))), null);
    }
}
