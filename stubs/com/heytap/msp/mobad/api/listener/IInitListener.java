// Stand-in for the ad SDK's init callback (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
