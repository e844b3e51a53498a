/*
 * Wraps an ad SDK for one Activity. The constructor starts the SDK. initAds opens the splash
 * screen and asks for verification info. preloadAds builds overlay containers on top of the
 * content view and starts loading every ad kind. Each listener stores its loaded object, data or
 * ready flag in a field. The show methods read that field and either display the ad or start a
 * reload, sometimes showing an interstitial instead. Reward queries report through sendResult as
 * 0, -1 or -2. A 30-second Handler loop refreshes the native banner while it is wanted. preloadAds
 * must run before any show or hide call, because those calls dereference the containers and ad
 * objects it creates.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import cn.selmeza.common.CommonAdsInterface;
import cn.selmeza.flavors.R;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdsMgr extends CommonAdsInterface {

    // 定义与广告位相关的变量
    private BannerAd mBannerAd = null;
    /**
     * Full-screen container added over the content by preloadAds. showOriginBanner clears it
     * before adding, so it holds at most one banner view.
     */
    private RelativeLayout mLaoutForBanner;
    /**
     * Full-width, bottom-aligned params with a 200 px top margin, used for every banner view
     * placed into mLaoutForBanner.
     */
    private RelativeLayout.LayoutParams mAdviewLayoutParam;

    private RewardVideoAd mRewardVideoAd = null;
    /**
     * Set true only in onReward. Cleared by showRewardVideo before a play and by awardUser after
     * reporting, so each play reports its own outcome.
     */
    private boolean mWillReward = false;

    private InterstitialVideoAd mInterstitialVideoAd = null;
    /**
     * Set by onAdReady. Cleared on every showInterstitial call, whether or not it showed an ad, so
     * the next call reloads until onAdReady fires again.
     */
    private boolean mInterstitialVideoLoaded = false;

    private InterstitialAd mInterstitialAd = null;
    /**
     * Same pattern as the interstitial video flag: set by onAdReady, cleared on every showImageAd
     * call.
     */
    private boolean mInterstitialLoaded = false;

    private NativeTempletAd mNativeTempletAd = null;
    private RelativeLayout mLaoutForNativeExpress;
    /**
     * The template ad view currently held. When a new batch arrives it is destroyed before being
     * replaced, so only one is alive at a time.
     */
    private INativeTempletAdView mINativeTempletAdView = null;
    private RelativeLayout.LayoutParams mAdviewLayoutParamForNativeExpress;
    /**
     * Match-parent params centred both ways, shared by the pop, bottom and native banner layouts
     * that preload inflates.
     */
    private RelativeLayout.LayoutParams mAdviewLayoutParamForSelfDraw = null;
    private AQuery mAQuery = null;
    private NativeAdvanceAd mNativeAdvanceAd = null;
    /**
     * Latest pop data. When no bottom id is configured, the pop listener also copies it into
     * mINativeAdDataBottom.
     */
    private INativeAdvanceData mINativeAdData = null;
    private View mSelfDrawNativePopView = null;
    /**
     * When no bottom id is configured this points to the same loader as mNativeAdvanceAd, so a
     * bottom reload is also a pop reload.
     */
    private NativeAdvanceAd mNativeAdvanceAdBottom = null;
    private INativeAdvanceData mINativeAdDataBottom = null;
    private View mSelfDrawNativeBottomView = null;

    // 原生横幅
    private NativeAdvanceAd mNativeAdvanceAdBanner = null;
    private INativeAdvanceData mINativeAdDataBanner = null;
    private View mSelfDrawNativeBannerView = null;
    /**
     * True from showNativeBanner until hideNativeBanner. While true, the timer refreshes the
     * banner and each successful load redisplays it.
     */
    private boolean mSelfDrawNativeBannerShow = false;
    /**
     * Created in initTimer on the thread that runs preloadAds, so the refresh runnable runs on
     * that thread's looper.
     */
    private Handler mSelfDrawNativeBannerTimerHandler = null;
    /**
     * A single runnable that reposts itself. restartTimer and onDestroy remove it by this
     * reference.
     */
    private Runnable mSelfDrawNativeBannerTimerTask = null;

    /**
     * The SDK is started here, before initAds or preloadAds can be called on the new instance.
     */
    public AdsMgr(Activity activity) {
        super(activity);

        initAdsSdk();
    }

    // 初始化广告SDK
    public void initAdsSdk() {
        // Debug mode is off for the SDK.
        InitParams params = new InitParams.Builder()
                .setDebug(false)
                .build();

        // Initialisation is asynchronous and its result is only logged. Later loads are not held
        // back until onSuccess arrives.
        MobAdManager.getInstance().init(mActivity, mActivity.getString(R.string.app_id), params, new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d("hf2017-ads", "广告SDK初始化成功！");
            }

            @Override
            public void onFailed(String msg) {
                Log.d("hf2017-ads", "广告SDK初始化失败！" + msg);
            }
        });
    }

    /**
     * The super call runs first. Then the splash activity is started on top of this one, and the
     * verification query is sent; its reply arrives later through a callback.
     */
    public void initAds(String jsonParams) {
        super.initAds(jsonParams);

        // 广告启动页
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivity(intent);

        // 防沉迷检测
        getVerifiedInfo();
    }

    // 广告初始化
    public void preloadAds() {
        // 初始化AdView的容器
        RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLaoutForBanner = new RelativeLayout(mActivity);
        mActivity.addContentView(mLaoutForBanner, lParam);
        mAdviewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdviewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 200 px top margin only applies together with the bottom rule set just above.
        mAdviewLayoutParam.topMargin = 200;
        // Template ad views are wrapped in width and height, placed at the bottom and centred
        // horizontally.
        mAdviewLayoutParamForNativeExpress = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdviewLayoutParamForNativeExpress.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdviewLayoutParamForNativeExpress.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdviewLayoutParamForNativeExpress.topMargin = 200;
        mLaoutForNativeExpress = new RelativeLayout(mActivity);
        mActivity.addContentView(mLaoutForNativeExpress, lParam);
        // Created before the init calls below, because initNativeBanner and initSelfDrawNative add
        // inflated layouts with these params.
        mAdviewLayoutParamForSelfDraw = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_VERTICAL);
        // The AQuery helper is bound to the activity. Later id() lookups therefore find views in
        // the layouts attached above.
        mAQuery = new AQuery(mActivity);

        // Each init below starts a network load. Listeners fill the fields later, so a show call
        // made right after preload usually takes its reload or fallback branch.
        initOriginBanner();
        initNativeBanner();
        initRewardVideo();
        initImageAd();
        initSelfDrawNative();
        initInterstitial();
        initFeedAd();
    }

    // 拉取横幅广告
    private void initOriginBanner() {
        // Without a banner id no BannerAd is created. showOriginBanner and hideOriginBanner make
        // the same check, so they never touch the null ad.
        if (null == mBannerId) {
            return;
        }
        mBannerAd = new BannerAd(mActivity, mBannerId);
        mBannerAd.setAdListener(bannerListener);
        mBannerAd.loadAd();
    }

    /**
     * These callbacks only log. Banner readiness is not tracked; showOriginBanner asks getAdView
     * directly instead.
     */
    private IBannerAdListener bannerListener = new IBannerAdListener() {
        @Override
        public void onAdReady() {
            //广告加载成功回调
            Log.d("hf2017-ads", "BannerAd onAdReady");
        }

        @Override
        public void onAdFailed(String errMsg) {
            //广告加载失败回调
            Log.d("hf2017-ads", "BannerAd onAdFailed:errMsg=" + ((errMsg == null) ? "" : errMsg));
        }

        @Override
        public void onAdFailed(int code, String errMsg) {
            Log.d("hf2017-ads", "BannerAd onAdFailed");
        }

        @Override
        public void onAdClose() {
            //广告关闭回调
            Log.d("hf2017-ads", "BannerAd onAdClose");
        }

        @Override
        public void onAdShow() {
            //广告展示回调
            Log.d("hf2017-ads", "BannerAd onAdShow");
        }

        @Override
        public void onAdClick() {
            //广告点击回调
            Log.d("hf2017-ads", "BannerAd onAdClick");
        }
    };

    // 拉取视频广告
    private void initRewardVideo() {
        // The 3000 ms fetch timeout applies only to this first load. Reloads from awardUser and
        // showRewardVideo call loadAd with no params.
        mRewardVideoAd = new RewardVideoAd(mActivity, mRewardId, rewardVideoAdListener);
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(params);
    }

    /**
     * Drives the reward result. onReward marks the reward, and the two close callbacks report it
     * through awardUser.
     */
    private IRewardVideoAdListener rewardVideoAdListener = new IRewardVideoAdListener() {
        @Override
        public void onAdSuccess() {
            Log.d("hf2017-ads", "RewardVideo onAdSuccess");
        }

        @Override
        public void onReward(Object... args) {
            Log.d("hf2017-ads", "RewardVideo onReward");
            mWillReward = true;
        }

        @Override
        public void onVideoPlayStart() {
            Log.d("hf2017-ads", "RewardVideo onVideoPlayStart");
        }

        @Override
        public void onVideoPlayError(String errMsg) {
            Log.d("hf2017-ads", "RewardVideo onVideoPlayError");
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d("hf2017-ads", "RewardVideo onVideoPlayComplete");
        }

        @Override
        public void onVideoPlayClose(long position) {
            Log.d("hf2017-ads", "RewardVideo onVideoPlayClose");
            // Closing the video reports the result and schedules the next load.
            awardUser();
        }

        @Override
        public void onLandingPageOpen() {
            Log.d("hf2017-ads", "RewardVideo onLandingPageOpen");
        }

        @Override
        public void onLandingPageClose() {
            Log.d("hf2017-ads", "RewardVideo onLandingPageClose");
            // Returning from the landing page also reports. If onVideoPlayClose already reported,
            // mWillReward was cleared there, so this second report is -1.
            awardUser();
        }

        @Override
        public void onAdFailed(int code, String errMsg) {
            Log.d("hf2017-ads", "RewardVideo onAdFailed");
        }

        @Override
        public void onAdFailed(String errMsg) {
            Log.d("hf2017-ads", "RewardVideo onAdFailed" + errMsg);
        }

        @Override
        public void onAdClick(long position) {
            Log.d("hf2017-ads", "RewardVideo onAdClick");
        }
    };

    /**
     * This is reached from both onVideoPlayClose and onLandingPageClose, and it sends a result
     * each time either one fires. The result is 0 if onReward arrived since the last
     * showRewardVideo or the last result, otherwise -1, so one reward is sent only once.
     */
    private void awardUser() {
        // 通知领奖结果
        sendResult("isReward", mWillReward ? 0 : -1);
        mWillReward = false;

        // 重新拉取视频
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mRewardVideoAd.loadAd();
                timer.cancel();
            }
        };

        timer.schedule(task, 500);
    }

    private void initInterstitial() {
        if (null == mInterstitialId) {
            return;
        }
        // mInterstitialVideoLoaded stays false until onAdReady. A showInterstitial call before
        // then only restarts the load.
        mInterstitialVideoAd = new InterstitialVideoAd(mActivity, mInterstitialId, interstitialVideoAdListner);
        mInterstitialVideoAd.loadAd();
    }

    private IInterstitialVideoAdListener interstitialVideoAdListner = new IInterstitialVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d("hf2017-ads", "InterstitialVideoAd onAdReady");
            mInterstitialVideoLoaded = true;
        }

        @Override
        public void onAdShow() {
            Log.d("hf2017-ads", "InterstitialVideoAd onAdShow");
        }

        // A failure here leaves the ready flag false, so the next showInterstitial starts another
        // load.
        @Override
        public void onAdFailed(int code, String errMsg) {
        }

        @Override
        public void onAdFailed(String errMsg) {
            Log.d("hf2017-ads", "InterstitialVideoAd onAdFailed");
        }

        @Override
        public void onAdClose() {
            Log.d("hf2017-ads", "InterstitialVideoAd onAdClose");
            // Reloading after close lets onAdReady set the flag again for the next
            // showInterstitial.
            mInterstitialVideoAd.loadAd();
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d("hf2017-ads", "InterstitialVideoAd onVideoPlayComplete");
        }

        @Override
        public void onAdClick() {
            Log.d("hf2017-ads", "InterstitialVideoAd onAdClick");
        }
    };

    // 拉取模板广告
    private void initFeedAd() {
        // 未配置模板广告时不拉取
        if (!hasTemplateExpress()) {
            return;
        }
        // Screen width in dp is pixels divided by density. For example, 1080 px at density 3.0
        // gives 360 dp, and the height becomes (int)(360 / 1.78) = 202 dp.
        Display devDisplay = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        devDisplay.getMetrics(outMetrics);
        int width = (int) (outMetrics.widthPixels / outMetrics.density);
        NativeAdSize adSize = new NativeAdSize.Builder()
                .setWidthInDp(width)
                .setHeightInDp((int) (width / 1.78))
                .build();
        // Loaded with the pop template id, using the size computed above.
        mNativeTempletAd = new NativeTempletAd(mActivity, mNativeExpressIdPop, adSize, nativeExpressAdListenter);
        mNativeTempletAd.loadAd();
    }

    private INativeTempletAdListener nativeExpressAdListenter = new INativeTempletAdListener() {
        @Override
        public void onAdSuccess(List<INativeTempletAdView> adViews) {
            Log.d("hf2017-ads", "NativeAd onAdSuccess");
            // Only the first view of a non-empty batch is used. An empty or null batch keeps the
            // current view.
            if (null != adViews && adViews.size() > 0) {
                if (null != mINativeTempletAdView) {
                    mINativeTempletAdView.destroy();
                }
                // The container is made visible again here because hideFeedAd and onAdClose set it
                // to GONE.
                if (mLaoutForNativeExpress.getVisibility() != View.VISIBLE) {
                    mLaoutForNativeExpress.setVisibility(View.VISIBLE);
                }
                if (mLaoutForNativeExpress.getChildCount() > 0) {
                    mLaoutForNativeExpress.removeAllViews();
                }
                // The view is rendered but not added to the container yet. showFeedAd adds it with
                // getAdView.
                mINativeTempletAdView = adViews.get(0);
                // 渲染view
                mINativeTempletAdView.render();
            }
        }

        @Override
        public void onAdFailed(NativeAdError error) {
            Log.d("hf2017-ads", "NativeAd onAdFail");
        }

        @Override
        public void onAdClose(INativeTempletAdView adView) {
            Log.d("hf2017-ads", "NativeAd onAdClose");
            // Clears and hides only when something is shown. No reload starts here, unlike
            // hideFeedAd.
            if (null != mLaoutForNativeExpress && mLaoutForNativeExpress.getChildCount() > 0) {
                mLaoutForNativeExpress.removeAllViews();
                mLaoutForNativeExpress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdShow(INativeTempletAdView adView) {
            Log.d("hf2017-ads", "NativeAd onAdShow");
        }

        @Override
        public void onAdClick(INativeTempletAdView adView) {
            Log.d("hf2017-ads", "NativeAd onAdClick");
        }

        @Override
        public void onRenderSuccess(INativeTempletAdView adView) {
            Log.d("hf2017-ads", "NativeAd onRenderSuccess");
        }

        @Override
        public void onRenderFailed(NativeAdError error, INativeTempletAdView adView) {
            Log.d("hf2017-ads", "NativeAd onRenderFailed");
        }
    };

    // 拉取插屏广告
    private void initImageAd() {
        if (null == mImageId) {
            return;
        }

        // The image interstitial follows the same ready-flag cycle as the video one, driven by
        // interstitialAdListener.
        mInterstitialAd = new InterstitialAd(mActivity, mImageId);
        mInterstitialAd.setAdListener(interstitialAdListener);
        mInterstitialAd.loadAd();
    }

    private IInterstitialAdListener interstitialAdListener = new IInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d("hf2017-ads", "ImageAd onAdReady");
            mInterstitialLoaded = true;
        }

        @Override
        public void onAdShow() {
            Log.d("hf2017-ads", "ImageAd onAdShow");
        }

        @Override
        public void onAdFailed(int code, String errMsg) {
        }

        @Override
        public void onAdFailed(String errMsg) {
            Log.d("hf2017-ads", "ImageAd onAdFailed");
        }

        @Override
        public void onAdClose() {
            Log.d("hf2017-ads", "ImageAd onAdClose");
            // Reloading on close lets onAdReady set mInterstitialLoaded for the next showImageAd.
            mInterstitialAd.loadAd();
        }

        @Override
        public void onAdClick() {
            Log.d("hf2017-ads", "ImageAd onAdClick");
        }
    };

    // 拉取自渲染原生
    private void initSelfDrawNative() {
        // pop
        if (null != mNativeSelfDrawIdPop) {
            // The pop loader exists only with a pop id. The pop layout is still inflated either
            // way, so the hide methods can always use the view.
            mNativeAdvanceAd = new NativeAdvanceAd(mActivity, mNativeSelfDrawIdPop, selfDrawNativeListenerPop);
            mNativeAdvanceAd.loadAd();
        }

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then attached to the activity. That lets later
        // mActivity.findViewById calls find its child ids. It starts GONE until
        // showSelfDrawNativePop.
        mSelfDrawNativePopView = layoutInflater.inflate(R.layout.native_pop, null);
        mActivity.addContentView(mSelfDrawNativePopView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativePopView.setVisibility(View.GONE);

        //底部条 bottom
        if (null == mNativeSelfDrawIdBottom) {
            // With no bottom id, the bottom loader shares the pop loader, and bottom data arrives
            // through selfDrawNativeListenerPop. Both fields may be null if the pop id is missing
            // too.
            mNativeAdvanceAdBottom = mNativeAdvanceAd;
        } else {
            mNativeAdvanceAdBottom = new NativeAdvanceAd(mActivity, mNativeSelfDrawIdBottom, selfDrawNativeListenerBottom);
            mNativeAdvanceAdBottom.loadAd();
        }

        // The bottom layout is attached the same way and also starts hidden.
        mSelfDrawNativeBottomView = layoutInflater.inflate(R.layout.native_bottom, null);
        mActivity.addContentView(mSelfDrawNativeBottomView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativeBottomView.setVisibility(View.GONE);
    }

    private INativeAdvanceLoadListener selfDrawNativeListenerPop = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {
            // An empty or null result keeps whatever data was stored before.
            if (null == adList || adList.size() <= 0) {
                return;
            }
            mINativeAdData = adList.get(0);
            // With no bottom id, pop and bottom hold the same data object, so showing either one
            // binds the shared ad.
            if (null == mNativeSelfDrawIdBottom) {
                mINativeAdDataBottom = adList.get(0);
            }
            Log.d("hf2017-ads", "加载自渲染原生广告成功");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            Log.d("hf2017-ads", "加载自渲染原生广告失败,错误码：" + code + ",msg:" + msg);
        }
    };

    private INativeAdvanceLoadListener selfDrawNativeListenerBottom = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {
            // Empty results are ignored here too, keeping the previous bottom data.
            if (null == adList || adList.size() <= 0) {
                return;
            }
            mINativeAdDataBottom = adList.get(0);
            Log.d("hf2017-ads", "加载自渲染原生广告成功");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            Log.d("hf2017-ads", "加载自渲染原生广告失败,错误码：" + code + ",msg:" + msg);
        }
    };

    @Override
    public void isRewardVideoLoaded() {
        // Reports 0 when the SDK says the video is ready, otherwise -1.
        sendResult("isLoaded", mRewardVideoAd.isReady() ? 0 : -1);
    }

    @Override
    public void showRewardVideo() {
        // Cleared first, so a reward from an earlier play cannot be reported for this one.
        mWillReward = false;

        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        } else {
            mRewardVideoAd.loadAd();
            // When no video is ready, a load starts and -2 is reported at once. No close callback
            // will follow for this call.
            sendResult("isReward", -2);
        }
    }

    public void showOriginBanner() {
        if (null == mBannerId) {
            return;
        }
        // getAdView can be null before a load completes. In that case the container keeps its
        // current content.
        final View adView = mBannerAd.getAdView();
        if (null != adView) {
            mLaoutForBanner.removeAllViews();
            mLaoutForBanner.addView(adView, mAdviewLayoutParam);
        }
    }

    public void hideOriginBanner() {
        if (null == mBannerId) {
            return;
        }
        mLaoutForBanner.removeAllViews();
    }

    public void showFeedAd() {
        if (null == mNativeExpressIdPop) {
            return;
        }
        // With no template view yet, a load is started instead. Its onAdSuccess only renders, so
        // the ad appears on a later showFeedAd call.
        if (null != mINativeTempletAdView) {
            Log.d("hf2017-ads", "showFeedAd");
            View adView = mINativeTempletAdView.getAdView();
            if (null != adView) {
                mLaoutForNativeExpress.removeAllViews();
                mLaoutForNativeExpress.addView(adView, mAdviewLayoutParamForNativeExpress);
            }
        } else {
            mNativeTempletAd.loadAd();
        }
    }

    public void hideFeedAd() {
        Log.d("hf2017-ads", "hideFeedAd");
        if (null == mNativeExpressIdPop) {
            return;
        }
        // Removes, hides and reloads only if a view was shown. Repeated hides therefore start no
        // extra loads.
        if (null != mLaoutForNativeExpress && mLaoutForNativeExpress.getChildCount() > 0) {
            mLaoutForNativeExpress.removeAllViews();
            mLaoutForNativeExpress.setVisibility(View.GONE);
            mNativeTempletAd.loadAd();
        }
    }

    public void showImageAd() {
        if (null == mImageId) {
            return;
        }
        Log.d("hf2017-ads", "showImageAd");
        // If not ready, a load starts and nothing shows. Either way the flag is cleared, so
        // showing depends on a fresh onAdReady.
        if (mInterstitialLoaded) {
            mInterstitialAd.showAd();
        } else {
            mInterstitialAd.loadAd();
        }
        mInterstitialLoaded = false;
    }

    @Override
    public void showInterstitial() {
        if (null == mInterstitialId) {
            return;
        }
        if (mInterstitialVideoLoaded) {
            mInterstitialVideoAd.showAd();
        } else {
            mInterstitialVideoAd.loadAd();
        }
        mInterstitialVideoLoaded = false;
    }

    @Override
    public void hideNativeExpress() {
        // The super call runs even when neither template nor self-draw express is configured.
        super.hideNativeExpress();

        // Both hide helpers run together, so whichever self-draw view is up gets closed.
        if (!hasTemplateExpress() && !hasSelfdrawExpress()) {
            return;
        }

        hideSelfDrawNativePop();
        hideSelfDrawNativeBottom();
    }

    @Override
    public void showNativeExpress(boolean large_pop) {
        super.showNativeExpress(large_pop);

        if (!hasTemplateExpress() && !hasSelfdrawExpress()) {
            return;
        }

        // true selects the large pop layout, false selects the bottom strip. Each helper hides the
        // other first.
        if (large_pop) {
            showSelfDrawNativePop();
        } else {
            showSelfDrawNativeBottom();
        }
    }

    private void showSelfDrawNativePop() {
        Log.d("hf2017-ads", "showSelfDrawNativePop");
        // Hiding the bottom first keeps at most one self-draw view visible. It reloads the bottom
        // loader only if the bottom was showing.
        hideSelfDrawNativeBottom();

        // If no valid data has been loaded, a new load is started (when a pop id is set) and an
        // interstitial is shown instead, so the call still produces an ad when one is ready.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            // 重新拉取广告
            if (null != mNativeAdvanceAd) {
                mNativeAdvanceAd.loadAd();
            }
            // 改为显示插屏
            showInterstitial();
            return;
        }
        // Being clickable and focusable lets the full-screen pop take touches while visible.
        // hideSelfDrawNativePop turns both off again.
        mSelfDrawNativePopView.setVisibility(View.VISIBLE);
        mSelfDrawNativePopView.setClickable(true);
        mSelfDrawNativePopView.setFocusable(true);
        // Found through the activity because the pop layout was attached to it in
        // initSelfDrawNative.
        ImageView bannerView = mActivity.findViewById(R.id.native_pop_pic);
        MediaView videoView = mActivity.findViewById(R.id.native_pop_video);
        mAQuery.id(R.id.native_pop_title).text((mINativeAdData.getTitle() != null) ? mINativeAdData.getTitle() : "");
        mAQuery.id(R.id.native_pop_desc).text((mINativeAdData.getDesc() != null) ? mINativeAdData.getDesc() : "");

        // The close button goes through hideSelfDrawNativePop, which also reloads, because the
        // view is still visible at that moment.
        mAQuery.id(R.id.naitve_pop_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("hf2017-ads", "自渲染原生广告关闭");
                hideSelfDrawNativePop();
            }
        });

        //设置广告事件监听器
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("hf2017-ads", "自渲染原生广告出错，ret:" + code + ",msg:" + msg);
            }

            @Override
            public void onClick() {
                Log.d("hf2017-ads", "自渲染原生广告点击");
                hideSelfDrawNativePop();
            }

            @Override
            public void onShow() {
                Log.d("hf2017-ads", "自渲染原生广告展示");
            }
        });
        //绑定广告数据
        NativeAdvanceContainer container = mActivity.findViewById(R.id.native_pop);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mActivity.findViewById(R.id.native_pop_click_btn));
        clickViews.add(mActivity.findViewById(R.id.native_pop_bg));
        mINativeAdData.bindToView(mActivity, container, clickViews);
        // The creative type picks the branch: 13 shows the MediaView and binds it, and any other
        // value shows the picture view.
        int creativeType = mINativeAdData.getCreativeType();
        // 13 为视频素材
        if (creativeType == 13) {
            bannerView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            //绑定视频播放控件
            mINativeAdData.bindMediaView(mActivity, videoView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayError(int code, String msg) {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayError :code = " + code + ",msg = " + msg);
                }

                @Override
                public void onVideoPlayStart() {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayComplete");
                }
            });
        } else {
            bannerView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // Uses the first image, or the first icon if there are no images. With neither, it
            // returns with no picture loaded into the now-visible view.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), bannerView);
            } else if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), bannerView);
            } else {
                return;
            }
        }
    }

    private void hideSelfDrawNativePop() {
        // Reloads only when the pop was visible. For example, showSelfDrawNativeBottom calling
        // this while the pop is hidden starts no load.
        if (null != mNativeAdvanceAd && mSelfDrawNativePopView.getVisibility() == View.VISIBLE) {
            mNativeAdvanceAd.loadAd();
        }
        mSelfDrawNativePopView.setClickable(false);
        mSelfDrawNativePopView.setFocusable(false);
        mSelfDrawNativePopView.setVisibility(View.GONE);
    }

    private void showSelfDrawNativeBottom() {
        Log.d("hf2017-ads", "showSelfDrawNativeBottom");
        hideSelfDrawNativePop();
        // Same fallback as the pop, but the interstitial is shown only when the inherited
        // mUseInsertIfNoSelfDrawBottom is set.
        if (mINativeAdDataBottom == null || !mINativeAdDataBottom.isAdValid()) {
            // 重新拉取广告
            if (null != mNativeAdvanceAdBottom) {
                mNativeAdvanceAdBottom.loadAd();
            }
            // 改为显示插屏
            if (mUseInsertIfNoSelfDrawBottom) {
                showInterstitial();
            }
            return;
        }
        mSelfDrawNativeBottomView.setVisibility(View.VISIBLE);
        ImageView bannerView = mActivity.findViewById(R.id.native_bottom_pic);
        MediaView videoView = mActivity.findViewById(R.id.native_bottom_video);
        // 按钮文字
        mAQuery.id(R.id.native_bottom_click_btn)
                .text(mINativeAdDataBottom.getClickBnText() != null ? mINativeAdDataBottom.getClickBnText() : "查看详情");
        // 隐藏查看详情按钮
        mActivity.findViewById(R.id.native_bottom_click_btn).setVisibility(View.GONE);

        // Close goes through hideSelfDrawNativeBottom, which reloads the bottom loader while the
        // view is still visible.
        mAQuery.id(R.id.native_bottom_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("hf2017-ads", "自渲染原生广告关闭");
                hideSelfDrawNativeBottom();
            }
        });

        //设置广告事件监听器
        mINativeAdDataBottom.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onError(int ret, String msg) {
                Log.d("hf2017-ads", "自渲染原生广告出错，ret:" + ret + ",msg:" + msg);
            }

            @Override
            public void onClick() {
                Log.d("hf2017-ads", "自渲染原生广告点击");
                hideSelfDrawNativeBottom();
            }

            @Override
            public void onShow() {
                Log.d("hf2017-ads", "自渲染原生广告展示");
            }
        });
        //绑定广告数据
        NativeAdvanceContainer container = mActivity.findViewById(R.id.native_bottom);
        // Only the background is a click target here, unlike the pop, which also registers its
        // button.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mActivity.findViewById(R.id.native_bottom_bg));
        mINativeAdDataBottom.bindToView(mActivity, container, clickViews);
        Log.d("hf2017-ads", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + mINativeAdDataBottom.getCreativeType());
        // Same creative-type split as the pop. The video branch blanks the title and description,
        // and the picture branch fills them from the data.
        int creativeType = mINativeAdDataBottom.getCreativeType();
        // 13 为视频素材
        if (creativeType == 13) {
            bannerView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            //绑定视频播放控件
            mINativeAdDataBottom.bindMediaView(mActivity, videoView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayError(int code, String msg) {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayError :code = " + code + ",msg = " + msg);
                }

                @Override
                public void onVideoPlayStart() {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    //视频广告相关回调
                    Log.d("hf2017-ads", "onVideoPlayComplete");
                }
            });
            mAQuery.id(R.id.native_bottom_title).text("");
            mAQuery.id(R.id.native_bottom_desc).text("");
        } else {
            bannerView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // Image first, then icon. With neither, the picture stays empty, but the title and
            // description are still set below.
            if (mINativeAdDataBottom.getImgFiles() != null && mINativeAdDataBottom.getImgFiles().size() > 0) {
                showImage(mINativeAdDataBottom.getImgFiles().get(0).getUrl(), bannerView);
            } else if (mINativeAdDataBottom.getIconFiles() != null && mINativeAdDataBottom.getIconFiles().size() > 0) {
                showImage(mINativeAdDataBottom.getIconFiles().get(0).getUrl(), bannerView);
            }
            mAQuery.id(R.id.native_bottom_title).text((mINativeAdDataBottom.getTitle() != null) ? mINativeAdDataBottom.getTitle() : "");
            mAQuery.id(R.id.native_bottom_desc).text((mINativeAdDataBottom.getDesc() != null) ? mINativeAdDataBottom.getDesc() : "");
        }
    }

    private void hideSelfDrawNativeBottom() {
        // Same rule as the pop: reload only on a visible-to-hidden transition.
        if (null != mNativeAdvanceAdBottom && mSelfDrawNativeBottomView.getVisibility() == View.VISIBLE) {
            mNativeAdvanceAdBottom.loadAd();
        }
        mSelfDrawNativeBottomView.setVisibility(View.GONE);
    }


    /************************************** 广告处理 ************************************************/
    /**************************************** 原生横幅 **********************************************/
    // 拉取原生横幅广告
    private void initNativeBanner() {
        // Without a banner id, no view is inflated and no timer starts. showNativeBanner and
        // hideNativeBanner check the same id before touching the view.
        if (mNativeSelfDrawIdBanner == null) {
            return;
        }
        mNativeAdvanceAdBanner = new NativeAdvanceAd(mActivity, mNativeSelfDrawIdBanner, nativeBannerListener);
        mNativeAdvanceAdBanner.loadAd();

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached hidden. It becomes visible only when showNativeBanner has valid data.
        mSelfDrawNativeBannerView = layoutInflater.inflate(R.layout.native_banner, null);
        mActivity.addContentView(mSelfDrawNativeBannerView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativeBannerView.setVisibility(View.GONE);
        // 初始化定时器
        initTimer();
    }

    /**
     * 定时刷新原生横幅
     */
    private void initTimer() {
        mSelfDrawNativeBannerTimerHandler = new Handler();
        mSelfDrawNativeBannerTimerTask = new Runnable() {
            @Override
            public void run() {
                Log.d("hf2017-ads", "Native Banner Timer");
                refreshNativeBanner();
                // 每隔30秒刷新一次
                mSelfDrawNativeBannerTimerHandler.postDelayed(this, 30 * 1000);
            }
        };
        // The first tick is 30 s after preload. Each tick reposts itself, so ticks fall at 30, 60,
        // 90 s and so on until removeCallbacks.
        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask, 30 * 1000);
    }

    /**
     * 刷新原生横幅
     */
    private void refreshNativeBanner() {
        // Nothing happens unless the banner is wanted. The load's onAdSuccess then calls
        // showNativeBanner to display the new data.
        if (null != mSelfDrawNativeBannerView && mSelfDrawNativeBannerShow) {
            // When the inherited mNativeBannerBlink is set, the view disappears until the reload
            // succeeds. If the load fails, it stays hidden until a later successful tick.
            if (mNativeBannerBlink) {
                // 先隐藏
                mSelfDrawNativeBannerView.setVisibility(View.GONE);
            }
            // 再拉取
            mNativeAdvanceAdBanner.loadAd();
        }
    }

    // 拉取原生横幅广告的回调
    private INativeAdvanceLoadListener nativeBannerListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {
            if (null == adList || adList.size() <= 0) {
                return;
            }
            // The new data replaces the old. It is shown at once only while the banner is wanted;
            // otherwise it waits for the next showBanner call.
            mINativeAdDataBanner = adList.get(0);
            Log.d("dzf", "原生横幅 加载自渲染原生广告成功");
            if (mSelfDrawNativeBannerShow) {
                showNativeBanner();
            }
        }

        @Override
        public void onAdFailed(int code, String msg) {
            Log.d("dzf", "原生横幅 加载自渲染原生广告失败,错误码：" + code + ",msg:" + msg);
        }
    };

    /**
     * With a native banner id the native path is taken, and that path itself falls back to the
     * original banner when its data is not valid.
     */
    public void showBanner() {
        if (mNativeSelfDrawIdBanner != null) {
            showNativeBanner();
        } else {
            showOriginBanner();
        }
    }

    /**
     * Hides both kinds, each guarded by its own id check.
     */
    public void hideBanner() {
        hideOriginBanner();
        hideNativeBanner();
    }

    private void showNativeBanner() {
        Log.d("hf2017-ads", "showNativeBanner");
        if (mNativeSelfDrawIdBanner == null) {
            return;
        }
        // Set before the validity check, so a load finishing later still shows the native banner
        // through the listener.
        mSelfDrawNativeBannerShow = true;

        if (mINativeAdDataBanner == null || !mINativeAdDataBanner.isAdValid()) {
            // 广告不可用时显示普通横幅
            showOriginBanner();
            return;
        }

        // 广告可用时，隐藏横幅广告
        hideOriginBanner();
        mSelfDrawNativeBannerView.setVisibility(View.VISIBLE);
        if (mINativeAdDataBanner.getIconFiles() != null && mINativeAdDataBanner.getIconFiles().size() > 0) {
            showImage(mINativeAdDataBanner.getIconFiles().get(0).getUrl(), mActivity.findViewById(R.id.native_banner_icon));
        }
        if (mINativeAdDataBanner.getLogoFile() != null) {
            showImage(mINativeAdDataBanner.getLogoFile().getUrl(), mActivity.findViewById(R.id.native_Banner_logo));
        }

        mAQuery.id(R.id.native_banner_title).text((mINativeAdDataBanner.getTitle() != null) ? mINativeAdDataBanner.getTitle() : "");
        mAQuery.id(R.id.native_banner_desc).text((mINativeAdDataBanner.getDesc() != null) ? mINativeAdDataBanner.getDesc() : "");
        mAQuery.id(R.id.native_banner_btn).text((mINativeAdDataBanner.getClickBnText() != null) ? mINativeAdDataBanner.getClickBnText() : "");

        // Close hides the view but leaves the wanted flag true. The restarted timer then reloads
        // 30 s later, and that load brings the banner back.
        mAQuery.id(R.id.native_banner_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("hf2017-ads", "自渲染横幅广告关闭");
                mSelfDrawNativeBannerView.setVisibility(View.GONE);
                restartTimer();
            }
        });

        //设置广告事件监听器
        mINativeAdDataBanner.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onError(int ret, String msg) {
                Log.d("hf2017-ads", "原生广告出错，ret:" + ret + ",msg:" + msg);
            }

            @Override
            public void onClick() {
                Log.d("hf2017-ads", "原生横幅 广告点击");
                // 点击后重新拉取
                mNativeAdvanceAdBanner.loadAd();
            }

            @Override
            public void onShow() {
                Log.d("hf2017-ads", "原生横幅 广告展示");
            }
        });
        //绑定广告数据
        NativeAdvanceContainer container = mActivity.findViewById(R.id.native_banner);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mActivity.findViewById(R.id.native_banner_bg));
        clickViews.add(mActivity.findViewById(R.id.native_banner_btn));
        mINativeAdDataBanner.bindToView(mActivity, container, clickViews);
    }

    /**
     * Removing first leaves exactly one pending run, due 30 s from now.
     */
    private void restartTimer() {
        // 重置下定时器
        mSelfDrawNativeBannerTimerHandler.removeCallbacks(mSelfDrawNativeBannerTimerTask);
        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask, 30 * 1000);
    }

    private void hideNativeBanner() {
        // 隐藏自渲染横幅
        if (mNativeSelfDrawIdBanner != null) {
            // Clearing the flag stops timer refreshes and load-success redisplays, though the
            // timer keeps ticking.
            mSelfDrawNativeBannerShow = false;
            mSelfDrawNativeBannerView.setVisibility(View.GONE);
        }
    }

    private void showImage(String imageUrl, ImageView display) {
        Log.d("hf2017-ads", "showImage image url" + imageUrl);
        // Skips loading once the activity is destroyed. Otherwise Picasso fetches the URL and sets
        // the view when the image is ready.
        if (!mActivity.isDestroyed()) {
            Picasso.with(mActivity).load(imageUrl).into(display);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The bottom loader is destroyed only when it has its own id. Otherwise it is the pop
        // loader, which is destroyed just above. Timer callbacks are removed with the banner
        // loader, and SDK exit runs last.
        super.onDestroy(owner);
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
        }
        if (mNativeSelfDrawIdBottom != null && mNativeAdvanceAdBottom != null) {
            mNativeAdvanceAdBottom.destroyAd();
        }
        if (mNativeAdvanceAdBanner != null) {
            mNativeAdvanceAdBanner.destroyAd();
            mSelfDrawNativeBannerTimerHandler.removeCallbacks(mSelfDrawNativeBannerTimerTask);
        }

        MobAdManager.getInstance().exit(mActivity);
    }
    /**************************************** 原生横幅 **********************************************/
    /************************************** 广告处理 ************************************************/

    /**
     * 获取防沉迷信息
     */
    private void getVerifiedInfo() {
        // Asks for verification info asynchronously, and the outcome arrives in one of the two
        // callbacks.
        Log.d("hf2017-ads", "OPPO 获取防沉迷信息");
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("hf2017-ads", "OPPO 获取防沉迷信息 Success");
                try {
                    // The result is parsed as an integer age, and 18 or more counts as adult.
                    // Either outcome is only logged. A non-numeric result throws, and the catch
                    // prints the trace.
                    int age = Integer.parseInt(result);
                    if (age >= 18) {
                        Log.d("hf2017-ads", "已实名且已成年，尽情玩游戏吧~");
                    } else {
                        Log.d("hf2017-ads", "已实名但未成年，CP开始处理防沉迷");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                Log.d("hf2017-ads", "OPPO 获取防沉迷信息 Fail" + code + msg);
                // Only code 1013 acts, by sending a back press to the activity. Code 1012 and any
                // other code only log.
                if (code == 1012) {
                    // 可以继续玩游戏
                    Log.d("hf2017-ads", "还可以继续玩游戏");
                } else if (code == 1013) {
                    Log.d("hf2017-ads", "CP自己处理退出游戏");
                    // 退出游戏
                    mActivity.onBackPressed();
                }
            }
        });
    }
}
