// Stand-in for LitePal (not the real library): the query built by LitePal.where(..).
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** A where clause waiting for the model class to read. */
public class FluentQuery {

    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** The matching rows, in the order they were added. */
    public <T> List<T> find(Class<T> modelClass) {
        // LitePal's query also has order, limit and offset; this stub offers only find.
        boolean hasWhere = mConditions != null && mConditions.length > 0;
        Cursor cursor = LitePal.db(modelClass).query(LitePal.table(modelClass), null,
                hasWhere ? mConditions[0] : null,
                hasWhere && mConditions.length > 1 ? LitePal.copyArgs(mConditions) : null,
                null, null, "id");
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add(LitePal.fromCursor(modelClass, cursor));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
