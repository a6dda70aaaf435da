package com.zalravia.library_model.bean;

import java.io.Serializable;

/**
 * An exception the Flutter page reports: its message and stack track.
 */
public class FlutterExceptBean implements Serializable {
    private String error;
    private String track;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
