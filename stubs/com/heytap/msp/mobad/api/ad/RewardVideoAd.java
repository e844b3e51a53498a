// Stand-in for the ad SDK's reward video (no real ads, nothing fetched): ready from a fill until
// shown; showAd plays through and rewards.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final String mPosId;
    private final IRewardVideoAdListener mListener;
    private boolean mReady = false;
    // Set by a test: the viewer opens the landing page during the video and closes it again.
    private static boolean sVisitsLandingPage = false;

    public static void setVisitsLandingPage(boolean visits) {
        sVisitsLandingPage = visits;
    }

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    public void loadAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Stand.fills(mPosId)) {
                    mReady = true;
                    mListener.onAdSuccess();
                } else {
                    mListener.onAdFailed(Stand.NO_FILL, "no fill");
                }
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        mReady = false;
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                mListener.onVideoPlayStart();
                mListener.onReward();
                if (sVisitsLandingPage) {
                    mListener.onAdClick(0);
                    mListener.onLandingPageOpen();
                    mListener.onLandingPageClose();
                }
                mListener.onVideoPlayComplete();
                mListener.onVideoPlayClose(0);
            }
        });
    }
}
