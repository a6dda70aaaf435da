/*
 * Gathers shared helpers for lesson playback screens: it deletes stored program records with their
 * lyric and media files, downloads a lesson's audio and then saves its record, maps a playback
 * position to a lyric line, and toggles whether a word is collected on the server and in the local
 * vocabulary table. Instances come from the companion's withActivity or withFragment, which
 * register them as lifecycle observers so that onDestroy disposes the pending collect request and
 * the downloader's subscription. The collect flow runs its network call on a new thread and
 * applies database changes and toasts back on the main thread. The download flow allows one
 * download at a time per instance through a busy flag that both download callbacks clear.
 */
package com.zalravia.common.http.repository

import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.CommonApplication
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
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab
import com.zalravia.library_model.db.factory.DataBaseFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 趣味课程工具类，主要用于存放一些公用的方法
 */
class InterestLessonUtil : LifecycleObserver {
    private val TAG = "LessonInterest"
    /**
     * 在onDestroy阶段进行取消订阅，防止内存泄漏
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The disposable is only assigned by queryCollect; disposing it here stops its main-thread
        // callback from writing to the database or showing a toast after the host is destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // Also releases the subscription held by DownloadUtil.get(), the same object
        // downloadResource starts its download on.
        DownloadUtil.get().destroyDisposable()
    }

    /**
     * 加载失败
     * @param tvLoad    加载提示的TextView
     * @param controller mControllerView
     */
    fun loadDataFailure(tvLoad: TextView, controller: PlayerControllerView, message:String?): Boolean {
        // A null message falls back to loadErrorText; the controller leaves its loading state and
        // is marked as failed, and true is always returned so a caller can use the call as its own
        // result.
        tvLoad.text = message ?: loadErrorText
        controller.setIsLoading(false)
        controller.setLoadFailure(true)
        return true
    }


    /**
    删除当前用户的节目信息
     */
    fun deleteProgramInfoTable():Int{
        // Lyric and media files are deleted only for rows whose userNo equals the current
        // DBUtil.userNo, and empty paths are skipped; the rows are then removed with one query on
        // that same userNo, and the deleted row count is returned.
        val list = DataBaseFactory.findData(ProgramInfoTable::class.java)
        list.forEach {
            if (TextUtils.equals(it.userNo, DBUtil.userNo)) {
                if (!TextUtils.isEmpty(it.lrcFilePath)) {
                    FileUtil.delete(it.lrcFilePath)
                }
                if (!TextUtils.isEmpty(it.mediaFilePath)) {
                    FileUtil.delete(it.mediaFilePath)
                }
            }
        }
        return DataBaseFactory.deleteData(
            ProgramInfoTable::class.java,
            "userNo = ?",DBUtil.userNo)
    }

    /**
     * Deletes the record's non-empty lyric and media files, then deletes every row matching its
     * unitNo and the current user, not just the passed object, and returns that row count.
     */
    fun deleteProgramInfoTable(infoTable: ProgramInfoTable):Int{
        if (!TextUtils.isEmpty(infoTable.lrcFilePath)) {
            FileUtil.delete(infoTable.lrcFilePath)
        }
        if (!TextUtils.isEmpty(infoTable.mediaFilePath)) {
            FileUtil.delete(infoTable.mediaFilePath)
        }
        return DataBaseFactory.deleteData(
            ProgramInfoTable::class.java,
            "unitNo = ? and userNo = ?",infoTable.unitNo,DBUtil.userNo)
    }

    /**
     * Files are removed for the current user's stored rows whose courseNo matches, except files that
     * another user's rows also name (a unit's files are shared); the rows are then deleted by
     * courseNo together with the current userNo, and that count is returned.
     */
    fun deleteProgramInfoTable(courseNo: String):Int{
        val list = DataBaseFactory.findData(ProgramInfoTable::class.java)
        if (!ListUtil.isEmpty(list)) {
            val otherUsersFiles = list.filter { !TextUtils.equals(it.userNo, DBUtil.userNo) }
                .flatMap { listOf(it.lrcFilePath, it.mediaFilePath) }
            list.forEach {
                if (TextUtils.equals(courseNo,it.courseNo) && TextUtils.equals(it.userNo, DBUtil.userNo)) {
                    if (!TextUtils.isEmpty(it.lrcFilePath) && it.lrcFilePath !in otherUsersFiles) {
                        FileUtil.delete(it.lrcFilePath)
                    }
                    if (!TextUtils.isEmpty(it.mediaFilePath) && it.mediaFilePath !in otherUsersFiles) {
                        FileUtil.delete(it.mediaFilePath)
                    }
                }
            }
        }
        return DataBaseFactory.deleteData(
            ProgramInfoTable::class.java,
            "courseNo = ? and userNo = ?",courseNo,DBUtil.userNo)
    }

