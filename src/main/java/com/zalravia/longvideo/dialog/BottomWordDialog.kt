/*
 * Shows a bottom-anchored dialog for one word: when it opens, it looks the word up over the
 * network, shows its spelling, phonetic symbol and interpretation, and plays its audio. The lookup
 * result is kept in one field that the tap handlers read. Tapping the word replays the audio, and
 * the collect button sends a save or cancel request depending on the stored collected flag. The
 * flag, label and icon change only when the server reports success. A failed lookup shows an error
 * page whose retry runs the lookup again, and closing the dialog resets the background of the view
 * passed in as queryView.
 */
package com.zalravia.longvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cc.taylorzhang.singleclick.onSingleClick

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.EmptyPageBean
import com.vo.common.bean.QueryWordInfo
import com.zalravia.longvideo.databinding.DialogBottomWordBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

//底部单词弹窗
class BottomWordDialog(
    context: Context,
    private val word: String,
    private val partId: Int,
    private val queryView: View,
    theme: Int
) :
    BaseDialog<DialogBottomWordBinding>(
        context,
        theme,
        Gravity.BOTTOM,
        2,
        BaseDialog.AnimInType.BOTTOM.type
    ) {
    /**
     * Stays null until a lookup succeeds. Before that, tapping the word plays with an empty word,
     * and the collect button always takes the save path because a null flag is not "1".
     */
    private var queryWordInfo: QueryWordInfo? = null
    override fun initView() {
        viewBinding.apply {
            // Every handler here uses a 1000 ms single-click window, so repeated taps inside that
            // window are ignored.
            ivClose.onSingleClick(1000, false) {
                dismiss()
            }
            llWordDetails.onSingleClick(1000, false) {
                BottomWordDetailsDialog(context, word).show()
            }
            llWordCopy.onSingleClick(1000, false) {
                ShareUtil.copyToClipboard(word)
            }
            tvWord.onSingleClick(1000, false) {
                SoundEffectUtil.playWordAudio(
                    context,
                    queryWordInfo?.word ?: "",
                    queryWordInfo?.wordAudioUrl
                )
            }
            llWordCollect.onSingleClick(1000, false) {
                // The value "1" means collected. saveWord and cancelSaveWord each flip this flag
                // after a successful response, so successive taps alternate between the two
                // requests.
                if (queryWordInfo?.collected == "1") {
                    cancelSaveWord()
                } else {
                    saveWord()
                }
            }
            // The handlers are attached before the request starts. The result arrives later on the
            // main thread and fills the views.
            queryWord()
        }
    }

    private fun showWordInfo(wordInfo: QueryWordInfo) {
        // The info is stored first so that the handlers and the audio call below read the new
        // data.
        queryWordInfo = wordInfo
        viewBinding.apply {
            tvWord.text = wordInfo.word
            tvWordPhoneticSymbols.text = wordInfo.wordPhoneticSymbol
            tvWordDetails.text = wordInfo.wordInterpretation
            if (wordInfo.collected == "1") {
                tvWordCollect.text = "已收藏"
                ivWordCollect.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collected)
            } else {
                tvWordCollect.text = "收藏"
                ivWordCollect.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collect)
            }
        }
        // The audio plays automatically every time info is shown, which includes a successful
        // retry after an error.
        SoundEffectUtil.playWordAudio(
            context,
            queryWordInfo?.word ?: "",
            queryWordInfo?.wordAudioUrl
        )
    }

    private fun queryWord() {
        // The lookup request sends only the word, built through the string-params helper.
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["word"] = word
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.queryWord(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(paramsMap)
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<QueryWordInfo> ->
                    if (response.isSuccess) {
                        response.datas?.let {
                            showWordInfo(it)
                        }
                        // This runs on any successful response, even one with null datas, which
                        // leaves the views and the stored info unchanged.
                        viewBinding.emptyBottomWord.visibility = View.GONE
                    }
                }, { throwable: Throwable ->
                    viewBinding.emptyBottomWord.visibility = View.VISIBLE
                    viewBinding.emptyBottomWord.show(
                        EmptyPageBean.EMPTY_TYPE_NET_ERROR, throwable.message
                    ) {
                        // Retry calls this method again, so each retry adds another subscription
                        // through addDisposable.
                        queryWord()
                    }
                })
        )
    }

    private fun saveWord() {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["word"] = word
        // Saving sends partId along with the word, and this request is built with generateParams
        // rather than the string variant.
        paramsMap["partId"] = partId
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.saveWord(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateParams(paramsMap)
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<Any> ->
                    if (response.isSuccess) {
                        // The flag changes only after the server confirms, so a failed save leaves
                        // the next tap still on the save path.
                        queryWordInfo?.collected = "1"
                        ToastUtils.showShort("收藏成功")
                        viewBinding.tvWordCollect.text = "已收藏"
                        viewBinding.ivWordCollect.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collected)
                    }
                }, { throwable: Throwable ->
                    HttpUtils.showErrorToast(throwable, "保存单词失败")
                })
        )
    }

    private fun cancelSaveWord() {
        // Cancelling identifies the word by wordNo from the last lookup result, wrapped in a
        // one-element array.
        val wordNos = arrayOf(
            queryWordInfo?.wordNo ?: ""
        )
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["partId"] = partId
        paramsMap["wordNos"] = wordNos
        val jsonObject = JSONObject()
        for ((key, value) in paramsMap) {
            jsonObject[key] = value
        }
        // The body is paramsMap serialized by GsonUtils, so it carries partId and the wordNos
        // array.
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.cancelSaveWord(
                HttpUtils.getRequestBodyForJson(
                    GsonUtils.toJson(
                        paramsMap
                    )
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<Any> ->
                    if (response.isSuccess) {
                        queryWordInfo?.collected = "0"
                        ToastUtils.showShort("取消收藏成功")
                        viewBinding.tvWordCollect.text = "收藏"
                        viewBinding.ivWordCollect.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collect)
                    }
                }, { throwable: Throwable ->
                    HttpUtils.showErrorToast(throwable, "取消保存单词失败")
                })
        )
    }

    override fun dismiss() {
        // Every close that goes through dismiss, including the close button, sets queryView's
        // background to the transparent colour.
        queryView.setBackgroundColor(ContextCompat.getColor(context, com.zalravia.longvideo.R.color.transparent))
        super.dismiss()
    }

    /**
     * The binding is inflated and attached straight into the window's content view.
     */
    override fun setViewBinding(): DialogBottomWordBinding {
        val inflater = layoutInflater
        val container = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        return DialogBottomWordBinding.inflate(inflater, container, true)
    }
}
