// Stand-in for the ad SDK's self-drawn native load callbacks (no real ad SDK here).
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener {
    void onAdSuccess(List<INativeAdvanceData> adList);

    void onAdFailed(int code, String msg);
}
