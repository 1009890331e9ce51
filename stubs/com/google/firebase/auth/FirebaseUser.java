// Stand-in for Firebase Auth's FirebaseUser. There is no mail service here: sendEmailVerification
// completes at once (the caller only shows that the mail was sent).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> sendEmailVerification(ActionCodeSettings settings) {
        return Tasks.forResult(null);
    }
}
