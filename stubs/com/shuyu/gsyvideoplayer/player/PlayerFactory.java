// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.player.PlayerFactory): which player kernel GSYVideoManager
// uses. The stand-in keeps the choice; every kernel runs on the IjkMediaPlayer stand-in's clock model.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        PlayerFactory.playManager = playManager;
    }

    public static Class<? extends IPlayerManager> getPlayManager() {
        return playManager;
    }
}
