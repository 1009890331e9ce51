// Stand-in for the Facebook SDK's SharePhotoContent (only its class is used, by ShareDialog.canShow).
package com.facebook.share.model;

public class SharePhotoContent {
}
