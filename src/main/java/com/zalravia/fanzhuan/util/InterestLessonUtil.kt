/*
 * Helpers for an interest-lesson screen. withActivity or withFragment creates a fresh instance and
 * registers it with the owner's lifecycle, so onDestroy disposes the pending collect request and
 * the shared downloader's subscription. Downloaded units are stored as ProgramInfoTable rows keyed
 * by unitNo, courseNo and the current DBUtil.userNo, and each delete method removes a row's lyric
 * and media files before deleting the row. The lyric helpers use the timing in
 * LrcBean.list_message to map playback progress to a line index; updateSelectItemSuccess then
 * moves the adapter's selection to that line and copies its start and end times back into the
 * bean. Collecting a word changes its state on the server first and then mirrors the change in the
 * local UnitWordsTab table.
 */
package com.zalravia.fanzhuan.util

import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.config.AppConfig
import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.DownloadUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.common.util.LrcUtils
import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.Utils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.widget.PlayerControllerView
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.adapter.LessonInterestAdapter
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab
import com.zalravia.library_model.db.factory.DataBaseFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 兴趣课的工具类
 */
class InterestLessonUtil : LifecycleObserver {
    /**
     * Callback for downloadResource. It receives the result of the asynchronous row save after a
     * successful download, or false when the download fails.
     */
    interface OnSaveAsyncToDBResultListener {
        fun saveAsyncResult(isSuccess: Boolean)
    }

    /**
     * Callback for queryCollect. It receives the new collected state, but only when both the
     * server request and the local database change succeeded.
     */
    interface OnCollectWordResultListener {
        fun collectResult(isCollected: Boolean)
    }

    private val TAG: String = "LessonInterest"
    /**
     * Holds the current collect or cancel request. queryCollect disposes the previous one before
     * starting another, so only the latest toggle delivers a result; onDestroy disposes it too.
     */
    private var disposable: Disposable? = null
    /**
     * Blocks overlapping downloads on this instance. It is set before a download starts and
     * cleared in both the success and failure callbacks.
     */
    private var isDownLoading: Boolean = false

    companion object {

        const val loadingText: String = "加载中..."

        const val loadErrorText: String = "网络请求失败 \n请稍后重试~"

        private fun getRetrofitApis(): FlipRetrofitApis {
            return NetWorkConfig.createFlipService()
        }

        /**
         * One service object is shared by every instance. It is created when the companion is
         * initialized and used by queryCollectWord and queryCancelCollectWord.
         */
        private val retrofitApis: FlipRetrofitApis = getRetrofitApis()


        /**
         * Each call builds a new instance, so every screen has its own request and download flag.
         * Registering the instance as an observer is what makes onDestroy run when the owner is
         * destroyed.
         */
        private fun initLifecycle(lifecycle: Lifecycle): InterestLessonUtil {
            val instance = InterestLessonUtil()
            lifecycle.addObserver(instance)
            return instance
        }

        fun withActivity(activity: ComponentActivity): InterestLessonUtil {
            return initLifecycle(activity.lifecycle)
        }

        fun withFragment(fragment: Fragment): InterestLessonUtil {
            return initLifecycle(fragment.lifecycle)
        }

    }

    /**
     * Runs on the owner's ON_DESTROY. Besides the collect request, it calls destroyDisposable on
     * the shared DownloadUtil instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        DownloadUtil.get().destroyDisposable()
    }

    /**
     * Shows the given message, or the default error text when it is null, and switches the
     * controller from loading to failed. Always returns true.
     */
    fun loadDataFailure(tvLoad: TextView, controller: PlayerControllerView, message: String?): Boolean {
        tvLoad.text = message ?: loadErrorText
        controller.setIsLoading(false)
        controller.setLoadFailure(true)
        return true
    }

