// Stand-in for Firebase Auth's FirebaseAuth: e-mail/password accounts kept in memory for the run.
// Tasks complete at once; their listeners run on the main thread (play-services-tasks).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            // Firebase fails with more specific FirebaseException subclasses here.
            return Tasks.forException(new FirebaseException("wrong e-mail or password"));
        }
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Firebase also rejects weak passwords and reports duplicates as
        // FirebaseAuthUserCollisionException.
        if (passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException("the e-mail address is already in use"));
        }
        passwords.put(email, password);
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
