/*
 * Builds a settings dialog that slides in from the right, with a playback-speed seek bar and two
 * tag rows: one for the interval between plays and one for the loop count. Each control starts
 * from the value stored in XKeyValue, or from VideoUtils.videoLoopCount for loops. The user's
 * choice is written back under the matching key. Speed and loop-count changes are also posted on
 * XEventBus, while the interval is only stored. All the wiring happens in initView.
 */
package com.zalravia.longvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.DialogVideoSettingBinding

/**
 * 描述: 视频设置弹窗
 */
class VideoSettingDialog(context: Context, theme: Int) :
    BaseDialog<DialogVideoSettingBinding>(context, theme, Gravity.END, BaseDialog.SCREEN_VERTICAL_FULLSCREEN, BaseDialog.AnimInType.RIGHT.type) {

    override fun initView() {
        val stringArray = context.resources.getStringArray(R.array.speeds)
        val intervalTimeArray = context.resources.getIntArray(R.array.interval_time)
        val loopCountArray = context.resources.getIntArray(R.array.loop_count)
        // Looks up the stored speed text in the speeds resource; a stored value that is not in the
        // array gives -1.
        val speedIndex = stringArray.indexOf(XKeyValue.getString("video_speed", "1.0"))
        // Maps the array index to a seek bar position: index 0 gives 6, index 2 gives 10, and a
        // missing value (-1) gives 4.
        viewBinding.seekSpeed.progress = (speedIndex * 2 + 6).toFloat()
        viewBinding.seekSpeed.setOnSeekChangeListener(object : OnSeekChangeListener {
            // Runs on every movement, so the stored speed and the posted event follow the thumb
            // continuously. thumbPosition is used directly as an index into the speeds array, so
            // the bar's tick count must not exceed the array's length.
            override fun onSeeking(seekParams: SeekParams) {
                XKeyValue.putString(
                    "video_speed",
                    stringArray[seekParams.thumbPosition]
                )
                //将速度设置发出
                XEventBus.post(
                    "video_change_speed",
                    stringArray[seekParams.thumbPosition]
                )
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }

        })
        // The default of 2 is used when nothing is stored; indexOf gives -1 if the stored value is
        // not one of the interval options.
        val defIntervalIndex =
            intervalTimeArray.indexOf(XKeyValue.getInt("video_interval_time", 2))
        var curIntervalIndex = defIntervalIndex
        viewBinding.tflInterval.adapter = object : TagAdapter<Int>(intervalTimeArray.toList()) {
            override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                val layoutInflater: View = LayoutInflater.from(context).inflate(
                    R.layout.tag_video_setting,
                    viewBinding.tflInterval,
                    false
                )
                val tvVideoSettingTag: AppCompatTextView =
                    layoutInflater.findViewById(R.id.tv_video_setting_tag)
                // Values up to 30 are shown as seconds, and 97, 98 and 99 get the fixed
                // sentence-length labels. Any other value above 30 keeps whatever text the tag
                // layout already has.
                if (t <= 30) {
                    tvVideoSettingTag.text = "$t" + "秒"
                } else {
                    when (t) {
                        97 -> {
                            tvVideoSettingTag.text = "0.5倍句长"
                        }
                        98 -> {
                            tvVideoSettingTag.text = "1.0倍句长"
                        }
                        99 -> {
                            tvVideoSettingTag.text = "1.5倍句长"
                        }
                    }
                }
                return layoutInflater
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // Compares against the index of the currently stored option, so picking that
                // option again writes nothing. No event is posted for interval changes; only the
                // stored value changes.
                if (position != curIntervalIndex) {
                    curIntervalIndex = position
                    //存储数据
                    XKeyValue.putInt(
                        "video_interval_time",
                        intervalTimeArray[position]
                    )
                }
                (view as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_4689EE
                    )
                )
            }

            // Restores the grey text color when another tag takes the selection.
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                (view as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_60
                    )
                )
            }
        }
        // Only a found index is preselected; a value that was not found (-1) leaves all
        // interval tags unselected.
        if (defIntervalIndex >= 0) {
            //默认选中
            viewBinding.tflInterval.adapter.setSelectedList(defIntervalIndex)
        }

        // The starting loop count comes from VideoUtils.videoLoopCount; the index is -1 if that
        // count is not one of the loop_count values.
        val defLoopIndex = loopCountArray.indexOf(VideoUtils.videoLoopCount)
        var curLoopIndex = defLoopIndex
        viewBinding.tflLoop.adapter = object : TagAdapter<Int>(loopCountArray.toList()) {
            override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                val layoutInflater: View = LayoutInflater.from(context).inflate(
                    R.layout.tag_video_setting,
                    viewBinding.tflInterval,
                    false
                )
                val tvVideoSettingTag: AppCompatTextView =
                    layoutInflater.findViewById(R.id.tv_video_setting_tag)
                // Counts below 99 show as a number of times, and 99 or more shows as unlimited.
                if (t < 99) {
                    tvVideoSettingTag.text = "$t" + "次"
                } else {
                    tvVideoSettingTag.text = "无限"
                }
                return layoutInflater
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // As in the interval row, only a choice that differs from the current index is
                // stored. Here it is also posted on video_change_loop_count so that subscribers
                // receive the new count.
                if (curLoopIndex != position) {
                    curLoopIndex = position
                    //存储数据
                    XKeyValue.putInt(
                        "video_loop_count",
                        loopCountArray[position]
                    )
                    //将循环设置发出
                    XEventBus.post(
                        "video_change_loop_count",
                        loopCountArray[position]
                    )
                }
                (view as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_4689EE
                    )
                )
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                (view as AppCompatTextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_60
                    )
                )
            }
        }
        if (defLoopIndex >= 0) {
            //默认选中
            viewBinding.tflLoop.adapter.setSelectedList(defLoopIndex)
        }
    }

    override fun setViewBinding(): DialogVideoSettingBinding {
        return DialogVideoSettingBinding.inflate(layoutInflater)
    }
}
