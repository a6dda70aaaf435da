// Stand-in for the stkouyu speech scorer (com.stkouyu.setting.RecordSetting): what to score (core type, reference
// text) and where the recording goes.
package com.stkouyu.setting;

public class RecordSetting {

    private final String coreType;
    private final String refText;
    private String recordFilePath;
    private String recordName;
    private String audioType = "aac";

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }

    /** The scoring engine that answers: here always the on-device one. */
    public String getCoreProvideType() {
        return "native";
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }
}
