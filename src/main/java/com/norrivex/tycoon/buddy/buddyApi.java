/*
 * Exposes a shared bridge of buddy_-prefixed methods through which the game reads device, app and
 * network facts and asks for native actions. Many of these calls forward to UnityBridge,
 * EventTracker or SettingsUtils. init must run first: it stores the activity and its application
 * context, checks the package name, initialises AppBridge, reports the CPU architecture and
 * creates the network receiver. The query and event methods use the stored activity, and the UI
 * actions post launch tasks to that activity's UI thread.
 */
package com.norrivex.tycoon.buddy;

import app.launch.LaunchIntentTask;
import app.launch.OpenStoreTask;
import app.launch.OpenUrlTask;
import app.launch.UpdateTask;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.util.AnalyticsEvents;
import app.util.AppBridge;
import app.util.AppUtils;
import app.util.EventTracker;
import app.util.SettingsUtils;
import app.util.UnityBridge;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class buddyApi {
    /**
     * Path segment placed between the external storage root and the package name in
     * buddy_obbExist. Its leading and trailing slashes supply both path separators.
     */
    public static final String EXP_PATH = "/Android/obb/";
    /**
     * Created eagerly, but its activity and context fields stay null until init runs.
     */
    public static buddyApi Instance = new buddyApi();
    public Activity mActivity;
    public Context mContext;
    /**
     * Created by init from the stored activity and kept as a field on the shared instance.
     */
    public NetworkChangedReceiver networkChangedReceiver;

    public String buddy_umid() {
        return "";
    }

    public String buddy_imsi() {
        return "";
    }

    public String buddy_aid() {
        return UnityBridge.getAndroidId();
    }

    //拷贝文本到剪贴板上面
    public void buddy_copy(String text, String toast) {
        UnityBridge.copyToClipboard(text, toast);
    }

    /**
     * 判断是否安装了指定包名的应用程序
     *
     * @param packageName 包名
     * @return 是否安装
     */
    public boolean buddy_checkAppInstalled(String packageName) {
        return UnityBridge.hasLaunchIntent(packageName);
    }


    //直接判断网络是否可用
    public boolean buddy_isNetworkAvailable() {
        // Passes the stored activity, so before init the activity argument given to AppUtils is
        // null.
        return AppUtils.isNetworkAvailable(mActivity);
    }

    //是否使用了VPN
    public boolean buddy_isVPN() {
        return UnityBridge.isVpnConnected();
    }

    public boolean buddy_isProxy() {
        return UnityBridge.isProxy();
    }

    public boolean buddy_isRoot() {
        return UnityBridge.isRoot();
    }


    /**
     * Reads the package name from the stored activity, so init must already have set it.
     */
    public String buddy_pg() {
        return mActivity.getPackageName();
    }

    public String buddy_ver() {
        return UnityBridge.getVersionName();
    }

    public String buddy_channel() {
        return UnityBridge.channel();
    }

    public String buddy_lang() {
        return UnityBridge.getLocale();
    }

    public int buddy_ver_code() {
        return UnityBridge.getVersionCode();
    }

    public String buddy_dev_fac() {
        return UnityBridge.getManufacturer();
    }

    public String buddy_dev_model() {
        return UnityBridge.getModel();
    }

    public String buddy_network() {
        return UnityBridge.getNetworkType();
    }

    public int buddy_sdk_int() {
        return UnityBridge.getSdkVersion();
    }

    public String buddy_os_ver() {
        return UnityBridge.getOsVersion();
    }

    public String buddy_hash() {
        return UnityBridge.hash();
    }

    public boolean buddy_debug() {
        return UnityBridge.isDebug();
    }

    /**
     * 返回当前语言环境的国家代码
     */
    public String buddy_getCountry() {
        // Returns the marker string before init or when the configuration has no locale. For a
        // locale such as en_US it returns US, and for a language-only locale it returns an empty
        // string.
        if (mActivity == null) return "UNKNOW";
        Locale locale = mActivity.getResources().getConfiguration().locale;
        if (locale == null) return "UNKNOW";
        return locale.getCountry();
    }

    public String buddy_idfa() {
        // Returns an empty string before init. Otherwise it reads the preference stored under
        // AppBridge.idfaKey, with an empty string as the default.
        if (mActivity == null) return "";
        return SettingsUtils.getStringPref(mActivity, AppBridge.idfaKey, "");
    }

    public void buddy_sendUID(String uid) {

    }

    public void buddy_onProfileSignIn(String uid) {

    }

    public void buddy_clickInAppBuyBtn(String productId) {

    }

    public void buddy_share(String content) {

    }

    /**
     * Only posts an OpenUrlTask to the UI thread. If init has not set an activity, the request is
     * dropped without any signal.
     */
    public void buddy_openWebPage(final String url) {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new OpenUrlTask(this, url));
    }

    /**
     * Uses the same UI-thread posting as buddy_openWebPage, but with a LaunchIntentTask.
     */
    public void buddy_openAppInGooglePlayByPg(final String url) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new LaunchIntentTask(this, url));
        }
    }

    /**
     * Uses the same guarded posting as buddy_openWebPage, but with an OpenStoreTask.
     */
    public void buddy_openApp(final String url) {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new OpenStoreTask(this, url));
    }

    public void buddy_feedback(String content) {

    }

    public void buddy_toast(String content) {
        UnityBridge.showToastOnUiThread(content);
    }

    /**
     * Needs init to have run first, because it posts the UpdateTask directly on the stored
     * activity's UI thread.
     */
    public void buddy_updateApp(final String url) {
        mActivity.runOnUiThread(new UpdateTask(this, url));
    }

    public void buddy_showBannerAdView() {

    }

    public void buddy_showCenterBannerAdView() {

    }

    public void buddy_hideBannerAdView() {

    }

    public void buddy_hideCenterBannerAdView() {

    }

    public void buddy_openIronsource() {

    }

    public void buddy_openFyber() {

    }

    public void buddy_openTayjor() {

    }

    public void buddy_hideSplashPage() {

    }

    public void buddy_showVideoAd() {

    }

    public void buddy_showInterstitialAd() {

    }

    public void buddy_setPlayerLevel(int level) {

    }

    /**
     * Each event method forwards to EventTracker and passes the stored activity as the context.
     */
    public void buddy_onEvent(String event) {
        EventTracker.onEvent(mActivity, event);
    }

    public void buddy_onEventParam(String event, String param) {
        EventTracker.onEvent(mActivity, event, param);
    }

    public void buddy_onEventValue(String event, int value) {
        // Sends the integer as the event value and passes null in the third argument.
        EventTracker.onEventValue(mActivity, event, null, value);
    }

    public void buddy_onAppsFlyerEvent(String event, String value) {

    }

    public void buddy_onEvent(String event, Map<String, String> params) {
        EventTracker.onEvent(mActivity, event, params);
    }

    public void buddy_startLevel(String level) {

    }

    public void buddy_finishLevel(String level) {

    }

    public void buddy_failLevel(String failedLevelId) {

    }


    public boolean buddy_isPreLoadIntersititialAd() {
        return true;
    }

    public boolean buddy_isPreLoadVideoAdSuccess() {
        return true;
    }

    public String buddy_getAdWords() {
        // Reads the referrer stored under AppBridge.adwordsReferrerKey. buddy_clearAdWords
        // overwrites that value with an empty string instead of removing the key.
        return SettingsUtils.getStringPref(mActivity, AppBridge.adwordsReferrerKey, "");
    }

    public void buddy_setAdLimitConfig(final String config) {

    }

    public void buddy_clearAdWords() {
        SettingsUtils.setStringPref(mActivity, AppBridge.adwordsReferrerKey, "");
    }

    public void buddy_setAdConfig(String config) {

    }

    public void buddy_directorInitSuccess() {

    }

    public void buddy_preLoadInterstitialAd(String tag) {
    }

    public void buddy_preLoadVideoAd() {
    }

    public void buddy_setIntstitlAdInterval(int delayTime) {
    }

    /**
     * True only when the OBB directory exists and lists at least one entry. For example, root
     * /storage/emulated/0 and package com.norrivex.tycoon.buddy give
     * /storage/emulated/0/Android/obb/com.norrivex.tycoon.buddy. Unmounted storage, a missing
     * directory or a null listing gives false. Expects init to have run.
     */
    private boolean buddy_obbExist() {
        String packName = mActivity.getPackageName();
        boolean bMainFile = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File root = Environment.getExternalStorageDirectory();
            File expPath = new File(root.toString() + EXP_PATH + packName);
            if (expPath.exists()) {
                File[] fileList = expPath.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (int i = 0; i < fileList.length; i++) {
                        // Any single entry in the directory sets the flag. The entries' names and
                        // types are not checked.
                        bMainFile = true;
                    }
                }
            }
        }
        return bMainFile;
    }

    public boolean buddy_firebaseIsLogin() {
        return true;
    }

    public void buddy_googleLogin() {

    }

    public void buddy_accountKitTokenCheck() {

    }

    public void buddy_facebookLogin() {
    }

    public void buddy_firebaseSignOut() {
    }

    public String buddy_getFirebaseToken() {
        // Reads the token stored under AppBridge.firebaseTokenKey, and returns an empty string
        // when none was saved.
        return SettingsUtils.getStringPref(mActivity, AppBridge.firebaseTokenKey, "");
    }

    public void buddy_queryPurchaseHistory() {
    }

    public void buddy_clickSubscribeBtn() {

    }

    public void buddy_clickSubscribeBtn(String productId) {

    }

    public void buddy_vibrate() {

    }

    public void buddy_virateCancel() {

    }

    public void buddy_onFBEvent() {

    }

    public void buddy_onFBEvent(String productId, String currency) {

    }

    public void buddy_onFBEvent(String productId, double price) {

    }

    public void buddy_onFBEvent(String productId, double price, String currency) {

    }

    /**
     * 广播接收器，用于监听网络状态。
     */
    private void initNetWork() {
        // Builds the receiver from the activity that init has just stored. This runs as the last
        // step of init.
        networkChangedReceiver = new NetworkChangedReceiver(mActivity);
    }

    private void statisticsOsArch() {
        // Defaults to 32. API levels below Lollipop, which lack SUPPORTED_64_BIT_ABIS, therefore
        // report 32.
        String osArch = "32";
        try {
            // Checks the ABIs the device supports, not the ABI the current process runs under.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                osArch = "64";
            }
        } catch (Exception e) {
            // Any exception while reading the ABI list reports "error" instead of a width.
            osArch = "error";
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            // The event value joins the width and the model: 64 and the model Pixel 6 give
            // "64_Pixel 6". No event is sent when the model string is empty.
            EventTracker.onEvent(mActivity, AnalyticsEvents.osArch, osArch + "_" + Build.MODEL);
        }
    }

    /**
     * 初始化
     *
     * @param activity 当前 Activity
     */
    public void init(Activity activity) {
        // A null activity returns before any field is set, so any earlier state stays unchanged.
        if (activity == null) return;
        mActivity = activity;
        final String packName = "com.norrivex.tycoon.buddy.lib";
        // Passes only when the app package is a prefix of the literal. "com.norrivex.tycoon.buddy"
        // passes and "com.other.game" throws. mActivity is already set when it throws.
        if (!packName.startsWith(mActivity.getPackageName())) {
            throw new IllegalStateException(String.format("please change AndroidModule package name to %s.lib !",
                    mActivity.getPackageName()));
        }
        // The context is taken only after the package check passes. The remaining steps then run
        // in order: bridge setup, the architecture event, and finally the network receiver.
        mContext = mActivity.getApplicationContext();
        AppBridge.init(mActivity);
        statisticsOsArch();
        initNetWork();
    }

    /**
     * 初始化
     */
    public void init() {
        // Uses whatever activity UnityBridge reports. If that activity is null, the inner init
        // returns without changing anything.
        this.init(UnityBridge.getUnityActivity());
    }

}
