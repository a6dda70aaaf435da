/*
 * Shows a word-lookup popup above a tapped view and keeps all of its state in one process-wide
 * object. show binds the views, positions the popup, wires the clicks and starts queryWord. The
 * reply arrives on the main thread in showWordInfo, which fills the views through initView and
 * plays the word's audio. queryWordInfo holds the latest result and its collected flag, "0" or
 * "1"; the collect button reads this flag, and saveSuccess and cancelSaveSuccess rewrite it. The
 * lateinit views exist only after show has run once, so most callbacks first check that the stored
 * activity is still alive.
 */
package com.zalravia.longvideo.popwindow

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.fastjson.JSONObject
import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.zalravia.common.config.AppConfig
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.vo.common.bean.QueryWordInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.dialog.LandWordDetailsDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WordPopWindowManager {

    /**
     * Overwritten on every show. All later callbacks read this field, so replies that arrive after
     * a newer show act on the newer activity.
     */
    var activity: AppCompatActivity? = null
    private var player: MediaPlayer? = null
    /**
     * Stays null until a query succeeds. While it is null, the detail and collect clicks do
     * nothing.
     */
    private var queryWordInfo: QueryWordInfo? = null
    var word: String? = null

    var mCustomPopWindow: CustomPopWindow? = null
    /**
     * These views are assigned in show. Reading any of them before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvWord: TextView
    lateinit var tvWordPhoneticSymbol: TextView
    lateinit var tvWordExplain: TextView
    lateinit var lottieWorldMedia: LottieAnimationView
    lateinit var ivWordCollectState: AppCompatImageView
    lateinit var skvQueryLoading: SpinKitView

    /**
     * Only the object's fields are reset here, including queryWordInfo, but not the player. Until
     * the new query answers, the collect and detail clicks do nothing.
     */
    fun show(activity: AppCompatActivity, showView: View, word: String) {
        this.activity = activity
        this.word = word
        queryWordInfo = null
        //处理popWindow 显示内容
        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.pop_word, null)
        lottieWorldMedia = contentView.findViewById(R.id.lottie_world_media)
        lottieWorldMedia.setAnimation("volume.json")
        tvWord = contentView.findViewById(R.id.tv_word)
        tvWord.text = word
        tvWordPhoneticSymbol = contentView.findViewById(R.id.tv_word_phonetic_symbol)
        tvWordExplain = contentView.findViewById(R.id.tv_word_explain)
        ivWordCollectState = contentView.findViewById(R.id.iv_word_collect_state)
        skvQueryLoading = contentView.findViewById(R.id.skv_query_loading)

        //创建并显示popWindow
        mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .setOnDissmissListener {
                // Reads the object's current activity, not the show parameter. The anchor's
                // background is cleared only while that activity is not destroyed.
                val currentActivity = WordPopWindowManager.activity
                if (currentActivity != null && !currentActivity.isDestroyed) {
                    showView.setBackgroundColor(ContextCompat.getColor(currentActivity, R.color.transparent))
                }
            }
            .setView(contentView)
            .create()
        mCustomPopWindow?.run {
            // Not focusable, so input focus stays with the activity's window while the popup is
            // visible.
            popupWindow.isFocusable = false
            // The offsets center the popup horizontally and place it above the anchor. Example: a
            // 300-wide popup over a 100-wide anchor gives x = -(150 - 50) = -100. The y offset
            // -(anchorHeight + popupHeight) lifts the popup from below the anchor to just above
            // it.
            showAsDropDown(
                showView, -(mCustomPopWindow!!.width / 2 - showView.width / 2),
                -(showView.height +  mCustomPopWindow!!.height)
            )
        }

        initClick(contentView)

        // Runs last because its reply writes into the views bound above.
        queryWord()
    }

    fun initView(wordInfo: QueryWordInfo) {
        tvWordExplain.visibility = View.VISIBLE
        tvWordPhoneticSymbol.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the spinner keeps its layout space after the data
        // arrives.
        skvQueryLoading.visibility = View.INVISIBLE

        tvWord.text = wordInfo.word
        // When the interpretation is empty, the phonetic line shows the not-included message and
        // the explanation text keeps its layout value.
        if (TextUtils.isEmpty(wordInfo.wordInterpretation)) {
            if (activity?.isDestroyed == false) {
                val noIncludeWorld = activity?.getString(R.string.no_included_world) ?: ""
                tvWordPhoneticSymbol.text = noIncludeWorld
            }
        } else {
            tvWordExplain.text = wordInfo.wordInterpretation
            tvWordPhoneticSymbol.text = wordInfo.wordPhoneticSymbol
        }

        // Any value other than "0", including null, shows the collected icon.
        if (wordInfo.collected == "0") {
            ivWordCollectState.setBackgroundResource(com.zalravia.library_res.R.drawable.label_word_collect)
        } else {
            ivWordCollectState.setBackgroundResource(com.zalravia.library_res.R.drawable.label_word_collected)
        }
    }

    fun showWordInfo(wordInfo: QueryWordInfo) {
        // Returns when the activity is null or destroyed.
        if (activity?.isDestroyed != false) {
            return
        }
        // The result is stored even when the popup has closed. Only the view update and the
        // playback depend on the popup still showing.
        queryWordInfo = wordInfo
        if (mCustomPopWindow?.popupWindow?.isShowing ?: false) {
            initView(wordInfo)
            wordPlay()
        }
    }

    fun controlVolumeShow(isPlay: Boolean) {
        if (isPlay) {
            lottieWorldMedia.playAnimation()
        } else {
            lottieWorldMedia.cancelAnimation()
            // Cancelling alone would leave the icon on its current frame. Setting progress to 0
            // returns it to the first frame.
            lottieWorldMedia.progress = 0f
        }
    }

    fun saveSuccess() {
        if (activity?.isDestroyed != false) {
            return
        }
        queryWordInfo?.collected = "1"
        if (mCustomPopWindow?.popupWindow?.isShowing ?: false) {
            ivWordCollectState.setBackgroundResource(com.zalravia.library_res.R.drawable.label_word_collected)
            // Re-enables the button that the collect click disabled while the request was pending.
            ivWordCollectState.isClickable = true
        }
    }

    fun cancelSaveSuccess() {
        if (activity?.isDestroyed != false) {
            return
        }
        queryWordInfo?.collected = "0"
        if (mCustomPopWindow?.popupWindow?.isShowing ?: false) {
            ivWordCollectState.setBackgroundResource(com.zalravia.library_res.R.drawable.label_word_collect)
            ivWordCollectState.isClickable = true
        }
    }

    /**
     * Each click handler ignores repeat clicks that come within 1000 ms.
     */
    private fun initClick(contentView: View) {
        contentView.findViewById<View>(R.id.rl_word).onSingleClick(1000, false) {
            wordPlay()
        }

        contentView.findViewById<View>(R.id.iv_word_more).onSingleClick(1000, false) {
            // The details dialog opens only after a lookup result exists, and it receives that
            // result's word, not the requested one.
            if (activity?.isDestroyed == false && queryWordInfo != null) {
                LandWordDetailsDialog(
                    activity!!, queryWordInfo?.word ?: "",
                    com.zalravia.common.R.style.FullScreenDialogStyle
                ).show()
            }
        }

        contentView.findViewById<View>(R.id.iv_word_collect_state).onSingleClick(1000, false) {
            //未收藏就去收藏
            if (activity?.isDestroyed != false) {
                return@onSingleClick
            }
            // The button stays unclickable until the request finishes and re-enables it.
            // This prevents a second request while one is in flight.
            if (queryWordInfo?.collected == "0") {
                saveWord()
                ivWordCollectState.isClickable = false
                return@onSingleClick
            }
            //已收藏就去取消收藏
            if (queryWordInfo?.collected == "1") {
                cancelSaveWord()
                ivWordCollectState.isClickable = false
            }
        }
    }

    private fun queryWord() {
        if (activity?.isDestroyed ?: false) {
            return
        }
        // The coroutine only builds the request. observeOn moves the Rx callbacks to the main
        // thread, so showWordInfo can touch the views.
        val requestPopWindow = mCustomPopWindow
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            val hashMap = HashMap<String, String?>()
            // A null word is sent as an empty string.
            hashMap["word"] = word ?: ""
            // The subscription is registered with HttpUtils instead of being kept here.
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .queryWord(
                        HttpUtils.getRequestBodyForJson(
                            RequestParamsUtil.generateStringParams(
                                hashMap
                            )
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.isSuccess && requestPopWindow === mCustomPopWindow) {
                                // When datas is null, nothing is shown and the loading spinner
                                // stays visible.
                                response.datas?.apply {
                                    showWordInfo(this)
                                }
                            }
                        },
                        { e ->
                            HttpUtils.showErrorToast(e, "保存单词失败")
                        }
                    )
            )
        }
    }

    /**
     * Posts the same word payload as queryWord. On success it shows a toast and calls saveSuccess
     * to flip the local flag and the icon.
     */
    private fun saveWord() {
        if (activity?.isDestroyed ?: false) {
            return
        }
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            val hashMap = HashMap<String, String?>()
            hashMap["word"] = word ?: ""
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .saveWord(
                        HttpUtils.getRequestBodyForJson(
                            RequestParamsUtil.generateStringParams(
                                hashMap
                            )
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.isSuccess) {
                                ToastUtils.showShort("收藏成功")
                                saveSuccess()
                            } else {
                                ivWordCollectState.isClickable = true
                            }
                        },
                        { e ->
                            HttpUtils.showErrorToast(e, "保存单词失败")
                            ivWordCollectState.isClickable = true
                        }
                    )
            )
        }
    }

    private fun cancelSaveWord() {
        if (activity?.isDestroyed ?: false) {
            return
        }
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            val objectMap = HashMap<String, Any?>().apply {
                // The server takes a list of word numbers, so one wordNo is wrapped in a
                // one-element array. A missing wordNo becomes "".
                this["wordNos"] = arrayOf(queryWordInfo?.wordNo ?: "")
            }
            val jsonObject = JSONObject().apply {
                for (map in objectMap) {
                    this[map.key] = map.value
                }
            }
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .cancelSaveWord(HttpUtils.getRequestBodyForJson(GsonUtils.toJson(objectMap)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.isSuccess) {
                                ToastUtils.showShort("取消收藏成功")
                                cancelSaveSuccess()
                            } else {
                                ivWordCollectState.isClickable = true
                            }
                        },
                        { e ->
                            HttpUtils.showErrorToast(e, "取消保存单词失败")
                            ivWordCollectState.isClickable = true
                        }
                    )
            )
        }
    }

    /**
     * Starts the volume animation first. The completion listener stops it when the audio ends.
     */
    private fun wordPlay() {
        if (activity?.isDestroyed != false) {
            return
        }
        controlVolumeShow(true)
        //播放单词声音
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                // Prefers the result's own audio URL. When that is empty, the word is appended,
                // URL-encoded, to AppConfig.COMMON_AUDIO_URL, so the word "apple" produces
                // COMMON_AUDIO_URL followed by "apple".
                val url: String? = if (!TextUtils.isEmpty(queryWordInfo?.wordAudioUrl)) {
                    queryWordInfo?.wordAudioUrl
                } else {
                    AppConfig.wordAudioUrl(queryWordInfo?.word ?: word)
                }
                // The new player is prepared outside the lock, so close never waits for it. The
                // previous player is then stopped if it is playing, released and replaced.
                val created = MediaPlayer.create(activity, Uri.parse(url))
                val current = synchronized(WordPopWindowManager) {
                    if (player?.isPlaying == true) {
                        player?.stop()
                    }
                    player?.release()
                    player = created
                    // When MediaPlayer.create returns null, start is skipped through the safe call.
                    player?.start()
                    player
                }
                // The completion listener is attached on the main thread, so controlVolumeShow
                // touches the Lottie view from the UI thread.
                withContext(Dispatchers.Main) {
                    if (current == null && activity?.isDestroyed == false) {
                        controlVolumeShow(false)
                    }
                    current?.setOnCompletionListener {
                        if (activity?.isDestroyed == false) {
                            controlVolumeShow(false)
                        }
                    }
                }
            } catch (e: Exception) {
                // playback errors stop the volume animation
                withContext(Dispatchers.Main) {
                    if (activity?.isDestroyed == false) {
                        controlVolumeShow(false)
                    }
                }
            }
        }
    }

    fun close() {
        // Dismissing also runs the dismiss listener set in show, which clears the anchor's
        // highlight.
        mCustomPopWindow?.popupWindow?.dismiss()
        synchronized(WordPopWindowManager) {
            player?.release()
            player = null
        }
    }

}
