// Stand-in for the ad SDK's reward video load parameters (no real ad SDK here).
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public final long fetchTimeout;

    private RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private long mFetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            mFetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(mFetchTimeout);
        }
    }
}
