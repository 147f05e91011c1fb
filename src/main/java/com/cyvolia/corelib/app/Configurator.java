package com.cyvolia.corelib.app;

import android.content.Context;

import java.util.HashMap;

/**
 * The shared configuration, keyed by ConfigKeys; the Application fills it in at start.
 */
public final class Configurator {

    private static final HashMap<ConfigKeys, Object> CONFIGS = new HashMap<>();

    private Configurator() {
    }

    /**
     * The base that relative request paths are resolved against; it must end with "/".
     */
    public static void withApiHost(String host) {
        CONFIGS.put(ConfigKeys.API_HOST, host);
    }

    public static void withApplicationContext(Context context) {
        // Keeps the application context, not the one passed, so a passed Activity is not held for
        // the life of the process.
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        // CONFIG_READY becomes true only once the context is stored.
        CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(ConfigKeys key) {
        // The cast is unchecked: the caller's type must match what was put, or the assignment
        // fails with ClassCastException. An absent key answers null.
        return (T) CONFIGS.get(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }
}
