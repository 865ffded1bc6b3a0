// Stand-in for LitePal's FluentQuery (org.litepal, not served by any registry here): the query that
// LitePal.where(...) starts; runs a SELECT on the model's table with the condition's values bound.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Sorts the rows by the given ORDER BY text, e.g. "last_learn_time desc". */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, false);
    }

    /** The first matching row, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, boolean first) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = ModelTable.open(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ModelTable.quote(table.name));
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            sql.append(" WHERE ").append(conditions[0]);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (first) {
            sql.append(" LIMIT 1");
        }
        String[] args = conditions == null || conditions.length < 2 ? new String[0]
                : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                rows.add(table.read(cursor, modelClass));
            }
        }
        return rows;
    }
}
