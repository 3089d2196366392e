/*
 * Holds analytics event names as string constants. The ad SDK names and os_arch are non-final, so
 * any code can reassign them at runtime. The launcher, push, utm and new-user names are final.
 */
package app.util;

public class AnalyticsEvents {

  public static String bannerSdkRequest = "banner_sdk_request";
  public static String videoSdkImpression = "video_sdk_impression";
  public static String interstitialSdkClick = "interstitial_sdk_click";
  public static String bannerSdkImpression = "banner_sdk_impression";
  public static final String launcherTime = "launcher_time";
  public static final String initLauncherPage = "init_launcher_page";
  public static final String pushClick = "push_click";
  public static final String pushReceiver = "push_receiver";
  /**
   * Event name ReferrerManager uses when reporting the parsed utm parameters.
   */
  public static final String utmEvent = "utm";
  public static String videoSdkClick = "video_sdk_click";
  public static String interstitialSdkRequest = "interstitial_sdk_request";
  public static String videoSdkRequest = "video_sdk_request";
  public static String interstitialSdkImpression = "interstitial_sdk_impression";
  public static String videoSdkRewarded = "video_sdk_rewarded";
  public static String bannerSdkClick = "banner_sdk_click";
  public static String osArch = "os_arch";
  public static final String newUserOnResume = "new_user_onResume";
  public static final String newUserInitLauncherPage = "new_user_init_launcher_page";
}