    /**
     * 删除本地下载的表信息
     */
    fun deleteProgramInfoTable(): Int {
        // Files are deleted only for rows owned by the current user, and the returned count covers
        // only the rows matching DBUtil.userNo.
        val programInfoTables: List<ProgramInfoTable> = DataBaseFactory.findData(ProgramInfoTable::class.java)
        for (infoTable in programInfoTables) {
            if (TextUtils.equals(infoTable.userNo, DBUtil.userNo)) {
                if (!TextUtils.isEmpty(infoTable.lrcFilePath)) {
                    FileUtil.delete(infoTable.lrcFilePath)
                }
                if (!TextUtils.isEmpty(infoTable.mediaFilePath)) {
                    FileUtil.delete(infoTable.mediaFilePath)
                }
            }
        }
        return DataBaseFactory.deleteData(ProgramInfoTable::class.java, "userNo = ?",
            DBUtil.userNo)
    }

    /**
     * 删除下载的课程单元文本和媒体文件
     */
    fun deleteProgramInfoTable(infoTable: ProgramInfoTable): Int {
        // Deletes the lyric and media files named in the row. It then deletes the rows that match
        // the row's unitNo under the current DBUtil.userNo, not under the row's own userNo, and
        // returns how many were deleted.
        if (!TextUtils.isEmpty(infoTable.lrcFilePath)) {
            FileUtil.delete(infoTable.lrcFilePath)
        }
        if (!TextUtils.isEmpty(infoTable.mediaFilePath)) {
            FileUtil.delete(infoTable.mediaFilePath)
        }
        return DataBaseFactory.deleteData(ProgramInfoTable::class.java, "unitNo = ? and userNo = ?",
            infoTable.unitNo, DBUtil.userNo)
    }

    /**
     * 删除下载的课程单元文本和媒体文件
     *
     * 整个课程
     */
    fun deleteProgramInfoTable(courseNo: String?): Int {
        // Files are matched on courseNo and on userNo equal to DBUtil.userNo; a file that another
        // user's row also names (paths follow the unit) is kept. The row deletion below also
        // requires userNo to equal DBUtil.userNo.
        val deleteInfoTables = DataBaseFactory.findData(ProgramInfoTable::class.java)
        val otherUserPaths = deleteInfoTables.filter { !TextUtils.equals(it.userNo, DBUtil.userNo) }
            .flatMap { listOf(it.lrcFilePath, it.mediaFilePath) }
        if (!ListUtil.isEmpty(deleteInfoTables)) {
            for (infoTable in deleteInfoTables!!) {
                if (TextUtils.equals(courseNo, infoTable.courseNo) && TextUtils.equals(infoTable.userNo, DBUtil.userNo)) {
                    if (!TextUtils.isEmpty(infoTable.lrcFilePath) && infoTable.lrcFilePath !in otherUserPaths) {
                        FileUtil.delete(infoTable.lrcFilePath)
                    }
                    if (!TextUtils.isEmpty(infoTable.mediaFilePath) && infoTable.mediaFilePath !in otherUserPaths) {
                        FileUtil.delete(infoTable.mediaFilePath)
                    }
                }
            }
        }
        return DataBaseFactory.deleteData(ProgramInfoTable::class.java, "courseNo = ? and userNo = ?",
            courseNo, DBUtil.userNo)
    }

    /**
     * 查询是否已经下载本地了
     */
    fun getDownLoadProgramInfo(unitNo: String): ProgramInfoTable? {
        // Loads every ProgramInfoTable row and searches it in memory for the unit owned by the
        // current user. Returns null when the table is empty or nothing matches.
        val programInfoTables = DataBaseFactory.findData(ProgramInfoTable::class.java)
        return if (!ListUtil.isEmpty(programInfoTables)) {
            Utils.find(programInfoTables!!, object : Utils.Predicate<ProgramInfoTable> {
                override fun test(element: ProgramInfoTable): Boolean {
                    return TextUtils.equals(element.unitNo, unitNo) && TextUtils.equals(element.userNo, DBUtil.userNo)
                }
            })
        } else null
    }

