/*
 * Posted by the listener's delayed retry; it reconnects by calling init again on the same manager
 * with the listener's application context.
 */
package app.launch;

/**
 * Task for re-trying to handle referrer.
 */
public class ReferrerRetryTask implements Runnable {

  public final ReferrerStateListener listener;

  public ReferrerRetryTask(ReferrerStateListener listener) {
    this.listener = listener;

  }

  @Override
  public void run() {
    listener.manager.init(listener.context.getApplicationContext());
  }

}
