/*
 * Forwards each referrer to Unity by calling the sendAdwords method on the [Channel] game object.
 */
package app.util;

import app.referrer.ReferrerListener;

/**
 * Send referrer string to Unity.
 */
public final class AdwordsChannel implements ReferrerListener {

  @Override
  public void onReferrer(String referrer) {
    UnityBridge.sendUnityMessage("[Channel]", "sendAdwords", referrer);
  }

}
