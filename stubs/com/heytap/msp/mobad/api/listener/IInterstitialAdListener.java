// Stand-in for the ad SDK's image interstitial callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String errMsg);

    void onAdFailed(String errMsg);

    void onAdClose();

    void onAdClick();
}
