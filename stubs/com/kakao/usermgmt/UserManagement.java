// Stand-in for the Kakao SDK's UserManagement: me() answers with the profile of the local identity
// that Session signed in (settings whosfan.sns.kakao.name/.email/.birthday (MMDD)/.gender (MALE|FEMALE)).
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Gender;
import com.kakao.usermgmt.response.model.UserAccount;

import java.util.List;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    /**
     * Ignores propertyKeys and never calls onFailure; the profile comes from system properties,
     * not Kakao's server.
     */
    public void me(List<String> propertyKeys, MeV2ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Session.getCurrentSession().isOpened()) {
                callback.onSessionClosed(new ErrorResult("session is not open"));
                return;
            }
            long id = Session.userId();
            String gender = System.getProperty("whosfan.sns.kakao.gender");
            // Any other gender setting throws instead of reaching a callback.
            UserAccount account = new UserAccount(
                    System.getProperty("whosfan.sns.kakao.email", id + "@kakao.example"),
                    System.getProperty("whosfan.sns.kakao.birthday"),
                    gender == null ? null : Gender.valueOf(gender));
            callback.onSuccess(new MeV2Response(id,
                    System.getProperty("whosfan.sns.kakao.name", "kakao" + id), null, account));
        });
    }
}
