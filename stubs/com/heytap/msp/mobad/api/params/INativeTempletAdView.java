// Stand-in for the ad SDK's template native ad view (no real ad SDK here).
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    void render();

    View getAdView();

    void destroy();
}
