package com.zalravia.library_ijkplayer;

import android.content.Context;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * The platform-player variant of ijk's IMediaPlayer that AudioPlayer creates when it plays through
 * Android instead of ijk: ijk's AndroidMediaPlayer (getInternalMediaPlayer, setWakeMode), created
 * for the given context, which the platform player does not need until setWakeMode.
 */
public class AndroidMediaPlayer2 extends AndroidMediaPlayer {

    public AndroidMediaPlayer2(Context context) {
        super();
    }
}
