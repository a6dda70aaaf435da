// Stand-in for LitePal (org.litepal.LitePal): static entry points to find and delete entity rows stored in SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.List;

public class LitePal {

    /** Gives LitePal its Context; without it the running application's is used. */
    public static void initialize(Context context) {
        LitePalStore.setContext(context);
    }

    /** conditions: a where clause with ? placeholders, then its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.query(modelClass, null, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return UpdateOrDeleteExecutor.submit(() -> deleteAll(modelClass, conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.deleteById(modelClass, id);
    }
}
