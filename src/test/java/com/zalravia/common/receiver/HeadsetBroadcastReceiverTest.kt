/*
 * Registers a HeadsetBroadcastReceiver through its static helper, sends the audio-becoming-noisy
 * broadcast and counts headsetLost calls. After the receiver is unregistered, the same broadcast
 * must leave the count unchanged.
 */
package com.zalravia.common.receiver

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HeadsetBroadcastReceiverTest {

    /** Job 84: registered as the lesson players do, unplugging (audio becoming noisy) reports a lost headset until unregistered. */
    @Test
    fun becomingNoisyReportsALostHeadsetUntilUnregistered() {
        val context = RuntimeEnvironment.getApplication()
        var lost = 0
        val receiver = HeadsetBroadcastReceiver(object : HeadsetBroadcastReceiver.CallBack {
            override fun headsetConnect() {}
            override fun headsetLost() { lost++ }
        })
        HeadsetBroadcastReceiver.registerAudioNosyReceiver(context, receiver)
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // Robolectric delivers broadcasts on the main looper, so the looper is idled before each
        // count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, lost)

        HeadsetBroadcastReceiver.unRegisterReceiver(context, receiver)
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        shadowOf(Looper.getMainLooper()).idle()
        // Still 1, because the unregistered receiver no longer gets the broadcast.
        assertEquals(1, lost)
    }
}
