/*
 * Shows the splash ad and, once it is dismissed or fails, closes this page and has the app's
 * AdsMgr preload the other ad slots; showing the ad only logs.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.selmeza.common.CommonApp;
import cn.selmeza.flavors.R;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * 广告启动页: shows the splash ad that AdsMgr.initAds opens; when it ends or fails, the page
 * closes and the other ad slots are loaded.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The placement id comes from string resources; the listener is the only way this page
        // learns the ad is over, so both end callbacks must call next or the page would stay open.
        new SplashAd(this, getString(R.string.splash_id), new ISplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d("hf2017-ads", "SplashAd onAdShow");
            }

            @Override
            public void onAdDismissed() {
                Log.d("hf2017-ads", "SplashAd onAdDismissed");
                next();
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                Log.d("hf2017-ads", "SplashAd onAdFailed:" + code + "," + errMsg);
                next();
            }
        });
    }

    // 开屏结束后关闭启动页并加载其他广告
    private void next() {
        finish();
        CommonApp.getApp().getAds().preloadAds();
    }
}