    /**
     * 传入的是英文单词或句子，以下代码是获取编码后的URL
     */
    fun getSearchWordUrl(word: String?): String {
        // If encoding throws, the raw word is used. URLEncoder does form encoding, so "hello
        // world" becomes "hello+world".
        var wordEncode: String? = word
        try {
            wordEncode = URLEncoder.encode(word, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The encoded word becomes the q parameter of a mobile dictionary page URL.
        val url = "https://m.youdao.com/dict?le=eng&q=$wordEncode"

        Log.e("getSearchWordUrl", url)
        return url
    }

    fun downloadResource(lrcBean: LrcBean?, listener: OnSaveAsyncToDBResultListener?) {
        // A second call while a download runs shows a toast and returns without ever calling the
        // listener.
        if (isDownLoading) {
            ViewUtils.showToast("正在下载资源中...")
            return
        }
        isDownLoading = true
        // The target path comes from the unit number. Any file already at that path is deleted
        // first, so the new download starts from scratch.
        val filePath = LrcUtils.getMediaDownLoadFilePath(
            lrcBean?.programInfo?.unitNo,
            true
        )
        // 先删除之前的
        if (FileUtil.fileIsExists(filePath)) {
            Log.e(TAG, "[$filePath]文件已存在... 删除本地的文件")
            val success = FileUtil.delete(filePath)
            Log.e(TAG, "[$filePath]文件是否已删除: success =  $success")
        }
        DownloadUtil.get().download(lrcBean?.programInfo?.resourceUrl, filePath, object :
            DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                isDownLoading = false
                // The row records the bean's lyric path (or an empty string) and the new media
                // path, then is saved asynchronously. The listener gets the save result, so a
                // finished download can still report false.
                lrcBean?.programInfo?.lrcFilePath = lrcBean?.lrcFilePath ?: ""
                lrcBean?.programInfo?.mediaFilePath = filePath
                Log.e(TAG, "下载成功...")
                lrcBean?.programInfo?.saveAsync()?.listen { success ->
                    listener?.saveAsyncResult(success)
                }
            }

            override fun onDownloading(progress: Int) {
                Log.e(TAG, "资源下载中：$progress")
            }

            override fun onDownloadFailed(e: Exception?) {
                // Clearing the flag lets a retry through.
                isDownLoading = false
                listener?.saveAsyncResult(false)
            }
        })
    }

    fun initLrcBeanToStart(lrcBean: LrcBean?): Boolean {
        // Resets playback to the first lyric line by copying that line's start and end times into
        // the bean. When list_message is null, both times become null. Returns whether the bean
        // was non-null.
        lrcBean?.currentPosition = 0
        lrcBean?.start_time = lrcBean?.list_message?.firstOrNull()?.time_start
        lrcBean?.end_time = lrcBean?.list_message?.firstOrNull()?.time_end
        return lrcBean != null
    }

    /**
     * 清除选中的状态
     */
    fun clearItemColor(recyclerAdapter: LessonInterestAdapter?) {
        // Stops at the first selected item and refreshes only that row, which matches the single
        // selection that updateSelectItemSuccess maintains. Does nothing for a null or empty
        // adapter.
        if (recyclerAdapter == null || recyclerAdapter.isEmpty()) {
            return
        }
        val recyclerAdapterList = recyclerAdapter.getAll()
        var selectIndex = -1
        if (recyclerAdapterList != null) {
            for ((i, bean) in recyclerAdapterList.withIndex()) {
                if (bean.isSelected) {
                    bean.isSelected = false
                    selectIndex = i
                    break
                }
            }
        }
        if (selectIndex != -1) {
            recyclerAdapter.notifyItemChanged(selectIndex)
        }
    }

