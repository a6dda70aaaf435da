package com.zalravia.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.zalravia.common.widget.video.manager.CustomManager;

/**
 * EmptyControlVideo for screens that keep several players apart: the play tag a screen gives it
 * ("readFollow", "spoken", ...) files it with CustomManager, which releases or drops all players
 * of one tag when that screen goes away.
 */
public class EmptyMultiControlVideo extends EmptyControlVideo {

    public EmptyMultiControlVideo(Context context) {
        super(context);
    }

    public EmptyMultiControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayTag(String playTag) {
        super.setPlayTag(playTag);
        CustomManager.addPlayer(playTag, this);
    }
}
