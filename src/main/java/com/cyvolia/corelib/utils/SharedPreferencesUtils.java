/*
 * Stores and reads values in one private preferences file, opened through the configured
 * application context, so Configurator.withApplicationContext must run first. putData chooses the
 * editor method from the value's runtime class, and getData chooses the getter from the default's
 * class, so writer and reader must agree on the type. Objects are stored through Java
 * serialization as Base64 text. Every write uses apply(), which commits to disk in the background.
 */
package com.cyvolia.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyvolia.corelib.app.Configurator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's one preferences file; values keep the type they were put with.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences() {
        return Configurator.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, including a String, Double or null, is stored as its String.valueOf
            // text; for example, 2.5d becomes "2.5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of the default, which is answered when the key is absent.
     */
    public static Object getData(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Integer) {
            // SharedPreferences throws ClassCastException if the key holds another type, for
            // example a value put as a String and read with an Integer default.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, or null, reads a string; a non-null default that is not a String
        // throws ClassCastException at this cast.
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Keeps a Serializable object as Base64 text.
     */
    public static void putObj(String key, Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes the serialized bytes before they are read. obj must be
        // Serializable, or writeObject throws NotSerializableException.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        preferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * The object put under the key, or null when there is none.
     */
    public static Object getObj(String key) throws IOException, ClassNotFoundException {
        String text = preferences().getString(key, null);
        if (text == null) {
            return null;
        }
        // The stored object's class must still be loadable and serialization-compatible, or
        // readObject throws.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        }
    }

    public static void clear() {
        // Removes every key in the file, including those written by putObj.
        preferences().edit().clear().apply();
    }
}
