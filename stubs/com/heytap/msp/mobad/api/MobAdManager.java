// Stand-in for the ad SDK's manager (no real ad SDK here): init succeeds for a non-empty app id,
// callbacks are posted on the main looper as the SDK's would be.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final String TAG = "MobAdManager";
    private static final MobAdManager INSTANCE = new MobAdManager();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mAppId = null;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String appId, InitParams params, final IInitListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailed("empty app id");
                } else {
                    mAppId = appId;
                    listener.onSuccess();
                }
            }
        });
    }

    public void exit(Context context) {
        Log.d(TAG, "exit " + mAppId);
        mAppId = null;
    }
}
