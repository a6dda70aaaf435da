package com.zalravia.library_model.eventbus;

/**
 * Tells the part list what the voice media service is doing: type 1 progress (position),
 * 2 play state (paly), 3 completed.
 */
public class EventRefreshVoiceMediaUI {
    private Integer type;
    private Boolean paly;
    private Integer position;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getPaly() {
        return paly;
    }

    public Boolean isPaly() {
        return paly;
    }

    public void setPaly(Boolean paly) {
        this.paly = paly;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
