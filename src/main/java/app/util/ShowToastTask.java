/*
 * Runnable that shows a short toast on AppBridge's main activity; UnityBridge posts it to the UI
 * thread with runOnUiThread.
 */
package app.util;

import android.widget.Toast;

public final class ShowToastTask implements Runnable {
    public final String message;

    public ShowToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(AppBridge.MAIN_ACTIVITY, message, Toast.LENGTH_SHORT).show();
    }
}
