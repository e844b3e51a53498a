// Stand-in for the ad SDK's template native ad (no real ads, nothing fetched): a fill gives one
// template view, a plain view once rendered.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

public class NativeTempletAd {
    private final Context mContext;
    private final String mPosId;
    private final INativeTempletAdListener mListener;

    /**
     * adSize is ignored here, while the SDK sizes its rendered template by it; render below always
     * gives a plain text view.
     */
    public NativeTempletAd(Context context, String posId, NativeAdSize adSize, INativeTempletAdListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAd() {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Stand.fills(mPosId)) {
                    mListener.onAdSuccess(Collections.<INativeTempletAdView>singletonList(new TempletView()));
                } else {
                    mListener.onAdFailed(new NativeAdError(Stand.NO_FILL, "no fill"));
                }
            }
        });
    }

    private class TempletView implements INativeTempletAdView {
        private View mView = null;

        @Override
        public void render() {
            mView = Stand.plainView(mContext, "Feed ad " + mPosId);
            Stand.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onRenderSuccess(TempletView.this);
                }
            });
        }

        @Override
        public View getAdView() {
            return mView;
        }

        @Override
        public void destroy() {
            mView = null;
        }
    }
}
