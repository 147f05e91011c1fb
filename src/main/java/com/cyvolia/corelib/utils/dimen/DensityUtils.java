/*
 * Converts between dp and px with the density of the application's resources, falling back to the
 * system resources when no application context is configured.
 */
package com.cyvolia.corelib.utils.dimen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cyvolia.corelib.app.Configurator;

/**
 * dp/px conversion with the application's display metrics (the system's before configuration).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    static DisplayMetrics metrics() {
        Context context = Configurator.getApplicationContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }
}
