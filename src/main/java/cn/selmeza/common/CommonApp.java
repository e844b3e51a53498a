/*
 * Application that owns the app-wide services and the bridge to the JS side. onCreate publishes
 * the singleton that getApp returns and opens HFLocalStorage. onMainActivityCreated must run once
 * the main Activity exists: it sets the JNI adapter, builds the ad, billing and analytics
 * services, registers them on that Activity's lifecycle and raises a launch counter kept in
 * storage. Before that call the getters return null, and methods that use mMainActivity or mAds
 * fail. The remaining methods are actions the JS side triggers, such as mail, share, vibration,
 * privacy and a permission check whose answer returns through onRequestPermissionsResult under
 * request code 100.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDexApplication;

import cn.selmeza.ads.AdsMgr;
import cn.selmeza.analytics.AnalyticsMgr;
import cn.selmeza.billing.BillingMgr;
import cn.selmeza.data.CommonEmailCfg;
import cn.selmeza.data.CommonShareLinkCfg;
import cn.selmeza.flavors.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("JavadocReference")
public class CommonApp extends MultiDexApplication {

  ///////////////////////////////////////////////////////////////////////////
  // 全局变量和生命周期函数
  ///////////////////////////////////////////////////////////////////////////

    protected static final String TAG = "hf2017";

    // APP实例
    private static CommonApp mAppInstance = null;

    /**
     * Set only in onMainActivityCreated; the service base classes reach it through getJniAdapter
     * to send events to JS.
     */
    protected CommonJniAdapter mJniAdapter = null; // JS-APP交互类
    protected Activity mMainActivity = null; // 主activity

    /** Ads广告服务 **/
    protected AdsMgr mAds = null;
    /** 内购服务 **/
    protected BillingMgr mBilling = null; // 内购服务
    /** 数据统计服务 **/
    protected AnalyticsMgr mAnalytics = null; // 数据统计

	/** APP启动次数, 在onMainActivityCreated统计更改 **/
    protected long mLaunchTimeCnt = 0;

    // 权限申请相关接口
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Kept from the last checkAndRequestPermissions call so onRequestPermissionsResult can forward
     * the result to it.
     */
    private PermissionInterface mPermissionInterface = null;
    /**
     * Holds only the tip from the most recent showPermissionTip call, which is the one
     * hidePermissionTip acts on.
     */
    private View permissionTip = null; // 权限提示弹框

    // application创建时需要执行的代码
    @Override
    public void onCreate() {
        super.onCreate();

        // APP实例
        mAppInstance = this;
        // 初始化本地缓存服务
        HFLocalStorage.init(this.getApplicationContext());



    }
    // application销毁时执行的代码
    @Override
    public void onTerminate() {
        super.onTerminate();
        HFLocalStorage.destroy();
    }

    // 静态方法获得APP实例
    public static CommonApp getApp() {
        // Set in onCreate, so it is null if read before the Application has been created.
        return mAppInstance;
    }

    // js-android类
    public CommonJniAdapter getJniAdapter() {
        return mJniAdapter;
    }
    // 主activity
    public Activity getMainActivity() {
        return mMainActivity;
    }


    public AdsMgr getAds() {
        return mAds;
    }

    public BillingMgr getBilling() { return mBilling; }

    public AnalyticsMgr getAnalytics() {
        return mAnalytics;
    }

    /* 在主Activity创建后进行调用
     *  mainActivity: 主Activity
     *  jniAdapter  : JNI-APP交互类 */
    public void onMainActivityCreated(Activity mainActivity, CommonJniAdapter jniAdapter) {
        // The Activity and adapter are stored before the services are built, so service
        // constructors can already reach them through this object.
        mMainActivity = mainActivity; // 主Activity实例
        mJniAdapter = jniAdapter; // 设置JS-APP互动类

        // 创建各种服务
        mAds = new AdsMgr(mMainActivity);
        mBilling = new BillingMgr(mMainActivity);

        mAnalytics = new AnalyticsMgr(mMainActivity);

        // The Error is thrown after the three services are assigned, so the fields stay set but no
        // observer is registered and the launch count is not updated.
        if(!(mainActivity instanceof LifecycleOwner)) {
            throw new Error("CommonApp onMainActivityCreated 传入的activity必须是LifecycleOwner的实例");

        } else {
            // 注册前后台监听
            Lifecycle lifecycle = ((LifecycleOwner)mainActivity).getLifecycle();
            // Each service then receives the Activity's lifecycle callbacks; addObserver also
            // replays the earlier events up to the current state.
            lifecycle.addObserver(mAds);
            lifecycle.addObserver(mBilling);
            lifecycle.addObserver(mAnalytics);
        }

        // 统计APP启动次数
        try {
            // Example: a stored "4" parses to 4, becomes 5 and "5" is written back. A missing key
            // leaves 0, which becomes 1. An unparseable value is printed and the current field
            // value is incremented instead.
            String cntStr = HFLocalStorage.getItem("launch_times_cnt");
            if(cntStr != null) {
				mLaunchTimeCnt = Long.parseLong(cntStr);
			}
        } catch (Exception e){
            e.printStackTrace();
        }
		HFLocalStorage.setItem("launch_times_cnt", String.valueOf(++mLaunchTimeCnt));
        Log.d(TAG, "APP启动次数: --- " + mLaunchTimeCnt);
    }

    ///////////////////////////////////////////////////////////////////////////
    // APP数据交互接口
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  发送邮件到指定邮箱
     *  @param mailJSON : JSON字符串 Map类型，用传入参数初始化CommonEmailCfg
     */

    public void sendEmail(String mailJSON) {
        // mailJSON supplies the address, optional CC list, subject and body, the no-mail tip text
        // and the chooser title.
        CommonEmailCfg mailCfg = new Gson().fromJson(mailJSON, CommonEmailCfg.class);

        Log.d(TAG, "邮件信息 sendMail:" + mailCfg);

        Intent i = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto URI with ACTION_SENDTO matches mail apps; the recipient goes in
        // EXTRA_EMAIL as a one-element array.
        i.setData(new Uri.Builder().scheme("mailto").build());
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailCfg.address});
        if (mailCfg.copyTos != null) i.putExtra(Intent.EXTRA_CC, mailCfg.copyTos); // 抄送
        if (mailCfg.subject != null) i.putExtra(Intent.EXTRA_SUBJECT, mailCfg.subject); // 主题
        if (mailCfg.text != null) i.putExtra(Intent.EXTRA_TEXT, mailCfg.text); // 正文
        // resolveActivity gives null when nothing handles the intent, and the com.android.fallback
        // component is treated the same as no mail app.
        ComponentName component = i.resolveActivity(getPackageManager());
        ComponentName fallbackComponent = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
        if (component == null || component.equals(fallbackComponent)) {
            // Without a mail app the user sees noMailTips and the address is copied to the
            // clipboard to paste by hand.
            Toast.makeText(mMainActivity, mailCfg.noMailTips, Toast.LENGTH_LONG).show();
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", mailCfg.address);
            clipboard.setPrimaryClip(clip);
        } else {
            try {
                // If the chooser still cannot start, ActivityNotFoundException is swallowed and
                // nothing further happens.
                mMainActivity.startActivity(Intent.createChooser(i, mailCfg.chooseTitle));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     *  震动手机
     *  @param milliSeconds : 震动毫秒数
     */
    public void vibrate(long milliSeconds) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The duration in milliseconds is passed straight to the system vibrator, which needs the
        // VIBRATE permission.
        vibrator.vibrate(milliSeconds);
    }

    /**
     *  分享连接
     *  @param shareLinkJSON : CommonShareLinkCfg参数的JSON字符串
     */
    public void shareLink(String shareLinkJSON) {
        // Sends plain text with the fixed subject "Share" and shareCfg.text through a chooser
        // titled shareCfg.title, in a new task.
        CommonShareLinkCfg shareCfg = new Gson().fromJson(shareLinkJSON, CommonShareLinkCfg.class);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareCfg.text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mMainActivity.startActivity(Intent.createChooser(shareIntent, shareCfg.title));
    }

    // 登录
    public void login() {

    }

    // 更多游戏
    public void jumpMoreGame() {

    }

    // 退出游戏
    public void exitGame() {
        // Exit goes through the main Activity's back handling, so that Activity's onBackPressed
        // decides what happens.
        mMainActivity.onBackPressed();
    }

    // 进入游戏
    public void onEnterMainGame(){

    }

    public void onBackPressed(CommonExitInterface exitInterface) {
        // By default exit is confirmed at once; exitInterface must not be null.
        exitInterface.onExitConfirm();
    }

    public void onPrivacyAgree() {

    }

    public boolean isInPermissionColdTime(){
        // True means no request is made now; checkAndRequestPermissions then takes the cold-time
        // branch. Subclasses can override this to decide when a new request is allowed.
        return true;
    }
    /**
     *
     *  检测和请求权限
     *
     **/
    public void checkAndRequestPermissions(Activity activity, PermissionInterface permissionInterface){
        Log.d(TAG, "权限检测");
        mPermissionInterface = permissionInterface;
        // Cleared on each call so only permissions still missing now are requested.
        mNeedRequestPMSList.clear();
        //检测读取设备号权限
        if(ContextCompat.checkSelfPermission(this,"android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add("android.permission.READ_PHONE_STATE");
        }
        //检测读写存储权限
        if(ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // Reads the flag from mAds, so onMainActivityCreated must have run first or this throws
        // NullPointerException.
        Log.d(TAG,"isFirstLaunch --- " + mAds.mIsFirstLaunch);
        //缺少权限且在请求权限冷却期之外
        if(mNeedRequestPMSList.size()!=0){
            if(!isInPermissionColdTime()){
                Log.d(TAG, "开始请求权限");
                //申请权限
                String[] permissions = new String[mNeedRequestPMSList.size()];
                mNeedRequestPMSList.toArray(permissions);
                // Request code 100 must match the check in onRequestPermissionsResult, or the
                // answer will not be forwarded.
                ActivityCompat.requestPermissions(activity,permissions,100);
                //更新请求权限时间
                saveRequestPermissionTimestamp();
                //回调处理 - 等待权限获取结果
                if (mPermissionInterface != null){
                    mPermissionInterface.onWaitPermissionsResult();
                }
            }else {
                Log.d(TAG,"权限都有了");
                //回调处理 - 已经获取所有权限或者在请求冷却期中间
                if (mPermissionInterface != null){
                    mPermissionInterface.onAlreadyGetAllPermissionsOrInColdTime();
                }
            }
        }
        else{
            Log.d(TAG,"权限都有了");
            //回调处理 - 已经获取所有权限或者在请求冷却期中间
            if (mPermissionInterface != null){
                mPermissionInterface.onAlreadyGetAllPermissionsOrInColdTime();
            }
        }
    }

    /*
      获取权限结果回调
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        Log.d(TAG, "权限获取结果: code " + requestCode);
        //回调处理
        if(requestCode == 100 && mPermissionInterface != null){
            // Results are forwarded only for code 100 and only when a callback was given; other
            // results are logged and dropped.
            mPermissionInterface.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    public void saveRequestPermissionTimestamp(){
        // Stores wall-clock milliseconds as a decimal string under
        // last_request_permission_timestamp for later cold-time checks.
        HFLocalStorage.setItem("last_request_permission_timestamp",String.valueOf(System.currentTimeMillis()));
    }

    /**
     *  展示给玩家的引导提示，提示需要获取权限
     */
    protected void showPermissionTip() {
        // 创建布局控件
        RelativeLayout.LayoutParams contentViewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT in both directions the centering rules only matter if the inflated
        // layout is smaller than its parent.
        contentViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // 加载弹窗
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its layout params come from contentViewParam when it is
        // added.
        permissionTip = inflater.inflate(R.layout.permission_tip, null);
        // addContentView layers the tip over the existing content instead of replacing it.
        mMainActivity.addContentView(permissionTip, contentViewParam); // 加到界面上
    }

    protected void hidePermissionTip(){
        if (permissionTip != null){
            // GONE hides the tip but leaves it attached to the Activity's views.
            permissionTip.setVisibility(View.GONE);
        }
    }

    public void openPrivacy(){
        Log.d(TAG, "CommonApp OpenPrivacy");
        // Hands the main Activity to PrivacyMgr.init; closePrivacy calls PrivacyMgr.close with no
        // Activity.
        PrivacyMgr.init(mMainActivity);
    }

    public void closePrivacy(){
        PrivacyMgr.close();
    }
}
