// Stand-in for Google Mobile Ads SDK 19.x (com.google.android.gms.ads.rewarded.RewardItem): the reward earned (the app reads nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
