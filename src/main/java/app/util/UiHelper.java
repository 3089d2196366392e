/*
 * Shows feedback on an activity, either a short toast or a small loading dialog built entirely in
 * code. Both skip showing when the activity is finishing, or is destroyed on API levels that can
 * report it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class UiHelper {
   public static void showToast(Activity activity, String message) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can check only
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds a white rounded card with a spinner and a "Loading…" label and sizes the window to
     * 280 dp. It returns the dialog whether or not it was shown, and dismissing it is left to the
     * caller.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog showLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        params.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(params);
        // Padding, corner radius and text margin are raw pixels, unlike the window width converted
        // from dp below.
        layout.setPadding(16, 20, 16, 20);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8);
        background.setColor(Color.parseColor("#ffffff"));
        layout.setBackground(background);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(activity);
        // Weight 1.0 lets the label take the row width left over after the spinner.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = 24;
        textView.setLayoutParams(textParams);
        textView.setText("Loading…");

        layout.addView(progressBar);
        layout.addView(textView);

        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        assert window != null;

        WindowManager.LayoutParams lp = window.getAttributes();

        // Only the width is overridden; the height keeps whatever the window attributes already
        // hold.
        lp.width = SettingsUtils.dpToPx(activity, 280);

        window.setAttributes(lp);
        // A transparent window background lets the rounded white drawable show its corners instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Showing a dialog for a finishing or destroyed activity would fail to attach its window,
        // so the same checks as showToast guard show().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) dialog.show();
        } else {
            if (!activity.isFinishing()) dialog.show();
        }
        return dialog;
    }

}
