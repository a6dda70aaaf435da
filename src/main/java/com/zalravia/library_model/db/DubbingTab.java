package com.zalravia.library_model.db;

import org.litepal.crud.LitePalSupport;

/**
 * A dubbing record of one user (userId holds the user number) for one material and one dubbing
 * position.
 */
public class DubbingTab extends LitePalSupport {
    private String userId;
    private String materialNo;
    private int dubbingPosition;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public int getDubbingPosition() {
        return dubbingPosition;
    }

    public void setDubbingPosition(int dubbingPosition) {
        this.dubbingPosition = dubbingPosition;
    }
}
