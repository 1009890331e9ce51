// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener).
package com.igaworks.ssp.part.video.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IRewardVideoAdEventCallbackListener {
    void OnRewardVideoAdLoaded();

    void OnRewardVideoAdLoadFailed(SSPErrorCode errorCode);

    void OnRewardVideoAdOpened();

    void OnRewardVideoAdOpenFalied();

    void OnRewardVideoPlayCompleted(int reward, boolean isClick);

    void OnRewardVideoAdClosed();
}
