// Stand-in for the ad SDK's splash callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdDismissed();

    void onAdFailed(int code, String errMsg);
}
