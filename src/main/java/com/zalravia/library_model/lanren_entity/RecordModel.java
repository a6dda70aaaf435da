package com.zalravia.library_model.lanren_entity;

import java.io.Serializable;

/**
 * A voice recording attached to a question: its local path (path_own) and its length in seconds as
 * text (time_total). clicked marks the row that is playing, pause a paused playback.
 */
public class RecordModel implements Serializable {
    private String path_own;
    private String time_total;
    private transient boolean clicked;
    private transient boolean pause;

    public RecordModel() {
    }

    public RecordModel(String path_own, String time_total) {
        this.path_own = path_own;
        this.time_total = time_total;
    }

    public String getPath_own() {
        return path_own;
    }

    public void setPath_own(String path_own) {
        this.path_own = path_own;
    }

    public String getTime_total() {
        return time_total;
    }

    public void setTime_total(String time_total) {
        this.time_total = time_total;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
