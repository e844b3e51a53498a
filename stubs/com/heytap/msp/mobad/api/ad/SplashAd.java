// Stand-in for the ad SDK's splash ad (no real ads, nothing fetched): shows a plain view over the
// activity for three seconds, then dismisses; fails for an empty placement id.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;

public class SplashAd {
    private static final long SHOW_MS = 3000;

    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener) {
        Stand.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!Stand.fills(posId)) {
                    listener.onAdFailed(Stand.NO_FILL, "no fill");
                    return;
                }
                activity.addContentView(Stand.plainView(activity, "Splash " + posId), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                Stand.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MS);
            }
        });
    }
}
