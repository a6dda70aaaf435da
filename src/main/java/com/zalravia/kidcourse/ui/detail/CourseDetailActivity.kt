/*
 * Shows one course's detail page: title, validity date, lecturer, optional head teacher, and a
 * chapter list whose unit lists load one request at a time. initData reads the prefix from the
 * intent, registers LiveData observers and then asks the view model for the course detail. The
 * detail observer rebuilds chapterList and starts loading the first real chapter. Unit-list and
 * error results are matched back to chapters by chapterId, and their loadingState is updated.
 * Because chapterList is the same instance the adapter holds, every change must be followed by a
 * notify call.
 */
package com.zalravia.kidcourse.ui.detail

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_PREFIX
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.kidcourse.adapter.CourseChapterAdapter
import com.zalravia.kidcourse.databinding.ActivityCourseDetailBinding
import com.zalravia.library_model.bean.CourseChapterData
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import com.zalravia.library_res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouteConfig.KIDS_COURSE_DETAIL)
class CourseDetailActivity : CommonVMActivity<CourseDetailVM>() {

    /**
     * Assigned in getLayoutView, so that method must run before initView or any observer touches a
     * view.
     */
    private lateinit var binding: ActivityCourseDetailBinding
    /**
     * Created on the first non-empty detail result and again when isShowHeadTeacher changes;
     * other results only call notifyDataSetChanged, so the routeUrl and prefix passed to the
     * constructor keep their first values.
     */
    var chapterAdapter: CourseChapterAdapter? = null

    private var adapterShowsHeadTeacher = false

    var prefix: String = ""

    /**
     * Handed to the adapter by reference, so clear and add here change the adapter's data
     * directly.
     */
    var chapterList = arrayListOf<CourseChapterData>()

    override fun getLayoutView(): View {
        binding = ActivityCourseDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without it onEvent is never delivered.
        EventBus.getDefault().register(this)
        binding.ivBack.onSingleClick(1000, false) {
            finish()
        }
    }

