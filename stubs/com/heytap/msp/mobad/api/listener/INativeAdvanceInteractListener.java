// Stand-in for the ad SDK's self-drawn native interaction callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onError(int code, String msg);

    void onClick();

    void onShow();
}
