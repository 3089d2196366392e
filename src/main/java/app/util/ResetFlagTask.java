/*
 * Sets ShareUtils.delayElapsed to true when run; ShareUtils posts it after a delay.
 */
package app.util;

public final class ResetFlagTask implements Runnable {

    @Override
    public void run() {
        ShareUtils.delayElapsed = true;
    }
}
