// Stand-in for the ad SDK's template native callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeTempletAdListener {
    void onAdSuccess(List<INativeTempletAdView> adViews);

    void onAdFailed(NativeAdError error);

    void onAdClose(INativeTempletAdView adView);

    void onAdShow(INativeTempletAdView adView);

    void onAdClick(INativeTempletAdView adView);

    void onRenderSuccess(INativeTempletAdView adView);

    void onRenderFailed(NativeAdError error, INativeTempletAdView adView);
}
