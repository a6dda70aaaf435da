/*
 * Plays short raw cue sounds around recording and plays back saved recordings. Each cue method
 * creates a MediaPlayer and starts it. Its follow-up work runs in the completion listener, after
 * that player is stopped, reset and released, so the follow-up always comes after the cue ends.
 * The actual recording goes through SkEgnManager: one startRecord overload starts it after the
 * cue, and one stopRecord overload stops it before the cue.
 */
package com.zalravia.fanzhuan.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import java.io.File
import java.io.IOException

object RecordUtils {


  /**
   * 开始录音
   */
  fun startRecord(
    context: Context, recordFileName: String, text: String,
    recorderListener: OnRecorderListener? = null
  ) {
    val mp = MediaPlayer.create(context, R.raw.action_up)
    // The directory is created and SkEgnManager.startRecord is called only once the cue has
    // finished, so the cue ends before recording begins.
    mp.setOnCompletionListener { mp ->
      mp.stop()
      mp.reset()
      mp.release()
      // 设置录音文件保存路径（根据应用需求设置）
      val path = FileUtil.getAppRecordFileDir(context)
      val file =
        File(path)
      if (!file.exists()) {
        file.mkdirs()
      }
      // 开始录音(一定要设置录音名称)
      val settings = RecordSetting("sent.eval", text)
      settings.recordFilePath = path
      settings.recordName = recordFileName
      settings.audioType = "mp3"
      SkEgnManager.getInstance(context).startRecord(settings, recorderListener) //开始录音
    }
    mp.start()
  }

  /**
   * 开始录音
   */
  fun startRecord(context: Context, playComplete: () -> Unit = {}) {
    // Plays only the start cue; the caller does its own work in playComplete.
    val mp = MediaPlayer.create(context, R.raw.action_up)
    mp.setOnCompletionListener { mp ->
      mp.stop()
      mp.reset()
      mp.release()
      playComplete()
    }
    mp.start()
  }

  /**
   * 结束录音
   */
  fun stopRecord(context: Context, stopComplete: () -> Unit = {}) {
    // Plays only the stop cue and leaves stopping any recording to stopComplete.
    val mp = MediaPlayer.create(context, R.raw.action_down)
    mp.setOnCompletionListener { mp ->
      mp.stop()
      mp.reset()
      mp.release()
      stopComplete()
    }
    mp.start()
  }

  /**
   * 结束录音
   */
  fun stopRecord(context: Context) {
    // Recording is stopped before the stop cue plays; when the cue ends, the listener only frees
    // the player.
    SkEgnManager.getInstance(context).stopRecord()
    val mp = MediaPlayer.create(context, R.raw.action_down)
    mp.setOnCompletionListener { mp ->
      mp.stop()
      mp.reset()
      mp.release()
    }
    mp.start()
  }


  /**
   * 回放录音
   * @param filePath String
   */
  @Throws(IOException::class)
  fun playback(filePath: String) {
    // A missing file only shows a toast; nothing is thrown in that case.
    if (FileUtil.fileIsExists(filePath)) {
      val player = MediaPlayer()
      // Playback starts from the prepared listener. The completion and error listeners both stop
      // the player if it is still playing, then reset and release it. The error listener returns
      // true so the error counts as handled.
      player.setOnPreparedListener { mp -> mp.start() }
      player.setOnCompletionListener { mp ->
        if (mp.isPlaying) {
          mp.stop()
        }
        mp.reset()
        mp.release()
      }
      player.setOnErrorListener { mp, what, extra ->
        if (mp.isPlaying) {
          mp.stop()
        }
        mp.reset()
        mp.release()
        true
      }
      player.setAudioAttributes(
        AudioAttributes.Builder()
          .setLegacyStreamType(AudioManager.STREAM_MUSIC)
          .build()
      )
      // 设置播放的音频文件
      try {
        player.setDataSource(filePath)
        // setDataSource and prepare can throw IOException, which reaches the caller as declared.
        player.prepare()
      } catch (e: Exception) {
        player.reset()
        player.release()
        throw e
      }
    } else {
      showToast("录音文件不存在")
    }
  }
}
