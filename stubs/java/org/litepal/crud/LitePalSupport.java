// Stand-in for LitePal's LitePalSupport (org.litepal, not served by any registry here): the base of
// the saved beans; save() stores the bean's fields as a row of its class's table.
package org.litepal.crud;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    /** Row id once saved or read from the database, else 0. Transient, so Gson leaves it out. */
    transient long baseObjId;

    /** Inserts the bean, or updates its row when it was saved or read before; false on failure. */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            SQLiteDatabase db = ModelTable.open(getClass());
            if (baseObjId > 0 && table.update(db, this, false, ModelTable.quote(ModelTable.ID) + " = ?",
                    String.valueOf(baseObjId)) > 0) {
                return true;
            }
            baseObjId = table.insert(db, this);
            return baseObjId > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Writes the fields of this bean that hold a value other than their default (null, 0, false) to
     * every row matching "condition with ?", values...
     */
    public int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        return table.update(ModelTable.open(getClass()), this, true, conditions);
    }
}