    /**
     * 是否没有文本
     */
    fun isNoText(lrcBean: LrcBean?): Boolean {
        val messageBeanList = lrcBean?.list_message
        // A missing bean or an empty list counts as having no text. So does a single line whose
        // Chinese or English text contains the "no text yet" marker. Two or more lines always
        // count as having text.
        if (lrcBean == null || messageBeanList.isNullOrEmpty()) {
            return true
        }

        if (1 == messageBeanList.size) {
            val frontLang = messageBeanList[0].chinese ?: ""
            val rearLang = messageBeanList[0].english ?: ""
            return (frontLang.contains("暂无文本") || rearLang.contains("暂无文本"))
        }

        return false
    }

    /**
     * 通过进度匹配lrcBean中对应文本的索引
     */
    fun findProgressIndexByListMessage(lrcBean: LrcBean?, progress: Int): Int {
        val messageBeanList = lrcBean?.list_message
        if (lrcBean == null || messageBeanList.isNullOrEmpty()) {
            return -1
        }

        // A line matches when start <= progress < end, with both times converted by
        // DateUtil.getGapTime. Example: a line converting to 1000 and 3500 matches progress 1000
        // and 3499; progress 3500 falls to the next line. Lines missing either time never match.
        val messageBean = Utils.find(messageBeanList, object : Utils.Predicate<LrcBean.MessageBean> {
            override fun test(element: LrcBean.MessageBean): Boolean {
                var isFind = false
                if (element.time_start != null && element.time_end != null) {
                    val gapTime = DateUtil.getGapTime(element.time_start)
                    val gapTimeEnd = DateUtil.getGapTime(element.time_end)

                    if ((gapTime <= progress) && (progress < gapTimeEnd)) {
                        isFind = true
                    }
                }

                return isFind
            }
        })

        if (messageBean != null) {
            // indexOf compares with equals, so if two lines are equal, the index of the first one
            // is returned.
            return lrcBean.list_message.indexOf(messageBean)
        }
        return -1
    }


    /**
     * 设置UI选中显示
     *
     * @param isFirst   是否首次进入页面
     */
    fun updateSelectItemSuccess(
        lrcBean: LrcBean?,
        newPosition: Int,
        recyclerAdapter: LessonInterestAdapter?,
        isFirst: Boolean
    ): Boolean {
        val curPos: Int? = lrcBean?.currentPosition
        // Three guards return false without touching the UI. They catch: the same nonzero position
        // again; position 0 again when this is not the first entry; or -1 as either the new or the
        // current position. Example: current 0, new 0, isFirst true passes all three and selects
        // row 0. A current position of -1 blocks every later update.
        if (curPos == newPosition && curPos != 0) { // 位置重复且不为0，直接返回
            return false
        }
        if (newPosition == 0 && curPos != null && curPos == 0 && !isFirst) {
            return false
        }
        if (newPosition == -1 || (curPos != null && curPos == -1)) {  // -1 表示没有对应项
            return false
        }

        val newRecyclerAdapterList = recyclerAdapter?.getAll()
        // Clears every selected item and refreshes each one, so at most one item stays selected
        // after this call.
        if (!newRecyclerAdapterList.isNullOrEmpty()) {
            for ((i, bean) in newRecyclerAdapterList.withIndex()) {
                if (bean.isSelected) {
                    bean.isSelected = false
                    recyclerAdapter?.notifyItemChanged(i)
                }
            }
        }
        val newItemBean = newRecyclerAdapterList?.get(newPosition)
        if (newItemBean != null && !newItemBean.isSelected) {
            newItemBean.isSelected = true
        }

        // Updating currentPosition and the times keeps the bean in step with the list, and the
        // next call's guards compare against this position.
        lrcBean?.currentPosition = newPosition
        lrcBean?.start_time = newItemBean?.time_start
        lrcBean?.end_time = newItemBean?.time_end

        // Refreshes the newly selected row, scrolls it to the top, and returns true to report that
        // the selection changed.
        recyclerAdapter?.notifyItemChanged(newPosition)
        recyclerAdapter?.scrollToTop(newPosition)

        return true
    }

