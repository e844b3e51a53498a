// Stand-in for the ad SDK's banner (no real ads, nothing fetched): a fill gives a plain view.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Activity mActivity;
    private final String mPosId;
    private IBannerAdListener mListener;
    private View mAdView = null;

    public BannerAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Only onAdReady or onAdFailed ever follow here, where the SDK's banner also reports show,
     * click and close events.
     */
    public void loadAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!Stand.fills(mPosId)) {
                    mListener.onAdFailed(Stand.NO_FILL, "no fill");
                    return;
                }
                mAdView = Stand.plainView(mActivity, "Banner " + mPosId);
                mListener.onAdReady();
            }
        });
    }

    public View getAdView() {
        return mAdView;
    }
}