    /**
     * 获取已下载的信息
     */
    fun getDownLoadProgramInfo(unitNo: String): ProgramInfoTable? {
        // Searches rows of all users and returns the first whose unitNo matches as reported by
        // Utils.find, or null when the table is empty.
        val list = DataBaseFactory.findData(
            ProgramInfoTable::class.java
        )
        if (!ListUtil.isEmpty(list)) {
            return Utils.find(list!!,
                object : Utils.Predicate<ProgramInfoTable> {
                    override fun test(element: ProgramInfoTable): Boolean {
                        return TextUtils.equals(element.unitNo, unitNo)
                    }
                }
            )
        }
        return null
    }
    /**
     * 搜索单词url
     *
     * @param word
     * @return
     */
    fun getSearchWordUrl(word: String?): String {
        var word = word
        try {
            // The word is percent-encoded as UTF-8 before going into the dictionary query, so
            // spaces and non-ASCII letters survive in the URL; for example ice cream becomes
            // ice+cream. If encoding throws, the raw word is used.
            word = URLEncoder.encode(word, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val browserUrl = "https://m.youdao.com/dict?le=eng&q=$word"
        Log.e("getSearchWordUrl",browserUrl)
        return browserUrl
    }

    /**
     * 资源下载（音频资源）
     * @param lrcBean 当前详情数据
     * @param listener 下载成功回调
     */
    private var isDownLoading = false
    fun downloadResource(lrcBean: LrcBean?, listener:OnSaveAsyncToDBResultListener?) {
        // A second call while a download is running only shows a toast and returns, without
        // touching files or calling the listener.
        if (isDownLoading) {
            ViewUtils.showToast("正在下载资源中...")
            return
        }
        // Set before the download starts and cleared in both the success and the failure callback,
        // so the guard above lifts whichever way the download ends.
        isDownLoading = true
        val unitNo = lrcBean?.programInfo?.unitNo
        val filePath = LrcUtils.getMediaDownLoadFilePath(
            unitNo,
            true
        )
        // Any file already at the target path is deleted first so the download writes a fresh
        // copy.
        if (FileUtil.fileIsExists(filePath)) {
            Log.e(TAG, "[$filePath]文件已存在... 删除本地的文件")
            val delete = FileUtil.delete(filePath!!)
            Log.e(TAG, "[$filePath]文件是否已删除: success =  $delete")
        }
        DownloadUtil.get().download(
            lrcBean?.programInfo?.resourceUrl,
            filePath,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    isDownLoading = false
                    // On success the program record gets the lyric path, or an empty string when
                    // there is none, and the media path, then is saved asynchronously and the save
                    // result goes to the listener.
                    lrcBean?.programInfo?.lrcFilePath = lrcBean?.lrcFilePath ?: ""
                    lrcBean?.programInfo?.mediaFilePath = filePath
                    Log.e(TAG, "下载成功...")
                    lrcBean?.programInfo?.saveAsync()?.listen { isSuccess ->
                        listener?.saveAsyncResult(isSuccess)
                    }
                }

                // Progress is only logged; nothing is reported to the listener until the download
                // ends.
                override fun onDownloading(progress: Int) {
                    Log.e(TAG, "资源下载中：$progress")
                }

                override fun onDownloadFailed(e: Exception?) {
                    // A failed download reports false without saving the record.
                    isDownLoading = false
                    listener?.saveAsyncResult(false)
                }
            })
    }

    /**
     * 初始化歌词进度数据
     *
     * @param lrcBean
     */
    fun initLrcBeanToStart(lrcBean: LrcBean?): Boolean {
        // Resets playback to the first lyric line: position 0 and that line's start and end times,
        // which become null when the list is empty or missing. Returns false only for a null bean,
        // in which case nothing changes.
        lrcBean?.currentPosition = 0
        lrcBean?.start_time = lrcBean?.list_message?.firstOrNull()?.time_start
        lrcBean?.end_time = lrcBean?.list_message?.firstOrNull()?.time_end
        return lrcBean != null
    }

