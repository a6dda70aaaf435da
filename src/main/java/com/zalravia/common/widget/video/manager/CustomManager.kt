/*
 * Keeps the EmptyMultiControlVideo players of each play tag, so a screen can release all of its
 * players (releaseAllVideos) or just forget them (removeManager) without touching those of other
 * screens.
 */
package com.zalravia.common.widget.video.manager

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.lang.ref.WeakReference

object CustomManager {

    private val players = HashMap<String, MutableList<WeakReference<StandardGSYVideoPlayer>>>()

    @JvmStatic
    fun addPlayer(key: String?, player: StandardGSYVideoPlayer) {
        if (key == null) return
        val list = players.getOrPut(key) { ArrayList() }
        list.removeAll { it.get() == null || it.get() === player }
        list.add(WeakReference(player))
    }

    /** Releases every player of the tag and forgets them. */
    @JvmStatic
    fun releaseAllVideos(key: String) {
        players.remove(key)?.forEach { it.get()?.release() }
    }

    /** Forgets the players of the tag; they are left as they are. */
    @JvmStatic
    fun removeManager(key: String) {
        players.remove(key)
    }
}
