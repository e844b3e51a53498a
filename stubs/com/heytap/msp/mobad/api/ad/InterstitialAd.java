// Stand-in for the ad SDK's image interstitial (no real ads, nothing fetched): showAd reports
// onAdShow, then onAdClose.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    protected final String mPosId;
    protected IInterstitialAdListener mListener;

    /**
     * The activity is ignored here, while the SDK shows its interstitial over that activity.
     */
    public InterstitialAd(Activity activity, String posId) {
        mPosId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Stand.fills(mPosId)) {
                    mListener.onAdReady();
                } else {
                    mListener.onAdFailed(Stand.NO_FILL, "no fill");
                }
            }
        });
    }

    public void showAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow();
                played();
                mListener.onAdClose();
            }
        });
    }

    protected void played() {
    }
}
