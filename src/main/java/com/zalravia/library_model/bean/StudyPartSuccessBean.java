/*
 * A mutable holder of seven fields, each exposed only by a getter and setter pair with no checks.
 * It implements Serializable, so all seven fields are written whenever the bean is serialized.
 */
package com.zalravia.library_model.bean;

import java.io.Serializable;

/**
 * A part the Flutter page reports as studied: unit, part, score, time spent, the keys studied, the
 * course type and the study report.
 */
public class StudyPartSuccessBean implements Serializable {
    private String unitNo;
    private String partNo;
    /**
     * Score and elapsed time are boxed Integers, so they stay null until set and must be checked
     * before they are unboxed.
     */
    private Integer partScore;
    private Integer partElapsedTime;
    private String partKey;
    private String courseType;
    /**
     * This field is typed Object, so it holds whatever the caller sets. Java serialization of the
     * bean throws NotSerializableException if that value is not itself Serializable.
     */
    private Object studyReportJson;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public Integer getPartScore() {
        return partScore;
    }

    public void setPartScore(Integer partScore) {
        this.partScore = partScore;
    }

    public Integer getPartElapsedTime() {
        return partElapsedTime;
    }

    public void setPartElapsedTime(Integer partElapsedTime) {
        this.partElapsedTime = partElapsedTime;
    }

    public String getPartKey() {
        return partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public Object getStudyReportJson() {
        return studyReportJson;
    }

    public void setStudyReportJson(Object studyReportJson) {
        this.studyReportJson = studyReportJson;
    }
}
