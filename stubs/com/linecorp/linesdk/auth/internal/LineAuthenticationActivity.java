// Stand-in for the LINE SDK's sign-in screen. There is no LINE service here: it signs in at once as
// the local identity of the settings whosfan.sns.line.id/.name/.email and returns it;
// whosfan.sns.line.cancel=true returns a cancelled sign-in.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (!Boolean.getBoolean("whosfan.sns.line.cancel")) {
            String id = System.getProperty("whosfan.sns.line.id", "line-user");
            result.putExtra("user_id", id)
                    .putExtra("name", System.getProperty("whosfan.sns.line.name", id))
                    .putExtra("email", System.getProperty("whosfan.sns.line.email", id + "@line.example"))
                    .putExtra("token", "line-token-" + id);
        }
        setResult(result.hasExtra("user_id") ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
