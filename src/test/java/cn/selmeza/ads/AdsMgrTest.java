/*
 * Robolectric tests of AdsMgr. Each test starts MainActivity, passes a JSON config to initAds and
 * runs the splash page it opens, then calls show and hide methods and checks the screen, the SDK
 * callbacks and the events sent to JS. SDK callbacks are posted to the main looper, so idle moves
 * its clock by hand. Outcomes are read from ShadowLog by exact message, which makes the log texts
 * and the sendEventToJs format part of what is tested.
 */
package cn.selmeza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.MainActivity;
import cn.selmeza.common.ShownText;
import cn.selmeza.flavors.R;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsMgrTest {
    /**
     * Gives an id to every slot except the self-drawn bottom one, so every load is expected to
     * succeed.
     */
    private static final String ALL_IDS = "{\"bannerId\":\"b1\",\"rewardId\":\"r1\",\"interstitialId\":\"i1\","
            + "\"imageId\":\"m1\",\"nativeSelfDrawIdBanner\":\"nb1\",\"nativeSelfDrawIdPop\":\"np1\","
            + "\"nativeExpressIdPop\":\"fe1\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AdsMgr ads;

    /**
     * The game SDK singleton and RewardVideoAd's static flag outlive a test, so both are reset
     * after each one and a test that changes them cannot affect the next.
     */
    @After
    public void resetVerifiedInfo() {
        GameCenterSDK.getInstance().setVerifiedInfo(null, 1012);
        RewardVideoAd.setVisitsLandingPage(false);
    }

    // Starts the app, calls initAds as JS does and runs the splash page it opens to its end.
    private void startWithAds(String adsJSON) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ads = CommonApp.getApp().getAds();
        ads.initAds(adsJSON);
        // initAds must have started SplashActivity; the page is then built from that same intent.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Three seconds of looper time let the posted splash callbacks run; the splash must end on
        // its own and be finishing.
        idle(3);
        assertTrue(splashActivity.isFinishing());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean logged(String msg) {
        // Compares the whole message and ignores the tag.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static boolean sent(String event, int code) {
        return logged("sendEventToJs " + event + " : " + code);
    }

    private View shown(String text) {
        return ShownText.find(activity, text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void initAdsShowsSplashThenLoadsEverySlotAndChecksAntiAddiction() {
        startWithAds(ALL_IDS);
        assertTrue(logged("SplashAd onAdShow"));
        assertTrue(logged("BannerAd onAdReady"));
        assertTrue(logged("RewardVideo onAdSuccess"));
        assertTrue(logged("InterstitialVideoAd onAdReady"));
        assertTrue(logged("ImageAd onAdReady"));
        assertTrue(logged("加载自渲染原生广告成功"));
        assertTrue(logged("原生横幅 加载自渲染原生广告成功"));
        assertTrue(logged("NativeAd onRenderSuccess"));
        // With no code set by the test, the anti-addiction check is expected to let play go on, so
        // the activity stays open.
        assertTrue(logged("还可以继续玩游戏"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerShowsNativeBannerAndRefreshesWhileShown() {
        startWithAds(ALL_IDS);
        ads.showBanner();
        // A self-drawn banner id takes precedence: the native banner shows with that ad's title
        // and icon, and the plain banner is not shown.
        assertTrue(activity.findViewById(R.id.native_banner).isShown());
        assertEquals("Ad nb1", text(R.id.native_banner_title));
        assertNotNull(((ImageView) activity.findViewById(R.id.native_banner_icon)).getDrawable());
        assertNull(shown("Banner b1"));

        // Thirty seconds of looper time are expected to fire the refresh timer while the banner
        // stays up.
        idle(30);
        assertTrue(logged("Native Banner Timer"));
        assertTrue(activity.findViewById(R.id.native_banner).isShown());
        ads.hideBanner();
        assertFalse(activity.findViewById(R.id.native_banner).isShown());
    }

    @Test
    public void bannerWithoutNativeIdShowsPlainBanner() {
        // With only bannerId, the plain banner view named after the id is shown and then removed.
        startWithAds("{\"bannerId\":\"b1\"}");
        ads.showBanner();
        assertNotNull(shown("Banner b1"));
        ads.hideBanner();
        assertNull(shown("Banner b1"));
    }

    @Test
    public void rewardVideoReportsLoadedAndReward() {
        startWithAds(ALL_IDS);
        ads.isRewardVideoLoaded();
        // Expected codes: isLoaded 0 when loaded and -1 without an id; isReward 0 after playing
        // and -2 when shown without an id.
        assertTrue(sent("isLoaded", 0));
        ads.showRewardVideo();
        idle(1);
        assertTrue(sent("isReward", 0));
    }

    @Test
    public void rewardIsSentOnceWhenTheLandingPageClosesBeforeTheVideo() {
        RewardVideoAd.setVisitsLandingPage(true);
        startWithAds(ALL_IDS);
        ads.showRewardVideo();
        idle(1);
        // Even though the landing page is visited, exactly one isReward 0 event must reach JS.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.equals("sendEventToJs isReward : 0")).count());
    }

    @Test
    public void rewardVideoWithoutIdIsNotLoadedAndNotShown() {
        startWithAds("{}");
        ads.isRewardVideoLoaded();
        assertTrue(sent("isLoaded", -1));
        ads.showRewardVideo();
        assertTrue(sent("isReward", -2));
    }

    @Test
    public void interstitialsShowOnceLoaded() {
        startWithAds(ALL_IDS);
        ads.showInterstitial();
        ads.showImageAd();
        idle(1);
        assertTrue(logged("InterstitialVideoAd onAdShow"));
        assertTrue(logged("ImageAd onAdShow"));
    }

    @Test
    public void nativeExpressShowsPopOrBottomAndHides() throws InterruptedException {
        startWithAds(ALL_IDS);
        ads.showNativeExpress(true);
        assertTrue(activity.findViewById(R.id.native_pop).isShown());
        assertEquals("Ad np1", text(R.id.native_pop_title));
        ImageView pic = activity.findViewById(R.id.native_pop_pic);
        // The picture is set off the main thread, so this polls up to 100 times, sleeping 20 ms of
        // real time and running the looper between tries.
        for (int i = 0; i < 100 && pic.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(1);
        }
        assertNotNull(pic.getDrawable());

        // Asking for the bottom slot hides the pop; since ALL_IDS has no bottom id, the bottom
        // shows the pop id's ad.
        ads.showNativeExpress(false);
        idle(1);
        assertFalse(activity.findViewById(R.id.native_pop).isShown());
        assertTrue(activity.findViewById(R.id.native_bottom).isShown());
        assertEquals("Ad np1", text(R.id.native_bottom_title));

        ads.hideNativeExpress();
        assertFalse(activity.findViewById(R.id.native_bottom).isShown());
    }

    @Test
    public void bottomFallsBackToInterstitialOnlyWhenConfigured() {
        // %b is filled with the fallback flag; the self-drawn bottom id is empty in both runs.
        String cfg = "{\"interstitialId\":\"i1\",\"nativeSelfDrawIdBottom\":\"\",\"useInsertIfNoSelfDrawBottom\":%b}";
        startWithAds(String.format(cfg, false));
        ads.showNativeExpress(false);
        idle(1);
        assertFalse(logged("InterstitialVideoAd onAdShow"));

        // initAds may run again on the same AdsMgr, and it takes the new config.
        ads.initAds(String.format(cfg, true));
        ads.showNativeExpress(false);
        idle(1);
        assertTrue(logged("InterstitialVideoAd onAdShow"));
        assertFalse(activity.findViewById(R.id.native_bottom).isShown());
    }

    @Test
    public void popWithOnlyTemplateIdFallsBackToInterstitial() {
        // A pop with only a template id and no self-drawn id is expected to show the interstitial
        // instead.
        startWithAds("{\"interstitialId\":\"i1\",\"nativeExpressIdPop\":\"fe1\"}");
        ads.showNativeExpress(true);
        idle(1);
        assertTrue(logged("InterstitialVideoAd onAdShow"));
    }

    @Test
    public void feedAdShowsTemplateViewAndHides() {
        startWithAds(ALL_IDS);
        ads.showFeedAd();
        View feed = shown("Feed ad fe1");
        assertNotNull(feed);
        ViewGroup container = (ViewGroup) feed.getParent();
        // Hiding must leave empty the container the template view was put in.
        ads.hideFeedAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void verifiedInfoCode1013ExitsTheGame() {
        // Set before start so the check made during startup sees it; the app is then expected to
        // close.
        GameCenterSDK.getInstance().setVerifiedInfo(null, 1013);
        startWithAds(ALL_IDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badConfigJsonKeepsDefaults() {
        // Unparsable JSON is logged and no slot loads; show calls must still not throw, and they
        // report not loaded.
        startWithAds("{not json");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("广告配置解析失败")));
        assertFalse(logged("BannerAd onAdReady"));
        ads.showBanner();
        ads.isRewardVideoLoaded();
        assertTrue(sent("isLoaded", -1));
    }

    @Test
    public void destroyExitsTheAdSdk() {
        startWithAds(ALL_IDS);
        // Destroying the activity must exit the ad SDK; the logged value is the app id that init
        // stored.
        controller.pause().stop().destroy();
        assertTrue(logged("exit 30000000"));
    }
}
