/*
 * Base billing service that observes an Activity lifecycle with empty callbacks, logs initBilling
 * and leaves purchase and isPurchased empty. It records when the purchase-restore listener is
 * ready. Results go back to JS as small JSON strings through the JNI adapter of the CommonApp that
 * owns the Activity, so onMainActivityCreated must have set that adapter first. For example,
 * skuKey "coin" with FAIL is sent as billingResult {"skuKey":"coin", "resultCode":-1}. Locale.US
 * keeps the number in ASCII digits.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

@SuppressWarnings("JavadocReference")
public class CommonBillingInterface implements DefaultLifecycleObserver {
    protected static final String TAG = "hf2017-billing";

    protected Activity mActivity; // 全局保存Activity

    /**
     * False until onPurchaseRestoreListenerReady runs; nothing here sets it back.
     */
    protected boolean mIsPurchaseRestoreListenerReady = false; // 支付监听是否已准备好

    ///////////////////////////////////////////////////////////////////////////
    // 常量
    ///////////////////////////////////////////////////////////////////////////
    // JS内购结果代码
    @IntDef({
        // With SOURCE retention the annotation only guides compile-time and lint checks; callers
        // still pass a plain int.
        BillingResultCode.SUCCESS,
        BillingResultCode.FAIL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResultCode {
        // These are the values sendBillingResult writes as resultCode in the JSON sent to JS.
        int SUCCESS = 0;        // 成功
        int FAIL    = -1;       // 失败
    }

    protected CommonBillingInterface(Activity activity) {
        Log.d(TAG, "Oppo -- BillingMgr 构造");
        mActivity = activity;
    }
    // 前后台监听 (通过lifecycle实现)
    public void onCreate(@NonNull LifecycleOwner owner) {}
    public void onStart(@NonNull LifecycleOwner owner) {}
    public void onResume(@NonNull LifecycleOwner owner) {}
    public void onPause(@NonNull LifecycleOwner owner) {}
    public void onStop(@NonNull LifecycleOwner owner) {}
    public void onDestroy(@NonNull LifecycleOwner owner) {}

    // 初始化内购
    public void initBilling(String billingJSON) {
        Log.d(TAG, "Oppo -- BillingMgr 初始化" + billingJSON);
    }
    // 监听购买回调初始化完成
    public void onPurchaseRestoreListenerReady() {
        Log.d(TAG, "Oppo -- BillingMgr 支付监听Ready!");
        // Once set this stays true for the lifetime of the object.
        this.mIsPurchaseRestoreListenerReady = true;
    }

    // 内购接口
    public void purchase(String skuKey) {
    }

    // 是否购买过指定商品
    public void isPurchased(String skuKey) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 帮助函数
    ///////////////////////////////////////////////////////////////////////////
    // 返回内购结果给js
    public void sendBillingResult(String skuKey, int resultCode) {
        ((CommonApp)mActivity.getApplication()).getJniAdapter().sendEventToJs("billingResult",
                String.format(Locale.US, "{\"skuKey\":\"%s\", \"resultCode\":%d}", skuKey, resultCode));
    }

    // 给js发送是否购买过指定商品
    public void sendIsPurchased(String skuKey, boolean result) {
        ((CommonApp)mActivity.getApplication()).getJniAdapter().sendEventToJs("isPurchased",
                String.format(Locale.US, "{\"skuKey\":\"%s\", \"result\":%b}", skuKey, result));
    }
}
