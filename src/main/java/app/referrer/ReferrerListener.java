/*
 * A one-method callback, so a lambda can serve as the listener.
 */
package app.referrer;

/**
 * Receives the install referrer that ReferrerManager found and saved.
 */
public interface ReferrerListener {

  void onReferrer(String referrer);

}
