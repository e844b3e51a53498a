// Stand-in for the ad SDK's banner callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdClose();

    void onAdShow();

    void onAdClick();
}
