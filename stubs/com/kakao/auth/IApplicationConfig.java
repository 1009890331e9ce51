// Stand-in for the Kakao SDK's IApplicationConfig.
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}
