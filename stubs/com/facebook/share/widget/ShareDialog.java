// Stand-in for the Facebook SDK's ShareDialog (facebook-share): as in the real SDK, photo content can
// only be shared through the installed Facebook app; show() hands the link, quote and hashtag to that
// app as a plain text share.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private static final String FACEBOOK_APP = "com.facebook.katana";
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        if (contentType != SharePhotoContent.class) return true;
        try {
            FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void show(ShareLinkContent content) {
        StringBuilder text = new StringBuilder();
        if (content.quote != null && !content.quote.isEmpty()) text.append(content.quote).append('\n');
        if (content.shareHashtag != null) text.append(content.shareHashtag.getHashtag()).append('\n');
        text.append(content.contentUrl);
        activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(FACEBOOK_APP)
                .putExtra(Intent.EXTRA_TEXT, text.toString()));
    }
}
