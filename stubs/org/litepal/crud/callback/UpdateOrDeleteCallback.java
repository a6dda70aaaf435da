// Stand-in for LitePal (org.litepal.crud.callback.UpdateOrDeleteCallback): told the row count of an async update/delete.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
