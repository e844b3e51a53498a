// Stand-in for the ad SDK's interstitial video (no real ads, nothing fetched): showAd reports
// onAdShow, onVideoPlayComplete, then onAdClose.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {
    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        mListener = listener;
    }

    @Override
    protected void played() {
        ((IInterstitialVideoAdListener) mListener).onVideoPlayComplete();
    }
}
