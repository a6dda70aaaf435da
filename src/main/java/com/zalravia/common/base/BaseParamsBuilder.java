package com.zalravia.common.base;

/**
 * Options of one repository request (see BaseRepository.observeGo): whether a loading state is
 * posted and with which text, whether the request joins the owner's cancellable set, whether it
 * replaces (disposes) the previous request of the same repository, and how often it is retried.
 */
public class BaseParamsBuilder {
    private String loadingMessage = "加载中...";
    private boolean cancelNet = false;
    private boolean showDialog = false;
    private boolean dispose = false;
    private int retryCount = 0;

    public static BaseParamsBuilder build() {
        return new BaseParamsBuilder();
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public boolean isCancelNet() {
        return cancelNet;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isDispose() {
        return dispose;
    }

    /**
     * Cancel the previous request of the same repository before this one is sent.
     */
    public BaseParamsBuilder isDispose(boolean dispose) {
        this.dispose = dispose;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
