/*
 * A plain holder of the ad settings for initAds: a placement id per ad kind and slot, plus flags,
 * all false or null until they are set.
 */
package cn.selmeza.data;

// 广告配置, 由initAds的JSON解析而来
public class CommonAdsCfg {
    public boolean isFirstLaunch;
    public boolean useInsertIfNoSelfDrawBottom;
    public boolean isChecking;
    public boolean nativeBannerBlink;

    public String interstitialId;
    public String rewardId;
    public String bannerId;
    public String iconId;
    public String imageId;
    public String nativeTemplateId;

    public String nativeExpressIdBanner;
    public String nativeExpressIdBottom;
    public String nativeExpressIdPop;

    public String nativeSelfDrawIdBanner;
    public String nativeSelfDrawIdBottom;
    public String nativeSelfDrawIdPop;

    public boolean isAdsRemoved;
}
