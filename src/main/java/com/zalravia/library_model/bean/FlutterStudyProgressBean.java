/*
 * A plain mutable holder. Each field is read and written only through its getter and setter pair,
 * with no checks or derived values. Because it implements Serializable, every field takes part in
 * Java serialization.
 */
package com.zalravia.library_model.bean;

import java.io.Serializable;

/**
 * The progress in a part the Flutter page reports: unit, part, key, the position reached and
 * whether the part is finished (isEnd 1).
 */
public class FlutterStudyProgressBean implements Serializable {
    private String unitNo;
    private String partNo;
    private String partKey;
    private Integer position;
    /**
     * position, isEnd and index are boxed Integers, so each stays null until set, and unboxing an
     * unset one into an int throws NullPointerException.
     */
    private Integer isEnd;
    private Integer index;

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

    public String getPartKey() {
        return partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Bean introspection accepts an is-prefixed getter only for boolean, so this Integer getter
     * and setEnd do not form a standard property.
     */
    public Integer isEnd() {
        return isEnd;
    }

    public void setEnd(Integer isEnd) {
        this.isEnd = isEnd;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
