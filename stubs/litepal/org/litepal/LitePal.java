// Stand-in for LitePal (not the real library): static entry point over one SQLite database, a table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Keeps model objects (subclasses of {@link LitePalSupport}) in the database "litepal.db". Each
 * model class gets a table named after the class, created on first use from its fields: the
 * field "id" (or a hidden one) is the row id, int/long/short/boolean fields are INTEGER,
 * float/double REAL and String TEXT; static and transient fields are left out.
 */
public class LitePal {

    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    /** Must be called once, from the Application, before any other call. */
    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
        }
        sTables.clear();
        // The name and version are fixed and both hooks are empty; LitePal takes them from
        // litepal.xml and alters tables when that version rises.
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** All rows of the class, in the order they were added. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null).find(modelClass);
    }

    /** conditions[0] is an SQL where clause with ? marks, the rest its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the row with the given id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows matching the optional where clause (all rows without one). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? copyArgs(conditions) : null;
        return db(modelClass).delete(table(modelClass), where, args);
    }

    static String[] copyArgs(String[] conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** The table of a model class. */
    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The database, with the class's table created if it is not there yet. */
    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (sHelper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = table(modelClass);
        // A table is created only when it is missing, so a field added later gets no column, and
        // fromCursor skips it.
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The persisted fields of the class and its superclasses below LitePalSupport, "id" excluded. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        // Other types, such as Date or byte[], which LitePal stores, are not persisted here.
        return t == String.class ? "TEXT" : null;
    }

    /** Puts the field values of a model into ContentValues. */
    public static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Builds a model from the current cursor row. */
    static <T> T fromCursor(Class<T> modelClass, Cursor cursor) throws Exception {
        java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        T model = ctor.newInstance();
        ((LitePalSupport) model).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : columns(modelClass)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(model, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(model, cursor.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(model, cursor.getShort(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, cursor.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(model, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(model, cursor.getDouble(i));
            } else {
                f.set(model, cursor.getString(i));
            }
        }
        return model;
    }
}
