/*
 * Plain LitePal record: each private field below becomes a column, and the getters and setters are
 * the only way other code reads or fills it. A row pairs the remote addresses of a program's media
 * and lyric files with the local paths they were saved to. It also keeps the course and unit
 * labels needed to list the program without the network. Saving, finding and deleting go through
 * LitePalSupport and LitePal, for example DataBaseFactory.findData or deleteData with this class.
 */
package com.zalravia.library_model.db;

import org.litepal.crud.LitePalSupport;

/**
 * A downloaded (or requested) interest-lesson program: its unit, its media and lyric resources and
 * where they were saved locally; one row per unit and user.
 */
public class ProgramInfoTable extends LitePalSupport {
    /**
     * User number the row belongs to; the table holds rows of every user, so a query meant for one
     * user has to filter on this column.
     */
    private String userNo;
    private String courseNo;
    private String courseTitle;
    private String courseCoverPic;
    private String unitNo;
    private int unitNum;
    private String unitTitle;
    /**
     * Int columns read 0 when never set; LitePal's update skips fields holding their default
     * value, so writing 0 back to an existing row takes setToDefault.
     */
    private int resourceType;
    /**
     * Remote address of the media file; mediaFilePath holds the local copy's path and stays null
     * until it is set.
     */
    private String resourceUrl;
    private int resourceSize;
    private int resourceLength;
    /**
     * Remote lyric address, paired with lrcFilePath for the local copy in the same way resourceUrl
     * pairs with mediaFilePath.
     */
    private String lrcUrl;
    private String lrcFilePath;
    private String mediaFilePath;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCoverPic() {
        return courseCoverPic;
    }

    public void setCourseCoverPic(String courseCoverPic) {
        this.courseCoverPic = courseCoverPic;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(int resourceSize) {
        this.resourceSize = resourceSize;
    }

    public int getResourceLength() {
        return resourceLength;
    }

    public void setResourceLength(int resourceLength) {
        this.resourceLength = resourceLength;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getLrcFilePath() {
        return lrcFilePath;
    }

    public void setLrcFilePath(String lrcFilePath) {
        this.lrcFilePath = lrcFilePath;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }
}
