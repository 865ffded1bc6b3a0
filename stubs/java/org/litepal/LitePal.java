// Stand-in for LitePal (org.litepal, not served by any registry here): a small object store over
// android.database.sqlite. Each model class gets a table made from its fields (see crud.ModelTable),
// created when the class is first used; condition values are always bound as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.ModelTable;

import java.util.HashMap;
import java.util.Map;

public class LitePal {
    private static Context context;
    private static LitePalDB current;
    private static final Map<String, SQLiteOpenHelper> helpers = new HashMap<>();

    /** Before use(...) the models live in the default database "litepal". */
    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        for (SQLiteOpenHelper helper : helpers.values()) {
            helper.close();
        }
        helpers.clear();
        current = new LitePalDB("litepal", 1);
    }

    /** Switches every later call to the given database (one file per name). */
    public static synchronized void use(LitePalDB litePalDB) {
        current = litePalDB;
    }

    /** The current database, with the tables of its listed classes in place. */
    public static SQLiteDatabase getDatabase() {
        LitePalDB db;
        SQLiteOpenHelper helper;
        synchronized (LitePal.class) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            db = current;
            String file = db.getDbName().endsWith(".db") ? db.getDbName() : db.getDbName() + ".db";
            helper = helpers.get(file);
            if (helper == null) {
                helper = new SQLiteOpenHelper(context, file, null, db.getVersion()) {
                    @Override
                    public void onCreate(SQLiteDatabase database) {
                        // tables are made by ModelTable when a class is first used
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                        // new fields become columns when the class is next used
                    }
                };
                helpers.put(file, helper);
            }
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        for (String className : db.getClassNames()) {
            try {
                ModelTable.of(Class.forName(className, true, LitePal.class.getClassLoader())).ensure(database);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("model class not found: " + className, e);
            }
        }
        return database;
    }

    /** "condition with ?", values... */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching "condition with ?", values... (all rows when none is given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = ModelTable.open(modelClass);
        return table.execute(db, "DELETE FROM " + ModelTable.quote(table.name), new Object[0], conditions);
    }

    /** Sets the given columns on the rows matching "condition with ?", values... */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = ModelTable.open(modelClass);
        if (values.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(ModelTable.quote(table.name)).append(" SET ");
        Object[] bound = new Object[values.size()];
        int i = 0;
        for (String key : values.keySet()) {
            sql.append(i == 0 ? "" : ", ").append(ModelTable.quote(key)).append(" = ?");
            bound[i++] = values.get(key);
        }
        return table.execute(db, sql.toString(), bound, conditions);
    }
}
