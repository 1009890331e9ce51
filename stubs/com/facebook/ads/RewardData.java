// Stand-in for Facebook Audience Network SDK (the load-config API) (com.facebook.ads.RewardData): the user and currency a reward server would credit;
// the stand-in has no such server.
package com.facebook.ads;

public class RewardData {
    public RewardData(String userId, String currency) {}
}
