package com.zalravia.common.audio;


/** One audio for AudioPlayer: where it is, whether it is a local (cached) file, and its titles. */
public class AudioModel {
    public String audioUrl;
    public int duration;
    public String imgUrl;
    public String title;
    public String subTitle;
    public boolean isCache;
}
