// Stand-in for the ad SDK's interstitial video callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
