// Stand-in for MoPub SDK 5.13 (com.mopub.common.MoPubReward).
package com.mopub.common;

public final class MoPubReward {
    private final boolean successful;

    private MoPubReward(boolean successful) {
        this.successful = successful;
    }

    /**
     * Label and amount are dropped here, while MoPub's reward keeps them.
     */
    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true);
    }

    public boolean isSuccessful() {
        return successful;
    }
}
