// Stand-in for Firebase Auth's FirebaseUser. The verification mail goes to the local backend's
// mailbox (POST <whosfan.server>/mail/<address>, body: the link), off the main thread; the task
// completes when it is delivered, or fails when there is no server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> sendEmailVerification(ActionCodeSettings settings) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        String server = System.getProperty("whosfan.server", "");
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/mail/"
                        + URLEncoder.encode(email, "UTF-8")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(settings.getUrl().getBytes(StandardCharsets.UTF_8));
                }
                if (c.getResponseCode() / 100 != 2) throw new IOException("mail refused: " + c.getResponseCode());
                done.setResult(null);
            } catch (IOException e) {
                done.setException(e);
            }
        }, "verification mail").start();
        return done.getTask();
    }
}
