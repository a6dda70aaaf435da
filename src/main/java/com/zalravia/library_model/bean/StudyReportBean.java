/*
 * A mutable holder whose getter and setter pairs copy values in and out with no checks or
 * derivation. It implements Serializable, so all nine fields travel with it when it is serialized.
 */
package com.zalravia.library_model.bean;

import java.io.Serializable;

/**
 * The study report of a unit the Flutter page sends: score, words and sentences learnt, accuracy,
 * fluency and integrity, and whether the native report page is shown.
 */
public class StudyReportBean implements Serializable {
    private String unitNo;
    private String unitTitle;
    /**
     * The score and the three quality figures are boxed Double, and the two counts are boxed
     * Integer. Each is null until set, and unboxing an unset one throws NullPointerException.
     */
    private Double unitScore;
    private Integer learnWordNum;
    private Integer learnSentenceNum;
    private Double accuracy;
    private Double fluency;
    private Double integrity;
    /**
     * Unlike the other fields, this is a primitive boolean, so it reads false until set rather
     * than null.
     */
    private boolean showNativeReport;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public Double getUnitScore() {
        return unitScore;
    }

    public void setUnitScore(Double unitScore) {
        this.unitScore = unitScore;
    }

    public Integer getLearnWordNum() {
        return learnWordNum;
    }

    public void setLearnWordNum(Integer learnWordNum) {
        this.learnWordNum = learnWordNum;
    }

    public Integer getLearnSentenceNum() {
        return learnSentenceNum;
    }

    public void setLearnSentenceNum(Integer learnSentenceNum) {
        this.learnSentenceNum = learnSentenceNum;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public Double getFluency() {
        return fluency;
    }

    public void setFluency(Double fluency) {
        this.fluency = fluency;
    }

    public Double getIntegrity() {
        return integrity;
    }

    public void setIntegrity(Double integrity) {
        this.integrity = integrity;
    }

    /**
     * An is-prefixed getter on a primitive boolean makes showNativeReport a standard bean
     * property, paired with setShowNativeReport.
     */
    public boolean isShowNativeReport() {
        return showNativeReport;
    }

    public void setShowNativeReport(boolean showNativeReport) {
        this.showNativeReport = showNativeReport;
    }
}
