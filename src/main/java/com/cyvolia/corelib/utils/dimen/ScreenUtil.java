package com.cyvolia.corelib.utils.dimen;

import android.content.Context;

/**
 * Screen size in px; the forms without a Context use the application's display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        // Metrics are read on every call, so the values follow the current orientation.
        return DensityUtils.metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return DensityUtils.metrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
