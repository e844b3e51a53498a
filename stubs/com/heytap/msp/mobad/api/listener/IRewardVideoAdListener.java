// Stand-in for the ad SDK's reward video callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onReward(Object... args);

    void onVideoPlayStart();

    void onVideoPlayError(String errMsg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdFailed(int code, String errMsg);

    void onAdFailed(String errMsg);

    void onAdClick(long position);
}
