package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.selmeza.data.CommonAdsCfg;

import com.google.gson.Gson;

@SuppressWarnings("JavadocReference")
public class CommonAdsInterface implements DefaultLifecycleObserver {
    protected static final String TAG = "hf2017-ads";

    /**
     * Activity passed to the protected constructor; sendResult casts its Application to CommonApp
     * to reach the JNI adapter.
     */
    protected Activity mActivity; // 全局保存Activity

    /**
     * Set from the config by initAds; stays false until a config parses.
     */
    protected Boolean mIsFirstLaunch = false; // 是否第一次启动
    /** 没有自渲染底部广告时是否改用插屏广告 (默认值为false) **/
    protected Boolean mUseInsertIfNoSelfDrawBottom = false;
    /** 是否正在审核 **/
    protected Boolean mIsChecking = false;
    /** 原生横幅广告是否可以闪烁 **/
    protected Boolean mNativeBannerBlink = false;

    /** 插屏广告广告位id **/
    protected String mInterstitialId = null;
    /** 激励视频广告位id **/
    protected String mRewardId = null;
    /** 横幅广告id **/
    protected String mBannerId = null;
    /** Icon广告id **/
    protected String mIconId = null;
    /** Image广告id **/
    protected String mImageId = null;
    /** TemplateNative模板广告id **/
    protected String mNativeTemplateId = null;

    /** 模板原生广告 **/
    protected String mNativeExpressIdBanner = null;
    /**
     * Bottom and pop IDs are the ones hasTemplateExpress checks; the banner ID above is not part
     * of that test.
     */
    protected String mNativeExpressIdBottom = null;
    protected String mNativeExpressIdPop = null;

    /** 自渲染原生广告 **/
    protected String mNativeSelfDrawIdBanner = null;
    /**
     * Bottom and pop IDs are the ones hasSelfdrawExpress checks; the banner ID above is not part
     * of that test.
     */
    protected String mNativeSelfDrawIdBottom = null;
    protected String mNativeSelfDrawIdPop = null;

    /** 是否移除广告 (默认值为false) **/
    protected Boolean mIsAdsRemoved = false;

    // 判断是否有自渲染广告可用
    public boolean hasSelfdrawExpress() {
        // Only the bottom and pop self-draw IDs count, so a config that sets just
        // nativeSelfDrawIdBanner gives false.
        return mNativeSelfDrawIdBottom != null || mNativeSelfDrawIdPop != null;
    }

    public boolean hasTemplateExpress() {
        // Same rule as hasSelfdrawExpress but for template IDs: with only nativeExpressIdBottom
        // set this returns true.
        return mNativeExpressIdBottom != null || mNativeExpressIdPop != null;
    }

    public boolean isAdsRemoved() {
        return mIsAdsRemoved;
    }

    /**
     * The constructor is protected, so instances come from subclasses or from classes in the same
     * package.
     */
    protected CommonAdsInterface(Activity activity) {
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

  ///////////////////////////////////////////////////////////////////////////
  // APP数据交互接口
  ///////////////////////////////////////////////////////////////////////////

    // 初始化广告
    public void initAds(String adsJSON) {
        // If adsJSON is null, Gson returns null and reading adsCfg throws. That exception, like
        // any parse error, is logged here and all fields keep their previous values.
        try {
            Log.i(TAG, "initAds  " + adsJSON);

            CommonAdsCfg adsCfg = new Gson().fromJson(adsJSON, CommonAdsCfg.class);

            mIsFirstLaunch = adsCfg.isFirstLaunch;
            mUseInsertIfNoSelfDrawBottom = adsCfg.useInsertIfNoSelfDrawBottom;
            mIsChecking = adsCfg.isChecking;
            mNativeBannerBlink = adsCfg.nativeBannerBlink;

            mInterstitialId = adsCfg.interstitialId;
            mRewardId = adsCfg.rewardId;
            mBannerId = adsCfg.bannerId;
            mIconId = adsCfg.iconId;
            mImageId = adsCfg.imageId;
            mNativeTemplateId = adsCfg.nativeTemplateId;

            mNativeExpressIdBanner = adsCfg.nativeExpressIdBanner;
            mNativeExpressIdBottom = adsCfg.nativeExpressIdBottom;
            mNativeExpressIdPop = adsCfg.nativeExpressIdPop;

            mNativeSelfDrawIdBanner = adsCfg.nativeSelfDrawIdBanner;
            mNativeSelfDrawIdBottom = adsCfg.nativeSelfDrawIdBottom;
            mNativeSelfDrawIdPop = adsCfg.nativeSelfDrawIdPop;

            // A config can set the removed flag back to its own value, which replaces one set
            // earlier by onAdsRemoved.
            mIsAdsRemoved = adsCfg.isAdsRemoved;
            Log.i(TAG, "广告配置完成------ " + adsCfg.toString());
        } catch (Exception e) {
            Log.e(TAG, "广告配置解析失败 ------ " + e.toString());
        }
    }

    /**
     * Default actions do nothing, so calling them on a base instance has no visible effect apart
     * from the icon methods' logging.
     */
    public void showInterstitial() {}
    public void isRewardVideoLoaded() {}
    public void showRewardVideo() {}
    public void showBanner() {}
    public void hideBanner() {}
    public void showNativeExpress(boolean isPop) {}
    public void hideNativeExpress() {}
    public void showImageAd() {}
    public void showIconAds() { Log.i(TAG, "CommonAdsInterface showIconAds"); }
    public void hideIconAds() { Log.i(TAG, "CommonAdsInterface hideIconAds"); }

    public void onAdsRemoved() {
        // The flag stays true for the rest of the session unless a later initAds call replaces it
        // from the config.
        mIsAdsRemoved = true;
    }

    public void onBackPressed(CommonExitInterface exitInterface) {
        // By default exit is confirmed at once without any ad or dialog; exitInterface must not be
        // null.
        exitInterface.onExitConfirm();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 帮助函数
    ///////////////////////////////////////////////////////////////////////////

    protected void sendResult(String resultType, int resultCode) {
        ((CommonApp)mActivity.getApplication()).getJniAdapter().sendEventToJs(resultType,
                resultCode + "");
    }
}
