/*
 * Base analytics service that observes an Activity lifecycle with empty callbacks and, for each
 * report call, only writes the JSON argument to the debug log. The protected constructor means
 * instances come from subclasses or from classes in the same package.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class CommonAnalytics implements DefaultLifecycleObserver {
    protected static final String TAG = "hf2017-analytics";

    protected Activity mActivity;

    protected CommonAnalytics(Activity activity) {
        mActivity = activity;
    }

    // 前后台监听 (通过lifecycle实现)
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {}
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {}
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {}
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {}
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {}
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {}

    ////////////////////////////////////////////////////////////////////////////////
    // 接口
    ///////////////////////////////////////////////////////////////////////////

    public void reportAnalytics(String json){
        Log.d(TAG, "CommonAnalytics reportAnalytics -- " + json);
    }

    // 设置自定义字段
    public void setCrashKey(String json){
        // Only logs the JSON; nothing is stored, so later reportCrash calls on this base class
        // carry no extra keys.
        Log.d(TAG, "CommonAnalytics setCustomKey -- " + json);
    }

    public void reportCrash(String json){
        Log.d(TAG, "CommonAnalytics reportCrash -- " + json);
    }
}
