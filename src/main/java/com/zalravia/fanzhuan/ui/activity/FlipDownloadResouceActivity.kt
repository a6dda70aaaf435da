/*
 * Prepares a unit's zipped resource bundle on local storage, then hands control to a Flutter page.
 * initView copies the intent map into fields and fixes the unit's base directory. initData and
 * loadData then use the loading flag, the LitePal record and whether the version folder exists to
 * either launch at once or ask the view model for a download URL. The URL observer clears the base
 * directory and starts downLoadResource; on success downLoadSuccess unzips on an IO thread, and
 * its main-thread result calls startFlutter, which builds the route map and finishes this page.
 * Failures go to showErrorAndClosePage, and an EventBus "loadFinished" event re-enters loadData as
 * if the download had completed.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.module_flutter.FlipFlutterPageActivity
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.CommonApplication
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.EXTRA_INITIAL_ROUTE
import com.zalravia.common.config.INTENTKEY_COURSE_TYPE
import com.zalravia.common.config.INTENTKEY_MAPPARAM
import com.zalravia.common.config.INTENTKEY_PARTKEY
import com.zalravia.common.config.INTENTKEY_PART_CN_NAMES
import com.zalravia.common.config.INTENTKEY_PART_EN_NAMES
import com.zalravia.common.config.INTENTKEY_PART_KEY_NAMES
import com.zalravia.common.config.INTENTKEY_PART_NO
import com.zalravia.common.config.INTENTKEY_PART_NOs
import com.zalravia.common.config.INTENTKEY_SYS_TERMID
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.INTENTKEY_UNIT_RESOURCE_Version
import com.zalravia.common.config.INTENTKEY_UNIT_TYPE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.UnitType
import com.zalravia.common.config.getIntentSerializableValue
import com.zalravia.common.service.LoungerStudyReportService
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DownloadUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.SharedPreferencesUtils
import com.zalravia.common.util.ZipUtil
import com.zalravia.common.util.showRequestReadAndWritePermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.databinding.FlipActivityDownloadResouceBinding
import com.zalravia.fanzhuan.viewmodel.PartListViewModel
import com.zalravia.library_model.bean.FlutterStudyProgressBean
import com.zalravia.library_model.db.UnitCourseDownloadResource
import com.zalravia.library_res.R

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Collections

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

/**
 * Keeps all page state in mutable fields; initView must run before initData because loadData and
 * both observers read FILENAME_BASEPATH, mUnitNo and mUnitResourceVersion.
 */
@Route(path = RouteConfig.F_RESOURCE_DOWNLOAD)
class FlipDownloadResouceActivity : CommonVMActivity<PartListViewModel>() {

    /**
     * The serializable map from the intent; the URL observer writes the resolved URL into it under
     * INTENTKEY_URL, and startFlutter forwards the whole map to the Flutter page.
     */
    private var mIntentParams: HashMap<String, String>? = null
    /**
     * Loading flag from the intent: "1" only shows a toast, "2" means the resources are treated as
     * already downloaded, and any other value makes loadData consult the database record; onEvent
     * sets it to "2".
     */
    var mIsLoading: String? = null
    /**
     * Per-unit directory built from FileUtil.getAppFileDir plus unitResource/<unitNo>; each
     * resource version gets its own subfolder beneath it.
     */
    private var FILENAME_BASEPATH = "" //解压路径
    /**
     * Set by the URL observer to <base>/<version>/<unitNo>.zip, and the zip is extracted into its
     * own parent folder.
     */
    private var FILENAME_RESOURCE_PATH = "" //zip存储路径
    private var mUnitType: String = UnitType.AI
    private var mPartKey: String = ""
    var mUnitNo: String = ""
    private var mPartNo: String = "" //知识点
    private var mPartKeyNames: String = ""
    var mPartNameCnList: String = ""
    var mPartNameEnList: String = ""
    private var mTermId: String = ""
    private var mPartNos: String = ""
    var mUnitResourceVersion: String = ""
    private var mUnitResourceUrl: String = ""
    private var disposable: Disposable? = null
    private var courseType: String = ""
    /**
     * Video URLs gathered by isHaveVideoResource, whose result depends on whether this whole list
     * holds any entry.
     */
    private var mVideoUrls = ArrayList<String>()

