// Part of the LitePal stand-in (org.litepal, not served by any registry here): maps a model class to
// its SQLite table. Table: the class name after the package, lower case ("jsonresourcebean_data" for a
// nested class); columns: the instance fields of String, integer, boolean and floating types (static,
// transient and other fields are left out) plus the row id "_id". Values are always bound.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ModelTable {
    /**
     * LitePal's own tables name their row id column "id" rather than "_id".
     */
    public static final String ID = "_id";

    private static final Map<Class<?>, ModelTable> tables = new HashMap<>();
    /** Tables known to exist with all their columns, per open database. */
    private static final Map<SQLiteDatabase, Set<String>> ready = new WeakHashMap<>();

    public final String name;
    private final List<Field> fields = new ArrayList<>();

    private ModelTable(Class<?> modelClass) {
        String className = modelClass.getName();
        name = className.substring(className.lastIndexOf('.') + 1).replace('$', '_').toLowerCase(Locale.ROOT);
        Set<String> seen = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String key = field.getName().toLowerCase(Locale.ROOT);
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || key.equals(ID) || !seen.add(key)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    public static ModelTable of(Class<?> modelClass) {
        synchronized (tables) {
            ModelTable table = tables.get(modelClass);
            if (table == null) {
                table = new ModelTable(modelClass);
                tables.put(modelClass, table);
            }
            return table;
        }
    }

    /** The current database, with this model's table in place. */
    public static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        of(modelClass).ensure(db);
        return db;
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * Fields of any other type get no column and are skipped, including fields that hold other
     * models or lists of them; LitePal also stores types such as java.util.Date and maps model
     * fields as associations between tables.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Creates the table, or adds the columns of fields it lacks, once per open database. */
    public void ensure(SQLiteDatabase db) {
        // Missing columns are added on the first use in each open database, whatever the database
        // version is, and columns of removed fields are kept; LitePal instead alters its tables
        // when the configured version rises, and it drops the columns of removed fields too.
        synchronized (ready) {
            Set<String> done = ready.get(db);
            if (done == null) {
                done = new HashSet<>();
                ready.put(db, done);
            }
            if (done.contains(name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                    .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> columns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            }
            for (Field field : fields) {
                if (!columns.contains(field.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(field.getName())
                            + ' ' + sqlType(field.getType()));
                }
            }
            done.add(name);
        }
    }

    /** Inserts the model's field values; returns the new row id. */
    long insert(SQLiteDatabase db, Object model) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(name));
        if (fields.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, get(fields.get(i), model));
            }
            return statement.executeInsert();
        }
    }

    /**
     * Writes the model's field values to the rows matching the conditions; with onlySet, only the
     * fields that hold something other than their type's default (null, 0, false).
     */
    int update(SQLiteDatabase db, Object model, boolean onlySet, String... conditions) {
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(name)).append(" SET ");
        List<Object> values = new ArrayList<>();
        for (Field field : fields) {
            Object value = get(field, model);
            if (onlySet && (value == null || Boolean.FALSE.equals(value)
                    || (value instanceof Number && ((Number) value).doubleValue() == 0))) {
                continue;
            }
            sql.append(values.isEmpty() ? "" : ", ").append(quote(field.getName())).append(" = ?");
            values.add(value);
        }
        if (values.isEmpty()) {
            return 0;
        }
        return execute(db, sql.toString(), values.toArray(), conditions);
    }

    /** Runs sql + " WHERE " + conditions[0], binding values and then conditions[1..]. */
    public int execute(SQLiteDatabase db, String sql, Object[] values, String... conditions) {
        boolean where = conditions != null && conditions.length > 0 && conditions[0] != null;
        try (SQLiteStatement statement = db.compileStatement(where ? sql + " WHERE " + conditions[0] : sql)) {
            int index = 1;
            for (Object value : values) {
                bind(statement, index++, value);
            }
            for (int i = 1; where && i < conditions.length; i++) {
                bind(statement, index++, conditions[i]);
            }
            return statement.executeUpdateDelete();
        }
    }

    /** A new model holding the cursor's current row. */
    public <T> T read(Cursor cursor, Class<T> modelClass) {
        T model;
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getFloat(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        }
        return model;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
