// Stand-in for the ad SDK's native video callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayError(int code, String msg);

    void onVideoPlayStart();

    void onVideoPlayComplete();
}
