package com.cyvolia.corelib.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of an activity's window.
 */
public class StatusBarUtils {

    /**
     * The light mode that statusBarLightMode reports when it applied dark icons.
     */
    public static final int LIGHT_MODE_SYSTEM = 3;

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect. setStatusBarColor needs API 21.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * A transparent status bar over content that reaches the top of the screen.
     */
    public static void setImage(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // OR keeps the existing flags. LAYOUT_FULLSCREEN lets content draw under the bar;
        // LAYOUT_STABLE keeps the insets constant.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * A white status bar with dark icons.
     */
    public static void setLight(Activity activity) {
        setColor(activity, Color.WHITE);
        // Below API 23 the mode is 0: the bar turns white but the icons stay as they were.
        setLightMode(activity, statusBarLightMode(activity));
    }

    /**
     * Dark status bar icons; answers the mode applied, 0 where the system has none.
     */
    public static int statusBarLightMode(Activity activity) {
        // Dark status bar icons exist only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        setLightMode(activity, LIGHT_MODE_SYSTEM);
        return LIGHT_MODE_SYSTEM;
    }

    public static void setLightMode(Activity activity, int mode) {
        if (mode == LIGHT_MODE_SYSTEM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the framework package; the height is 0 when the resource is
        // missing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
