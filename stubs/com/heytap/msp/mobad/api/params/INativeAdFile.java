// Stand-in for the ad SDK's native ad image file (no real ad SDK here).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
