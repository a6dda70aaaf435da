/*
 * LitePal record of a unit's unpacked resource package, found by unitNo, with getters and setters
 * as its only access; rows are stored and removed through LitePal or DataBaseFactory.
 */
package com.zalravia.library_model.db;

import org.litepal.crud.LitePalSupport;

/**
 * The downloaded resource package of a unit: where it was unzipped, its version, and whether its
 * videos are downloaded (downloadVideoState 1) or not (0).
 */
public class UnitCourseDownloadResource extends LitePalSupport {
    private String unitNo;
    private String saveDownloadResourcePath;
    /**
     * Kept as its own column, so the containing folder is known without splitting
     * saveDownloadResourcePath.
     */
    private String saveDownloadResourceParentPath;
    private int saveDownloadResourceVersion;
    /**
     * A newly built row holds 0 here until it is set to 1; LitePal's update skips fields at their
     * default value, so going back to 0 on a saved row needs setToDefault.
     */
    private int downloadVideoState;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getSaveDownloadResourcePath() {
        return saveDownloadResourcePath;
    }

    public void setSaveDownloadResourcePath(String saveDownloadResourcePath) {
        this.saveDownloadResourcePath = saveDownloadResourcePath;
    }

    public String getSaveDownloadResourceParentPath() {
        return saveDownloadResourceParentPath;
    }

    public void setSaveDownloadResourceParentPath(String saveDownloadResourceParentPath) {
        this.saveDownloadResourceParentPath = saveDownloadResourceParentPath;
    }

    public int getSaveDownloadResourceVersion() {
        return saveDownloadResourceVersion;
    }

    public void setSaveDownloadResourceVersion(int saveDownloadResourceVersion) {
        this.saveDownloadResourceVersion = saveDownloadResourceVersion;
    }

    public int getDownloadVideoState() {
        return downloadVideoState;
    }

    public void setDownloadVideoState(int downloadVideoState) {
        this.downloadVideoState = downloadVideoState;
    }
}