    /**
     * 当前列表数据是不是只有"暂无文本"
     * @param lrcBean
     * @return
     */
    fun isNoText(lrcBean: LrcBean?): Boolean {
        // Counts as no text when the bean or its list is null or empty, or when the single line
        // contains the placeholder phrase in its Chinese or English field; two or more lines
        // always give false.
        val list_message = lrcBean?.list_message
        return if (lrcBean == null || list_message == null || list_message.isEmpty()) {
            true
        } else if (lrcBean.list_message.size == 1) {
            val chinese = lrcBean.list_message[0].chinese ?: ""
            val english = lrcBean.list_message[0].english ?: ""
            chinese.contains("暂无文本") || english.contains("暂无文本")
        } else {
            false
        }

    }

    /**
     * 根据歌词进度查找列表数据中的匹配的下标
     * @param lrcBean 歌词数据
     * @param progress 当前歌词进度
     * @return
     */
    fun findProgressIndexByListMessage(lrcBean: LrcBean?, progress: Int): Int {
        // Returns the index of the first line whose start time, converted by DateUtil.getGapTime,
        // is at or below progress and whose converted end time is above it, so each line covers a
        // half-open range. Lines missing either time never match. For example, with converted
        // ranges 0–2000 and 2000–4000, progress 2000 gives index 1. No match, a null bean or an
        // empty list gives -1.
        val message = lrcBean?.list_message ?: return -1
        if (lrcBean == null || message.isEmpty()) {
            return -1
        }
        val result = Utils.find(
            message,
            object : Utils.Predicate<LrcBean.MessageBean> {
                override fun test(element: LrcBean.MessageBean): Boolean {
                    val timeStart = element.time_start
                    val timeEnd = element.time_end
                    return (timeStart != null && timeEnd != null)
                            && (DateUtil.getGapTime(timeStart) <= progress
                            && progress < DateUtil.getGapTime(
                        timeEnd
                    ))
                }
            }
        )
        return if (result != null) lrcBean.list_message.indexOf(result) else -1
    }

    /**
     * 获取单词语音的信息
     * @param wordInfo
     * @return
     */
    fun getWordAudioUrl(wordInfo: UnitWordsTab): UnitWordsTab? {
        // Only fills wordAudioUrl when it is empty, building a query URL from the flip project
        // base and the URL-encoded word; the same object is changed and returned, so the result is
        // never null.
        if (TextUtils.isEmpty(wordInfo.wordAudioUrl)) {
            wordInfo.wordAudioUrl =
                AppConfig.wordAudioUrl(wordInfo.word)
        }
        return wordInfo
    }

