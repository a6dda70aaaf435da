/*
 * Turns wired-headset, Bluetooth-headset and becoming-noisy broadcasts into two callbacks: one for
 * connected and one for lost. The companion registers the same receiver instance with a separate
 * filter per event. onReceive then picks the branch by the action. Most states and unknown values
 * are only logged. One unregister call removes every filter the instance was registered with.
 */
package com.zalravia.common.receiver

import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.text.TextUtils
import android.util.Log

class HeadsetBroadcastReceiver(val callback: CallBack) : BroadcastReceiver() {

    private val tag = "HeadSetBR"
    interface CallBack {
        fun headsetConnect()
        fun headsetLost()
    }

    companion object {
        /**
         * The filter holds only the wired plug action; no register method here adds the Bluetooth
         * action.
         */
        fun registerHeadsetReceiver(
            context: Context,
            receiver: HeadsetBroadcastReceiver
        ) {
            val filter = IntentFilter()
            //带有耳机线的是这个
            filter.addAction(Intent.ACTION_HEADSET_PLUG)

            context.registerReceiver(receiver, filter)
        }

        /**
         * This fires just before output switches to the speaker, so the receiver reports it as a
         * lost headset.
         */
        fun registerAudioNosyReceiver(
            context: Context,
            receiver: HeadsetBroadcastReceiver
        ) {
            val filter = IntentFilter()
            //音频输出即将切换为外放时广播
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            context.registerReceiver(receiver, filter)
        }

        fun unRegisterReceiver(
            context: Context,
            receiver: HeadsetBroadcastReceiver?
        ) {
            // A null receiver is skipped; Android throws IllegalArgumentException if the receiver
            // was never registered.
            receiver?.let {
                context.unregisterReceiver(it)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // 获取Action
        val action = intent?.action

        // This branch runs only if the receiver was registered for the Bluetooth action some other
        // way.
        if (TextUtils.equals(action, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            // 连接状态
            val state = intent?.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1)
            when (state) {
                BluetoothHeadset.STATE_DISCONNECTED -> {
                    Log.d(tag, "蓝牙: 失去连接")
                    callback.headsetLost()
                }
                BluetoothHeadset.STATE_CONNECTING -> {
                    Log.d(tag, "蓝牙: 连接中...")
                }
                BluetoothHeadset.STATE_CONNECTED -> {
                    Log.d(tag, "蓝牙: 连接成功")
                    callback.headsetConnect()

                }
                BluetoothHeadset.STATE_DISCONNECTING -> {
                    Log.d(tag, "蓝牙: 失去连接中...")
                }
            }

        } else if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
            // 是否已经连接
            if (intent?.hasExtra("state") == true) {
                // Only 0 and 1 trigger callbacks; any other plug state is ignored.
                when (intent?.getIntExtra("state", 0)) {
                    0 -> {
                        // 未接入耳机
                        Log.d(tag, "插耳: 未接入耳机")
                        callback.headsetLost()
                    }
                    1 -> {
                        // 已经接入耳机
                        Log.d(tag, "插耳: 已经接入耳机")
                        callback.headsetConnect()
                    }
                }
            }
        } else if(TextUtils.equals(action,AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            //音频输出即将切换为外放时广播
            Log.d(tag, "断开连接")
            // The becoming-noisy broadcast carries no state, so every such broadcast counts as a
            // lost headset.
            callback.headsetLost()
        }
    }
}
