// Stand-in for LitePal (org.litepal.crud.LitePalSupport): base class of stored entities; save/update/updateAll write
// the entity's fields to its table.
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalStore;
import org.litepal.crud.async.SaveExecutor;

import java.util.Arrays;

public class LitePalSupport {

    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Set by the store when the row is written or read. */
    public void assignBaseObjId(long id) {
        this.baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this entity, or rewrites its row when it was saved or read before. False when the write failed. */
    public boolean save() {
        try {
            LitePalStore.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** save() off the main thread; the executor tells its listener the result. */
    public SaveExecutor saveAsync() {
        return SaveExecutor.submit(this::save);
    }

    /** Writes the fields not holding their default value into the row with this id; returns rows affected. */
    public int update(long id) {
        return LitePalStore.update(this, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Writes the fields not holding their default value into every row matching the conditions. */
    public int updateAll(String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePalStore.update(this, where, args);
    }
}
