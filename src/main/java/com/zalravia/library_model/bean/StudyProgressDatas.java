package com.zalravia.library_model.bean;

import java.io.Serializable;

/**
 * The answer of reporting a part as studied: whether the day's check-in (daka) is reached.
 */
public class StudyProgressDatas implements Serializable {
    private Integer dakaFlag;

    public Integer getDakaFlag() {
        return dakaFlag;
    }

    public void setDakaFlag(Integer dakaFlag) {
        this.dakaFlag = dakaFlag;
    }
}
