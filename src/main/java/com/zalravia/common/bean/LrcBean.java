package com.zalravia.common.bean;

import com.zalravia.common.widget.config.TransformMode;
import com.zalravia.library_model.db.ProgramInfoTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The subtitles of a lesson (from its lrc or srt file): the lines, the line being played with its
 * start and end time ("mm:ss:SSS" or "HH:mm:ss:SSS"), the file and the lesson they belong to.
 */
public class LrcBean implements Serializable {
    public List<MessageBean> list_message = new ArrayList<>();
    public int currentPosition;
    public String start_time;
    public String end_time;
    public String lrcFilePath;
    public ProgramInfoTable programInfo;
    public TransformMode transformMode;

    /** One subtitle line: its times and its English and Chinese text. */
    public static class MessageBean implements Serializable {
        public String time_start;
        public String time_end;
        public String english;
        public String chinese;
    }
}
