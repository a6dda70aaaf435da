// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.player.IPlayerManager): marks a player kernel class.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
