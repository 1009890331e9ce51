/*
 * Hosts the sign-up flow: it reads the SNS auth info that createIntent put under "auth_info" and
 * shows ServiceAgreeFragment with it.
 */
package com.ixretor.whosfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixretor.whosfan.auth.SNSAuthInfo;

public class SignUpActivity extends BaseActivity {

    public static Intent createIntent(Context context, SNSAuthInfo authInfo) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("auth_info", authInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        final SNSAuthInfo authInfo = intent.getParcelableExtra("auth_info");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment under its class name,
        // so this check keeps a second copy from being added.
        if(fragmentManager.findFragmentByTag(ServiceAgreeFragment.class.getSimpleName()) == null) {
            replaceContent(ServiceAgreeFragment.newInstance(authInfo), ServiceAgreeFragment.class.getSimpleName());
        }
    }
}
