// Stand-in for LitePal (org.litepal.FluentQuery): a query built by LitePal.where(...).order(...), run by find/findFirst.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** SQL order-by text, e.g. "updateTime desc". */
    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, conditions, order, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.query(modelClass, conditions, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
