// Stand-in for LitePal (not the real library): base class of the models that save themselves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * A model saved in its class's table. The row id is kept in the subclass's own field "id"
 * (long, int or their boxes) when it declares one, else in a hidden field.
 */
public class LitePalSupport {

    private transient long baseObjId;

    /** Adds the object as a new row, or updates its row when it already has an id. */
    public boolean save() {
        SQLiteDatabase db = LitePal.db(getClass());
        String table = LitePal.table(getClass());
        ContentValues values = LitePal.toValues(this);
        long id = currentId();
        if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        if (id > 0) {
            values.put("id", id);
        }
        id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        assignId(id);
        return true;
    }

    private Field idField() {
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only a field named id is taken as the row id here, while LitePal also takes a
                // field named _id.
                if (f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private long currentId() {
        Field f = idField();
        if (f == null) {
            return baseObjId;
        }
        try {
            Object v = f.get(this);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the row id after an insert or a read. */
    public void assignId(long id) {
        baseObjId = id;
        Field f = idField();
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(this, (int) id);
            } else if (t == long.class || t == Long.class) {
                f.set(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
