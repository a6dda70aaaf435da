package com.zalravia.library_model.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: status ("1001" on success), message, the payload in
 * datas, and the server's timestamp and sign.
 */
public class CommonResponse<T> implements Serializable {
    public static final String STATUS_SUCCESS = "1001";

    public String status;
    public String message;
    public T datas;
    public String timestamp;
    public String sign;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    /**
     * Only status "1001" means the request succeeded.
     */
    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }
}
