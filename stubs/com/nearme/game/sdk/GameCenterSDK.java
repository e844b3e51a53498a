// Stand-in for the game-center SDK (no real game-center SDK, no real-name data here): the verified
// info answers onFailure(msg, 1012) unless a test's own call to setVerifiedInfo sets another answer.
package com.nearme.game.sdk;

import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    public static final int NO_VERIFIED_INFO = 1012;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private String mAge = null;
    private int mFailureCode = NO_VERIFIED_INFO;

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    // For tests: an age answers onSuccess(age); a null age answers onFailure with the code.
    public void setVerifiedInfo(String age, int failureCode) {
        mAge = age;
        mFailureCode = failureCode;
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAge != null) {
                    callback.onSuccess(mAge);
                } else {
                    callback.onFailure("no verified info", mFailureCode);
                }
            }
        });
    }
}
