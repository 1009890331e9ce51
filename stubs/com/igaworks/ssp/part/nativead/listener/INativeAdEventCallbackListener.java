// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener).
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailed(SSPErrorCode errorCode);

    void onImpression();

    void onClicked();
}