    /**
     * 获取单词的音频地址
     */
    fun getWordAudioUrl(wordInfo: UnitWordsTab): UnitWordsTab {
        // Builds a server audio URL from the word only when none is stored, appending the word
        // URL-encoded. The same object is changed and returned.
        if (TextUtils.isEmpty(wordInfo.wordAudioUrl)) {
            wordInfo.wordAudioUrl =
                AppConfig.wordAudioUrl(wordInfo.word)
        }
        return wordInfo
    }


    /**
     * 查询收藏状态
     */
    fun queryCollect(wordInfo: UnitWordsTab, listener: OnCollectWordResultListener?) {
        // Disposes any earlier toggle still in flight, so rapid taps deliver only the latest
        // result.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }

        // When offline, shows a toast and returns without calling the listener.
        if (!NetworkUtils.isConnected(FlipAppContext.flipAppContext)) {
            ViewUtils.showBlackStyleToast("当前暂无网络可用")
            return
        }

        /*判断是否已经收藏了单词*/
        val isCollected = wordInfo.wordNo?.let { DBUtil.isCollectedWord(wordNo = it) }
        // The local database decides the direction: a word already collected is uncollected on the
        // server, and any other word is collected. isCollected is null when wordNo is null.
        Log.e(TAG, "是否已经收藏单词：$isCollected , wordNo: ${wordInfo.wordNo} ,word: ${wordInfo.word}")
        disposable = Observable.just(isCollected)
            .flatMap { t ->
                if (t == true) { // 已经收藏了
                    wordInfo.wordNo?.let { queryCancelCollectWord(it) }
                } else {
                    wordInfo.wordNo?.let { queryCollectWord(it) }
                }
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess) {
                    if (isCollected == true) {
                        // On the cancel path, the word's rows for the current user are deleted
                        // after the server succeeds. The listener hears false only if at least one
                        // row was deleted; the toast reports the outcome either way.
                        val clearCount = DataBaseFactory.deleteData(UnitWordsTab::class.java,
                            "wordNo = ? and userNo = ? ", wordInfo.wordNo, DBUtil.userNo)
                        if (clearCount != 0) {
                            listener?.collectResult(false)
                        }
                        ViewUtils.showBlackStyleToast(if (clearCount != 0) "已取消收藏" else "取消收藏失败")
                    } else {
                        // On the collect path, the server's updateTime and an audio URL are stored
                        // on the word before it is saved locally. The listener hears true only
                        // when the save succeeds.
                        val data = it.datas
                        if (data is CollectWordDatas) {
                            wordInfo.updateTime = data.updateTime
                            getWordAudioUrl(wordInfo)
                        }
                        val saveSuccess = DBUtil.addWordsTab(wordInfo)
                        if (saveSuccess) {
                            listener?.collectResult(true)
                        }
                        ViewUtils.showBlackStyleToast(if (saveSuccess) "已收藏至生词本" else "收藏失败")
                    }
                } else {
                    // When the server refuses, its message is shown, or else a failure text for
                    // the attempted direction. Stream errors are handled by the next callback
                    // instead.
                    ViewUtils.showBlackStyleToast(it.message ?: if (isCollected == true) "取消收藏失败" else "收藏失败")
                }

            }, {
                ViewUtils.showBlackStyleToast(it.message ?: "请求数据失败,请稍后重试~")
            })
    }

    private fun queryCollectWord(wordNo: String?): Observable<CommonResponse<CollectWordDatas>> {
        // Sends a JSON body with the single field wordNo.
        return retrofitApis.getCollectWord(HttpRequestUtil.getRequestBodyForJson((JSONObject()
            .apply {
                this["wordNo"] = wordNo
            })))
    }

    private fun queryCancelCollectWord(wordNo: String?): Observable<CommonResponse<Any>> {
        // The cancel endpoint takes a list under wordNos; here the list always holds one entry.
        return retrofitApis.getCancelCollectWord(HttpRequestUtil.getRequestBodyForJson((JSONObject()
            .apply {
                this["wordNos"] = arrayListOf(wordNo)
            })))
    }


}
