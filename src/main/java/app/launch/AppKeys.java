/*
 * Holds one public app key as a compile-time string constant.
 */
package app.launch;

public class AppKeys {

  public static final String appKey = "YOUR_APP_KEY";

}