    private lateinit var binding: FlipActivityDownloadResouceBinding
    /**
     * Every other method reaches views through binding, so this inflation must happen before
     * initView or any callback touches it.
     */
    override fun getLayoutView(): View {
        binding = FlipActivityDownloadResouceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initVMObserve() {
        // Shows the error and closes the page only when hasNeedPermissions returns true for the
        // storage permission group; otherwise this observer does nothing.
        mViewModel.errorPageResponse.observe(this, Observer {
            if (hasNeedPermissions(arrayOf("android.permission-group.STORAGE"))) {
                showErrorAndClosePage("获取资源出错：" + it.errorStr)
            }
        })

        // Fires when the view model publishes a URL, which follows a requestDownloadResource call
        // made from loadData.
        mViewModel?.unitDownloadResourceUrl?.observe(this@FlipDownloadResouceActivity) {
            mUnitResourceUrl = it.unitResourceUrl
            // Storing the URL in the intent map lets the Flutter page receive it through
            // INTENTKEY_MAPPARAM.
            mIntentParams?.put(INTENTKEY_URL, mUnitResourceUrl)

            //从服务器获取到单元资源地址
            if (mUnitResourceUrl.isNotEmpty()) {

                // Deleting the whole base directory also removes folders of older versions, so the
                // new zip is extracted into an empty tree.
                if (File(FILENAME_BASEPATH).exists()) {
                    //如果已经下载过，就删除，重新下载
                    FileUtil.deleteDirectoryFiles(FILENAME_BASEPATH)
                }
                //判断解压目录是否存在
                val parentPath =
                    "${FILENAME_BASEPATH}/${mUnitResourceVersion}"
                // mkdirs creates both the base and the version folder, since the base may just
                // have been emptied or may never have existed.
                if (!File(parentPath).exists()) {
                    File(parentPath).mkdirs()
                }

                //单元号.zip
                FILENAME_RESOURCE_PATH =
                    "${parentPath}/${mUnitNo}.zip"

                //开始下载资源包
                downLoadResource(mUnitResourceUrl, FILENAME_RESOURCE_PATH, parentPath)
            } else {
                //服务器资源路径异常
                showErrorAndClosePage("资源地址有误")
            }
        }

    }

    override fun initView(hasSaveInstance: Bundle?) {
        // The cast is to a non-null type, so the extra must be present and be a HashMap of
        // strings.
        val mIntentParams =
            getIntentSerializableValue(intent, INTENTKEY_MAPPARAM) as HashMap<String, String>
        this.mIntentParams = mIntentParams
        //单元号
        mUnitNo = mIntentParams?.get(INTENTKEY_UNIT_NO) ?: ""
        mTermId = mIntentParams?.get(INTENTKEY_SYS_TERMID) ?: ""
        //当前知识点的key
        mPartKey = mIntentParams?.get(INTENTKEY_PARTKEY) ?: ""
        //当前单元类型
        mUnitType = mIntentParams?.get(INTENTKEY_UNIT_TYPE) ?: UnitType.AI
        //当前知识点编号
        mPartNo = mIntentParams?.get(INTENTKEY_PART_NO) ?: ""
        //全部知识点Key
        mPartKeyNames = mIntentParams?.get(INTENTKEY_PART_KEY_NAMES) ?: ""
        //全部知识点英文名
        mPartNameEnList = mIntentParams?.get(INTENTKEY_PART_EN_NAMES) ?: ""
        //全部知识点中文名
        mPartNameCnList = mIntentParams?.get(INTENTKEY_PART_CN_NAMES) ?: ""
        //下载状态
        mIsLoading = mIntentParams?.get("isLoading") ?: ""
        //课程类型
        courseType = mIntentParams?.get(INTENTKEY_COURSE_TYPE) ?: ""
        //全部知识点编号
        mPartNos = mIntentParams?.get(INTENTKEY_PART_NOs) ?: ""

        // The resource version names the subfolder the zip unpacks into and is sent with every
        // download request.
        mUnitResourceVersion = mIntentParams?.get(INTENTKEY_UNIT_RESOURCE_Version) ?: ""


        LogUtil.d("mIntentParams:" + mIntentParams)

        val imageViewTarget = Glide.with(this).asGif().load(R.drawable.gif_flip_download)
        imageViewTarget.into(binding.ivLoading)
        // Computed only after mUnitNo is read, because the directory name contains the unit
        // number.
        FILENAME_BASEPATH = FileUtil.getAppFileDir(this.applicationContext, "unitResource/" + mUnitNo)
    }

    override fun initData() {
        // With "1" nothing is requested; the page stays on the loading view until onEvent receives
        // "loadFinished".
        if (mIsLoading == "1") {
            showToast(this@FlipDownloadResouceActivity, "正在下载中，请稍后", Toast.LENGTH_SHORT)
        } else {
            loadData()
        }
    }

    fun loadData() {
        // Same layout the URL observer builds, <base>/<version>/<unitNo>.zip; the launch decision
        // below checks only that the folder exists.
        val parentFile = File(FILENAME_BASEPATH + "/" + mUnitResourceVersion)
        val filePath = parentFile.absolutePath + "/" + mUnitNo + ".zip"
        val f = File(filePath)
        // For "2" the database is not consulted; an existing version folder alone is enough to
        // launch.
        if (mIsLoading == "2") { //资源已下载完成
            if (parentFile.exists()) {
                //如果资源文件夹存在，就直接进入Flutter
                startFlutter(parentFile.path)
            } else {
                showToast(this@FlipDownloadResouceActivity, "本地资源不存在", Toast.LENGTH_SHORT)
                //重新获取资源
                LitePal.deleteAll(UnitCourseDownloadResource::class.java, "unitNo = ?", mUnitNo)

                mViewModel?.requestDownloadResource(
                    getResourceParams(
                        mUnitNo
                    )
                )
            }
        } else {
            val unitResourceList: MutableList<UnitCourseDownloadResource>? =
                LitePal.where("unitNo = ?", mUnitNo).find(UnitCourseDownloadResource::class.java)
            // Exactly one record counts as downloaded; zero or several records fall to the else
            // branch, which deletes them and requests again.
            if (null != unitResourceList && unitResourceList.size == 1) {
                //判断解压文件夹是否真实存在
                if (parentFile.exists()) {
                    //如果资源文件夹存在，就直接进入Flutter
                    startFlutter(parentFile.path)
                } else {
                    showToast(this@FlipDownloadResouceActivity, "本地资源不存在", Toast.LENGTH_SHORT)
                    //重新获取资源
                    LitePal.deleteAll(UnitCourseDownloadResource::class.java, "unitNo = ?", mUnitNo)
                    mViewModel?.requestDownloadResource(
                        getResourceParams(
                            mUnitNo
                        )
                    )
                }
            } else {
                LitePal.deleteAll(UnitCourseDownloadResource::class.java, "unitNo = ?", mUnitNo)
                //重新获取资源
                mViewModel?.requestDownloadResource(
                    getResourceParams(
                        mUnitNo
                    )
                )
            }
        }
    }

    /**
     * 判断所有实验是否有视频题
     */
    fun isHaveVideoResource(parentPath: String): Boolean {
        // listFiles returns null when the path is not a readable directory; both null and an empty
        // folder mean no video questions.
        val filesAll = File(parentPath).listFiles()

        if (null == filesAll || filesAll.isEmpty()) {
            return false
        }

        val experimentConfigs = mutableListOf<File>()
        for (fi in filesAll) {
            val fileName: String = fi.name
            // Only .json files directly in this folder are scanned; subfolders are not searched.
            if (fileName.endsWith(".json")) {
                experimentConfigs.add(fi)
            }
        }
        if (experimentConfigs.isNotEmpty()) {
            for (experimentFile in experimentConfigs) {
                //json 的最外层数组中会有一个题型的集合
                val jsonStr = FileUtil.getStringFromFile(experimentFile)
                // The plain substring test skips parsing files that cannot contain a video
                // question.
                if (jsonStr.contains("video_learn")) {
                    // Expected shape: a top-level array of sections, each with a sectionValue
                    // array of questions; a video question carries a video_learn object holding
                    // videoUrl.
                    val experimentJsonArray = JSONObject.parseArray(jsonStr)
                    //每一组题型
                    val runJsonArray = experimentJsonArray.toJavaList(JSONObject::class.java)
                    for (item in runJsonArray) {
                        if (null != item) {
                            if (item.containsKey("sectionValue")) {
                                //具体实验题目的前端
                                val questionJsonArray =
                                    item.getJSONArray("sectionValue")
                                        .toJavaList(JSONObject::class.java)

                                //具体的每一道小题
                                for (q in questionJsonArray) {
                                    //根据questionType判断，只有视频题直接拿数据
                                    if (q.containsKey("questionType")
                                        && q.getString("questionType") == "video_learn"
                                    ) {
                                        val videoLearn =
                                            q.getJSONObject("video_learn")
                                        if (videoLearn != null) {
                                            if (videoLearn.containsKey("videoUrl")
                                                && StringUtils.isNotEmpty(videoLearn.getString("videoUrl"))
                                            ) {
                                                // For example,
                                                // {"questionType":"video_learn","video_learn":{"videoUrl":"v1.mp4"}}
                                                // adds v1.mp4, while an empty videoUrl adds nothing.
                                                mVideoUrls.add(videoLearn.getString("videoUrl"))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Tests the mVideoUrls field as a whole, so entries from any earlier call also count.
            return mVideoUrls.isNotEmpty()
        } else {
            return false
        }
    }

    /**
     * Request body for requestDownloadResource, e.g. unit "U5" with version "3" gives
     * {"unitNo":"U5","unitResourceVersion":"3"}; the version always comes from the field, not a
     * parameter.
     */
    fun getResourceParams(
        unitNo: String
    ): JSONObject {
        val params = JSONObject()
        params["unitNo"] = unitNo
        params["unitResourceVersion"] = mUnitResourceVersion
        return params
    }

    /**
     * flutterProjectPath is the extracted version folder; the method builds the Flutter route map
     * and replaces this page with FlipFlutterPageActivity.
     */
    private fun startFlutter(flutterProjectPath: String) {
        //----------跳转Flutter页面---------------------------------------
        //停止收集单词跟读信息的服务
        if(packageName != "com.zalravia.one") {
            LoungerStudyReportService.controlStudyReport(
                this@FlipDownloadResouceActivity,
                false
            )
        }

        // String.split turns an empty field into a one-element list holding an empty string, not
        // an empty list.
        val partKeyNameList = mPartKeyNames.split(",")
        val partNameCnList = mPartNameCnList.split(",")
        val partNameEnList = mPartNameEnList.split(",")
        val partNos = mPartNos.split(",")
        // Score thresholds fall back to 80 and 90 when the app config lacks them and are sent as
        // "80|90" under recordScore.
        val wrLimitSentenceAmount =
            CommonApplication.appConfig?.flutterGradeRule?.greatScore ?: 80
        val wsLimitSentenceAmount =
            CommonApplication.appConfig?.flutterGradeRule?.perfectScore ?: 90

        // unitPath carries the unit's base directory, while path carries the extracted version
        // folder inside it.
        val routeParams = hashMapOf(
            "appId" to "flipped",
            "recordScore" to "$wrLimitSentenceAmount|$wsLimitSentenceAmount",
            "partKey" to mPartKey,
            "unitPath" to FILENAME_BASEPATH,
            "partkeyNameList" to partKeyNameList,
            "partNameCnList" to partNameCnList,
            "partNameEnList" to partNameEnList,
            "unitNo" to mUnitNo,
            "path" to flutterProjectPath,
            "partNo" to mPartNo,
            "debug" to AppUtil.isDebug(),
            "unitType" to mUnitType,
            "partNoList" to partNos,
            //----------进度---------------------------------
            "progress" to getPartStudyProgress(
                mUnitNo,
                mPartNo, mPartKey
            )
        )

        LogUtil.d(routeParams)
        binding.tvDesc.text = "资源准备完毕,跳转中…"

        val intent = Intent(this@FlipDownloadResouceActivity, FlipFlutterPageActivity::class.java)
        intent.putExtra(EXTRA_INITIAL_ROUTE, routeParams)
        intent.putExtra(INTENTKEY_MAPPARAM, mIntentParams)
        intent.putExtra(INTENTKEY_COURSE_TYPE, courseType)
        startActivity(intent)
        // Finishing here removes the download page, so going back from Flutter does not land on it
        // again.
        finish()
    }

    /**
     * 返回"位置"唯一的该知识点的记录(日后如果发现该知识点下有题),则保存该知识点所有记录
     * {
     * "1":{mPartNo:"3年级1单元精讲:20201123070904:Word",scoreRate:"60%"},
     * "2":{mPartNo:"3年级1单元精讲:20201123070904:Word",scoreRate:"75%"},
     * "3":{mPartNo:"3年级1单元精讲:20201123070904:Word",scoreRate:"80%"},
     * "4":{mPartNo:"3年级1单元精讲:20201123070904:Word",scoreRate:"90%"}
     * ...
     * }
     */
    fun getPartStudyProgress(
        mUnitNo: String,
        mPartNo: String,
        mPartKey: String
    ): JSONArray {
        // Reads stored progress as a JSON map from "<unit>_<partNo>_<partKey>" to a map of
        // progress entries and returns the entries for this part as a JSONArray ordered by index.
        val flutterProgresses = mutableListOf<FlutterStudyProgressBean>()

        //获取已经持久化的学习记录
        val spStudyProgress = JSON.parse(
            SharedPreferencesUtils.getString(
                this,
                SharedPreferencesUtils.SP_KEY_STUDY_PROGRESS,
                "{}"
            )
        )
        // Unchecked cast: every stored value must itself be a map of JSON objects, or iterating it
        // fails.
        val totalPartArrayStudyProgress =
            spStudyProgress as Map<String, Map<String, JSONObject>>

        //遍历全部学习记录
        val key = "${mUnitNo}_${mPartNo}_${mPartKey}"
        LogUtil.d("$key===\n " + GsonUtils.toJson(totalPartArrayStudyProgress))
        // A missing key gives null, so nothing is added and the method returns an empty array.
        val map = totalPartArrayStudyProgress[key]
        map?.forEach { (k, v) ->
            val flutterStudyProgressBean =
                JSON.parseObject(GsonUtils.toJson(v), FlutterStudyProgressBean::class.java)
            LogUtil.d("$k:" + JSON.toJSONString(flutterStudyProgressBean))
            flutterProgresses.add(flutterStudyProgressBean)
        }
        // compareValues sorts by index ascending, placing a null index first.
        Collections.sort(flutterProgresses) { o1, o2 -> compareValues(o1.index, o2.index) }
        val progressesStr = GsonUtils.toJson(flutterProgresses)
        LogUtil.d(progressesStr)
        // Serialized and parsed again so the Flutter route map receives a fastjson JSONArray
        // rather than a list of beans.
        return JSONArray.parseArray(progressesStr)
    }

    private fun downLoadResource(url: String, savePath: String, parentPath: String) {
        DownloadUtil.get().download(
            url,
            savePath,
            object : DownloadUtil.OnDownloadListener { //下载成功后解压
                override fun onDownloadSuccess(file: File) {
                    LogUtil.d("downLoadResource()")
                    // Skips all work when the activity is already exiting, so finished views are
                    // never updated.
                    if (activityIsExit()) {
                        return
                    }
                    binding.tvDesc.text = "正在解压资源…"
                    try {
                        // Exceptions thrown while setting up extraction are shown here; errors
                        // inside the unzip stream reach the error consumer in downLoadSuccess.
                        downLoadSuccess(savePath, parentPath)
                    } catch (e: Exception) {
                        showErrorAndClosePage("资源准备异常:" + e.message)
                    }
                }

                override fun onDownloading(progress: Int) {
                    // Progress callbacks may arrive off the main thread, so the text is set
                    // through runOnUiThread; progress 42 shows "(42/100)".
                    runOnUiThread { binding.tvDesc.text = "正在加载资源(" + progress + "/100)…" }
                }

                override fun onDownloadFailed(e: Exception) {
                    LogUtil.e("downLoadResourceFailed()")
                    this@FlipDownloadResouceActivity.runOnUiThread {
                        // With storage permission the page closes with a download error; without
                        // it a permission dialog opens whose second callback closes the page.
                        if(hasNeedPermissions(arrayOf("android.permission-group.STORAGE"))){
                            showErrorAndClosePage("资源下载错误")
                        }else{
                            showRequestReadAndWritePermissionDialog(this@FlipDownloadResouceActivity,{
                            },{
                                showErrorAndClosePage("需要您的存储权限缓存资源文件.请在应用权限中打开")
                            })
                        }
                    }
                }

            }
        )
    }

    //解压
    private fun downLoadSuccess(savePath: String, parentPath: String) {
        // Disposing an earlier extraction keeps two unzip runs from both calling startFlutter.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // Emits 1 once ZipUtil reports completion; an exception thrown by Unzip inside create is
        // routed to the error consumer.
        disposable = Observable.create { subscriber: ObservableEmitter<Int?> ->
            ZipUtil.Unzip(
                savePath,  //需要解压的zip文件路径
                File(savePath).parent,  //解压后的存放文件路径
                ZipUtil.ZipListen {
                    LogUtil.d("downLoadSuccess()")
                    //通过rxjava回调到主线程
                    subscriber.onNext(1)
                }
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<Int?> {
                    override fun accept(integer: Int?) {
                        // Only the value 1 on a live activity launches Flutter, using the zip's
                        // parent folder as the project path.
                        if (null != integer && integer == 1 && !activityIsExit()) {
                            val flutterBasePath = File(savePath).parent
                            startFlutter(flutterBasePath)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val message = throwable.message
                        // Falls back to a fixed message when the throwable carries none.
                        showErrorAndClosePage(message ?: "资源解压异常")
                    }
                }
            )
    }

    /**
     * Wraps the URL list as an array under "urls", e.g. ["a.mp4","b.mp4"] becomes
     * {"urls":["a.mp4","b.mp4"]}.
     */
    fun getVideoResourceParams(
        videoUrls: List<String>
    ): JSONObject {
        val params = JSONObject()
        params["urls"] = videoUrls.toTypedArray()
        return params
    }

    /**
     * Logs, toasts and displays the message, reports it to the crash reporter, then finishes after
     * 1000 ms so the text stays readable briefly.
     */
    fun showErrorAndClosePage(msg: String) {
        LogUtil.e(msg)
        showToast(this@FlipDownloadResouceActivity,
            msg,
            Toast.LENGTH_SHORT)
        binding.tvDesc.text = msg
        CrashReport.postCatchedException(Throwable(msg))
        postDelayed({ finish() }, 1000)
    }

    //加载完成
    @Subscribe
    fun onEvent(event: String) {
        // Other event strings are ignored; setting "2" makes loadData trust the folder instead of
        // the database record.
        if ("loadFinished" == event) {
            this.mIsLoading = "2"
            loadData()
        }
    }


    override fun onDestroy() {
        // Disposing stops the main-thread consumer from calling startFlutter after destroy;
        // DownloadUtil's own subscription is released as well.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        DownloadUtil.get().destroyDisposable()

        super.onDestroy()
    }

    override fun EventBusEnabled(): Boolean {
        // Returning true registers the page with EventBus so onEvent can receive "loadFinished".
        return true
    }

    override fun setPageName(): String {
        return "Flutter资源下载-Flip"
    }
}
