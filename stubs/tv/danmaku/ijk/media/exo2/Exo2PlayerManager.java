// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2.Exo2PlayerManager): names the ExoPlayer kernel
// for PlayerFactory; the stand-in players here all run on the clock model of the IjkMediaPlayer stand-in.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