    /**
     * 收藏单词
     * @param wordInfo 单词数据
     * @param listener 结果回调
     */
    private var disposable: Disposable? = null
    fun queryCollect(wordInfo: UnitWordsTab, listener: OnCollectWordResultListener?) {
        // Disposing the previous request first means only the latest toggle delivers a result, so
        // quick repeated taps do not apply two database changes.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // Without a connection it stops after a toast, and the listener is not called.
        if (!NetworkUtils.isConnected(
                CommonApplication.getApplicationContext()
            )
        ) {
            ViewUtils.showBlackStyleToast("当前暂无网络可用")
            return
        }
        // The local table decides the action: a word already collected is cancelled on the server,
        // otherwise it is collected. The value is null when wordNo is null.
        val isCollectedWord = wordInfo.wordNo?.let { DBUtil.isCollectedWord(it) }

        Log.e(
            TAG,
            "是否已经收藏单词：$isCollectedWord , wordNo: ${wordInfo.wordNo} ,word: ${wordInfo.word}"
        )
        // flatMap picks the cancel request for a collected word and the collect request otherwise;
        // the request runs on a new thread and the response is handled on the main thread.
        disposable = Observable.just(
            isCollectedWord == true
        ).flatMap({ collected: Boolean ->
            if (collected) {
                wordInfo.wordNo?.let { queryCancelCollectWord(it) }
            } else {
                wordInfo.wordNo?.let { queryCollectWord(it) }
            }
        })
            .subscribeOn(Schedulers.newThread()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(Consumer { response: CommonResponse<*> ->
                if (response.isSuccess) {
                    // After the server confirms a cancel, the word's rows for the current user are
                    // deleted; the listener hears false only if at least one row was removed.
                    if (isCollectedWord == true) { //删除生词本数据
                        val deleteWord: Int = DataBaseFactory.deleteData(UnitWordsTab::class.java,"wordNo = ? and userNo = ? ", wordInfo.wordNo,
                            DBUtil.userNo
                        )
                        if (deleteWord != 0) listener?.collectResult(false)
                        ViewUtils.showBlackStyleToast(if (deleteWord != 0) "已取消收藏" else "取消收藏失败")
                    } else {
                        // For a new collect, the server's updateTime is copied onto the word and
                        // its audio URL is filled before DBUtil.addWordsTab stores it; the
                        // listener hears true only when that save succeeds.
                        if (response.datas is CollectWordDatas) {
                            wordInfo.updateTime =
                                (response.datas as CollectWordDatas).updateTime
                            getWordAudioUrl(wordInfo)
                        }
                        val saveTable = DBUtil.addWordsTab(wordInfo)
                        if (saveTable) listener?.collectResult(true)
                        ViewUtils.showBlackStyleToast(if (saveTable) "已收藏至生词本" else "收藏失败")
                    }
                } else {
                    // A failed response shows the server message, or a default text matching the
                    // attempted action when the message is null.
                    ViewUtils.showBlackStyleToast(
                        if (response.message == null) {
                            if (isCollectedWord == true) "取消收藏失败" else "收藏失败"
                        } else {
                            response.message
                        }
                    )
                }
            }, Consumer { error: Throwable -> ViewUtils.showBlackStyleToast(error.message ?: "请求数据失败,请稍后重试~") })
    }

    /**
     * 收藏
     * @param wordNo 单词编号
     * @return
     */
    private fun queryCollectWord(wordNo: String): Observable<CommonResponse<CollectWordDatas>> {
        // Sends a JSON body holding the single wordNo to the collect endpoint.
        val param = JSONObject()
        param["wordNo"] = wordNo
        return observer.getCollectWord(HttpRequestUtil.getRequestBodyForJson(param))
    }

    /**
     * 取消收藏
     * @param wordNo 单词编号
     * @return
     */
    private fun queryCancelCollectWord(wordNo: String): Observable<CommonResponse<Any>> {
        val param = JSONObject()
        // The cancel endpoint takes wordNos as an array, so the single word is wrapped in a
        // one-element list.
        val strings = arrayListOf<String>().apply {
            add(wordNo)
        }

        param["wordNos"] = strings
        return observer.getCancelCollectWord(HttpRequestUtil.getRequestBodyForJson(param))
    }

    /**
     * Called on the main thread with true after a successful collect and save, and with false
     * after a successful cancel that deleted rows.
     */
    interface OnCollectWordResultListener {
        fun collectResult(isCollected: Boolean)
    }
    /**
     * DB 存储结果回调（下载过音频资源为前提）
     */
    interface OnSaveAsyncToDBResultListener{
        /**
         * Receives the result of saving the program record after a download, or false when the
         * download itself failed.
         */
        fun saveAsyncResult(isSuccess:Boolean)
    }
    companion object {
        //加载中
        const val loadingText: String = "加载中..."
        //数据请求失败
        const val loadErrorText: String = "网络请求失败 \n请稍后重试~"
        /**
         * observer reads retrofitApis once when the companion is initialized, so every instance
         * shares that one service, while the getter below calls createFlipService on each access.
         */
        private val observer = retrofitApis
        private val retrofitApis: FlipRetrofitApis
            get() = NetWorkConfig.createFlipService()
        /**
         * Each call builds a new instance and adds it as an observer, so its onDestroy runs when
         * that lifecycle ends.
         */
        private fun initLifecycle(lifecycle: Lifecycle): InterestLessonUtil {
            val interestLessonUtil =
                InterestLessonUtil()
            lifecycle.addObserver(interestLessonUtil)
            return interestLessonUtil
        }

        /**
         * 绑定到Activity生命周期
         *
         * @param activity
         */
        fun withActivity(activity: AppCompatActivity): InterestLessonUtil {
            return initLifecycle(activity.lifecycle)
        }

        /**
         * 绑定到Fragment生命周期
         *
         * @param fragment
         */
        fun withFragment(fragment: Fragment): InterestLessonUtil {
            // Uses the fragment's own lifecycle, not its view lifecycle, so the instance is torn
            // down only when the fragment itself is destroyed.
            return initLifecycle(fragment.lifecycle)
        }
        /**
         * Accepts any ComponentActivity, covering activities that are not an AppCompatActivity.
         */
        fun withActivity(fragment: ComponentActivity): InterestLessonUtil {
            return initLifecycle(fragment.lifecycle)
        }
    }
}