    override fun initData() {

        // Every detail request uses this key, including the error-page retry and the VIP refresh
        // in onEvent.
        prefix = intent.getIntentStingValue(INTENTKEY_PREFIX)

        mViewModel.getCourseDetailData().observe(this) {
            binding.tvCourseDetailTitle.text = it.course.courseName
            // A null end time is shown as not purchased rather than as a date.
            if (it.course.classEndTime == null) {
                binding.tvCourseDate.text = "课程有效期：未购买"
            } else {
                binding.tvCourseDate.text =
                    "课程有效期：至${DateUtil.formatDateToChinese(it.course.classEndTime)}"
            }
            GildeUtil.displayCoverLand(
                this,
                it.course.speakerTeacherHead,
                R.mipmap.ic_place_bg_landscape,
                binding.ivCourseDetailMainLecturer
            )
            binding.tvCourseMainLecturer.text = it.course.speakerTeacherName

            binding.rlCourseDetailHeadTeacher.onSingleClick(1000, false) { _ ->
                RouteFactory.goPageWithScheme(it.course.routeUrl)
            }

            //需要展示班主任
            var isShowHeadTeacher = true

            // A null or empty head-teacher name hides the three head-teacher views and turns off
            // the extra first row in the chapter list.
            if (it.course.classTeacherName.isNullOrEmpty()) {
                isShowHeadTeacher = false
                binding.ivCourseDetailHeadTeacher.visibility = View.INVISIBLE
                binding.tvCourseDetailHeadTeacher.visibility = View.INVISIBLE
                binding.tvCourseDetailHeadTeacherTag.visibility = View.INVISIBLE
            } else {
                it.course.classTeacherHead?.let { classTeacherHead ->
                    GildeUtil.displayCoverLand(
                        this,
                        classTeacherHead,
                        R.mipmap.ic_place_bg_landscape,
                        binding.ivCourseDetailHeadTeacher
                    )
                }
                binding.tvCourseDetailHeadTeacher.text = it.course.classTeacherName
            }

            if (it.chapters.isNullOrEmpty()) {
                binding.emptyCourseDetail.show(QMUIEmptyViewCustom.EMPTY_TYPE_NO_DATA)
                binding.emptyCourseDetail.setDesc("当前课程资源为空，请联系班主任")
                binding.emptyCourseDetail.visibility = View.VISIBLE
            } else {
                binding.emptyCourseDetail.visibility = View.GONE
                chapterList.clear()
                // With a head teacher and chapters [A, B], the list becomes [placeholder, A, B]. A
                // sits at index 1 and is the one marked and requested; without a head teacher it
                // is [A, B] and A is at index 0.
                if (isShowHeadTeacher) {
                    chapterList.add(
                        0, CourseChapterData(
                            "", "", 0, "", "", 0, 0, "", null
                        )
                    )
                    chapterList.addAll(1, it.chapters)
                    // loadingState is set to 1 when a unit request goes out, 2 when units arrive
                    // and 3 on an empty or failed result.
                    chapterList[1].loadingState = 1
                    requestCourseUnitList(1, chapterList[1].chapterId)
                } else {
                    chapterList.addAll(it.chapters)
                    chapterList[0].loadingState = 1
                    requestCourseUnitList(0, chapterList[0].chapterId)
                }
                if (chapterAdapter == null || adapterShowsHeadTeacher != isShowHeadTeacher) {
                    adapterShowsHeadTeacher = isShowHeadTeacher
                    binding.rvCourseDetail.layoutManager = LinearLayoutManager(this)
                    chapterAdapter =
                        CourseChapterAdapter(
                            this,
                            chapterList,
                            it.course.routeUrl,
                            isShowHeadTeacher,
                            it.course.prefix
                        )
                    binding.rvCourseDetail.adapter = chapterAdapter
                } else {
                    chapterAdapter?.notifyDataSetChanged()
                }
            }
        }

        mViewModel.getUnitListData().observe(this) {
            // An empty unit result marks the matching chapter with state 3 and a "no course"
            // message. A non-empty result stores the units and sets state 2. Only the first
            // chapter with that chapterId is updated.
            if (it == null || it.list.isEmpty()) {
                var unitPosition = 0
                for (chapter in chapterList) {
                    if (it?.chapterId == chapter.chapterId) {
                        chapterList[unitPosition].loadingState = 3
                        chapterList[unitPosition].loadingError = "当前暂无课程"
                        chapterAdapter?.notifyItemChanged(unitPosition)
                        break
                    }
                    unitPosition++
                }
            } else {
                var unitPosition = 0
                for (chapter in chapterList) {
                    if (it.chapterId == chapter.chapterId) {
                        chapterList[unitPosition].unitListData = it
                        chapterList[unitPosition].loadingState = 2
                        chapterAdapter?.notifyItemChanged(unitPosition)
                        break
                    }
                    unitPosition++
                }
            }
            // Runs after every unit result, so a refresh that sends several requests hides the
            // dialog when the first reply arrives.
            hideProgressDialog()
        }

        mViewModel.errorPageResponse.observe(this) {
            // An empty tag means the whole detail failed, and the retry callback asks for the
            // detail again. A tag names a chapterId whose unit request failed.
            if (it.tag.isNullOrEmpty()) {
                binding.emptyCourseDetail.visibility = View.VISIBLE
                binding.emptyCourseDetail.show(it.pageType, it.errorStr) {
                    mViewModel.requestCourseDetail(prefix)
                }
            } else {
                var chapterPosition = 0
                // Unlike the unit observer there is no break, so every chapter with a matching id
                // is marked as failed.
                chapterList.forEach { chapter ->
                    if (it.tag == chapter.chapterId) {
                        chapter.loadingState = 3
                        chapter.loadingError = it.errorStr
                        chapterAdapter?.notifyItemChanged(chapterPosition)
                    }
                    chapterPosition++
                }
                hideProgressDialog()
            }
        }

        // A "refresh_course_detail" event reloads units only, not the course detail.
        XEventBus.observe<String>(this, "refresh_course_detail") {
            refreshUnitList()
        }

        mViewModel.requestCourseDetail(prefix)
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    fun onEvent(eventRefreshUserInfo: EventRefreshUserInfo?) {
        // Returns early for a null event or when OnClickUtils.isOnDoubleClick() is true. Otherwise
        // it reloads the whole detail only when xxyyVipFlag is 1, which rebuilds chapterList
        // through the detail observer.
        if (eventRefreshUserInfo == null || OnClickUtils.isOnDoubleClick()) {
            return
        }
        val userInfo = eventRefreshUserInfo.obj
        if (userInfo?.xxyyVipFlag == 1) {
            mViewModel.requestCourseDetail(prefix)
        }
    }

    private fun refreshUnitList() {
        val chapters = chapterList.toList()
        if (chapters.none { it.loadingState == 2 }) {
            return
        }
        showProgressDialog()
        // Re-requests only chapters whose units already loaded (state 2), waiting 500 ms after
        // each request. With states [0, 2, 1, 2], index 1 is requested first, then after 500 ms
        // index 3.
        lifecycleScope.launch(Dispatchers.IO) {
            var unitPosition = 0
            chapters.forEach { chapter ->
                if (chapter.loadingState == 2) {
                    requestCourseUnitList(unitPosition, chapter.chapterId)
                    //每次请求间隔500毫秒
                    delay(500)
                }
                unitPosition++
            }
        }
    }

    fun requestCourseUnitList(position: Int, chapterId: String) {
        // The package name decides which view-model endpoint is used; the position argument is not
        // used by either branch.
        if (packageName == "com.zalravia.kids") {
            mViewModel.requestKidsCourseUnitList(chapterId)
        } else {
            mViewModel.requestCourseUnitList(chapterId)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setPageName(): String = "课程页面"
}
