/*
 * Keeps the user's word book in step between the server and local LitePal rows, and publishes a
 * sorted, section-titled list through the initPageDatas LiveData. requestWordsVersion compares the
 * server's summary with the local rows. If they differ it calls requestMyWordData, which replaces
 * the user's rows and builds the page; otherwise it builds the page from local rows. Any network
 * failure falls back to loadingLocalData. Search and delete also end in initPageDatas, and
 * mSortType decides how that method groups the rows, so it must be set before a load.
 */
package com.zalravia.fanzhuan.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.config.AppConfig
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.MenuBean
import com.zalravia.library_model.bean.MyWordsActResult
import com.zalravia.library_model.bean.MyWordsVersionDatas
import com.zalravia.library_model.db.UnitWordsTab
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import org.litepal.LitePal

open class MyWordsActViewModel : UnitWordsActViewModel() {

    var requestMyWordData = MutableLiveData<MutableList<UnitWordsTab>>()
    /**
     * Only the value 1 selects the alphabetical branch in initPageDatas; any other value,
     * including null, takes the time branch.
     */
    var mSortType: MutableLiveData<Int> = MutableLiveData(1)// 排序方式：1=按字母排序，2=按时间排序

    /** 获取用户单词本信息 */
    private fun requestMyWordData(): MutableLiveData<MutableList<UnitWordsTab>> {
        addDisposable(flipRetrofitApi.getUserWords(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ response: CommonResponse<MutableList<UnitWordsTab>> ->
            val userNo: String = DBUtil.getUserNo()
            val myWordDatas = response.datas;
            // An empty or missing server list never wipes local rows; the page is built from what
            // is stored instead.
            if(myWordDatas != null && myWordDatas.size > 0) {
                // Saving inside the listen callback makes the new rows get written only after the
                // asynchronous delete of this user's old rows has finished, so the delete cannot
                // remove them.
                LitePal.deleteAllAsync(UnitWordsTab::class.java, "userNo = ?", userNo).listen {
                    myWordDatas.forEach{
                        it.userNo = userNo
                        // The audio URL is filled before save, so stored rows already carry it
                        // when read back later.
                        getWordAudioUrl(it)
                        it.save()
                    }
                    initPageDatas(myWordDatas)
                }
            }else{
                loadingLocalData()
            }
        }, { throwable: Throwable? ->
            loadingLocalData()
        }))
        return requestMyWordData
    }

    /**
     * 判断单词音频地址是否已经有了，如果没有就创建出来
     */
    fun getWordAudioUrl(wordInfo: UnitWordsTab) : UnitWordsTab{
        // An existing URL is kept; only a null or empty one is built from the project base URL and
        // the URL-encoded word.
        if (TextUtils.isEmpty(wordInfo.wordAudioUrl)) {
            wordInfo.wordAudioUrl =
                AppConfig.wordAudioUrl(wordInfo.word)
        }
        return wordInfo;
    }

    /**
     * 加载本地数据
     */
    fun loadingLocalData(){
        // Same user filter as the search query, without the word condition, so it returns every
        // stored word of the current user.
        val myWordDatas =
            LitePal.where("userNo = ?", DBUtil.getUserNo()).find<UnitWordsTab>(UnitWordsTab::class.java)
        initPageDatas(myWordDatas)
    }

    /** 获取用户单词版本信息 */
    var requestWordsVersion = MutableLiveData<MyWordsVersionDatas>()
    fun requestWordsVersion(): MutableLiveData<MyWordsVersionDatas> {
        addDisposable(flipRetrofitApi.getUserWordsVersion(
            HttpRequestUtil.getRequestBodyForJson(
                JSONObject()
            )
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ response: CommonResponse<MyWordsVersionDatas> ->
            val myWordDatas = LitePal.where("userNo = ?", DBUtil.getUserNo())
                .find<UnitWordsTab>(UnitWordsTab::class.java)
            // Sorting here decides which row first() returns for the newest-time comparison below.
            Collections.sort(myWordDatas,WordsVersionComparator())
            // Refetch when local is empty, when the server's newest time is later than the first
            // local updateTime, or when counts differ; for example server wordNum 10 against 9
            // local rows refetches, and null server datas also refetches because null never equals
            // the size.
            if(myWordDatas == null || myWordDatas.size <= 0 || (response.datas?.newestWordTime?: 0) > (myWordDatas.first().updateTime?:0)
                || response.datas?.wordNum != myWordDatas.size){
                requestMyWordData()
            }else{
                initPageDatas(myWordDatas?: mutableListOf())
            }
        }, { throwable: Throwable? ->
            loadingLocalData()
        }))
        return requestWordsVersion
    }

    /**
     * 搜索单词
     */
    fun seachWords(key : String){
        // 获取搜索单词
        val myWordDatas = LitePal.where("userNo = ? and word like ?", DBUtil.getUserNo(), "%$key%")
            .find<UnitWordsTab>(UnitWordsTab::class.java)
        // The key is placed inside a LIKE pattern, so any % or _ it contains act as wildcards.
        initPageDatas(myWordDatas,true)
    }

    /**
     * 初始化数据
     * @param myWordDatas ，数据源
     */
    var initPageDatas = MutableLiveData<MyWordsActResult>()
    /**
     * Sorts the caller's list in place and rewrites needshowTitle and sortType on every row before
     * publishing, so callers see their list changed.
     */
    fun initPageDatas(myWordDatas: MutableList<UnitWordsTab>,fromSearch:Boolean? = false): MutableLiveData<MyWordsActResult>{

        // 如果是字母顺序，A-Z开头
        if(mSortType.value == 1){
            Collections.sort(myWordDatas,InitialComparator())
            // 创建的侧边栏的字母数据列表
            var menuBeanDatas = mutableListOf<MenuBean>()
            // A title and a side-menu entry go on row 0 and on each row whose initial differs from
            // the previous one; initials A, A, B give titles at 0 and 2 and a menu of A at 0 and B
            // at 2.
            myWordDatas.forEachIndexed { index, unitWordsTab ->
                // 重置标题展示列表
                unitWordsTab.needshowTitle = false
                unitWordsTab.sortType = mSortType.value
                // 第一个的时候
                if (index == 0) {
                    // 构建侧边栏A-Z列表数据源
                    val menuBean = MenuBean()
                    menuBean.mTitle = unitWordsTab.initial
                    menuBean.mPosition = index
                    menuBeanDatas.add(menuBean)
                    unitWordsTab.needshowTitle = true
                } else if (myWordDatas[index].initial != myWordDatas[index - 1].initial) {
                    val menuBean = MenuBean()
                    menuBean.mTitle = unitWordsTab.initial
                    menuBean.mPosition = index
                    menuBeanDatas.add(menuBean)
                    unitWordsTab.needshowTitle = true
                }
            }
            val result = MyWordsActResult()
            result.unitWordsDatas = myWordDatas
            result.menuBeanDatas = menuBeanDatas
            result.fromSearch = fromSearch!!
            initPageDatas.value = result
        }else{
            // 按时间排序
            Collections.sort(myWordDatas,UpdateTimeComparator())

            var earlierTitleShown = false
            myWordDatas.forEachIndexed{index,unitWordsTab->
                // 时间化为天
                val newDayNum = (System.currentTimeMillis()/1000/86400).toInt()
                val updateDayNum = (unitWordsTab.updateTime?:0)/1000/86400
                val dayDiffnum = newDayNum - updateDayNum.toInt()
                // The previous row's day difference, or 0 for the first row, lets a title appear
                // only when the difference changes.
                val beforDayNum = if(index > 0){ newDayNum - ((myWordDatas[index-1].updateTime?:0)/1000/86400).toInt()}else 0

                unitWordsTab.needshowTitle = false
                // 记录当前的显示排序
                unitWordsTab.sortType = mSortType.value

                // && binds tighter than ||, so row 0 is always titled with its day text, even when
                // old; day differences 0, 0, 2 give "今天" at row 0 and "2天前" at row 2.
                if(index == 0 || dayDiffnum in 0..7 && dayDiffnum != beforDayNum){
                    unitWordsTab.needshowTitle = true
                    unitWordsTab.updateTimeTitle = if(dayDiffnum == 0) "今天" else  "${dayDiffnum}天前"
                }else{
                    // Rows not titled above are grouped by whole weeks; 9 days gives 9/7 = 1 and
                    // "1周前", titled only if the previous row's week count differs.
                    if(dayDiffnum/7 in 1..3 && dayDiffnum/7 != beforDayNum/7){
                        unitWordsTab.updateTimeTitle = "${dayDiffnum/7}周前"
                        unitWordsTab.needshowTitle = true
                    }else if(dayDiffnum/7 > 3 && earlierTitleShown == false){
                        unitWordsTab.updateTimeTitle = "早些时候"
                        unitWordsTab.needshowTitle = true
                        earlierTitleShown = true
                    }
                }
            }
            val result = MyWordsActResult()
            result.unitWordsDatas = myWordDatas
            // The time order has no side menu, so an empty list is published.
            result.menuBeanDatas = mutableListOf()
            result.fromSearch = fromSearch!!
            initPageDatas.value = result
        }

        return initPageDatas
    }

    /**
     * 删除单词
     */
    fun requeDeleteWords(params: JSONObject){
        // Local rows are removed only after the server call succeeds; on failure they stay and an
        // error toast is shown.
        addDisposable(flipRetrofitApi.getCancelCollectWord(HttpRequestUtil.getRequestBodyForJson(params)).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({ response: CommonResponse<Any>? ->
            // 删除本地数据库数据
            val userNo: String = DBUtil.getUserNo()
            // Without a wordNos array nothing is deleted locally, but the page is still reloaded
            // from local rows.
            val wordNos: JSONArray? =  params.getJSONArray("wordNos")
            wordNos?.forEach {
                LitePal.deleteAll(
                    UnitWordsTab::class.java,
                    "userNo = ? and wordNo = ?",
                    userNo,
                    it.toString()
                )
            }
            loadingLocalData()
        }, { throwable: Throwable? ->
            showErrorToast(throwable!!)
        }))
    }
}
