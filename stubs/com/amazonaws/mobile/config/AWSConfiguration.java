// Stand-in for the AWS SDK's AWSConfiguration (the real one reads res/raw/awsconfiguration.json;
// the stand-in upload needs no AWS settings).
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {
    public AWSConfiguration(Context context) {
    }
}
