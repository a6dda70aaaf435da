// Stand-in for LitePal (org.litepal.crud.callback.SaveCallback): told whether an async save succeeded.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
