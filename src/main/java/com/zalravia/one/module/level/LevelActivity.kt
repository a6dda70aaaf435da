/*
 * Runs a setup screen where the user picks one difficulty, one or more interest options and an
 * answer language from lists the server sends, then submits them. initData reads the is_custom
 * flag, loads the tag fonts and requests the lists; the customData observer then builds a
 * TagAdapter for each FlowLayout and preselects the saved choices. The selection callbacks write
 * hardType, options and languageType, which submitCustom checks and sends. On success the chosen
 * language is applied, and the is_custom flag decides whether the screen posts an event and closes
 * or calls goMain.
 */
package com.zalravia.one.module.level

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.CustomInfo
import com.vo.common.bean.CustomItem
import com.vo.common.util.ListUtil
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityLevelBinding

/**
 * 个性定制界面
 */
@Route(path = RouteConfig.LEVEL)
class LevelActivity : BaseActivity<ActivityLevelBinding, LevelViewModel>() {

    /**
     * Read from the "is_custom" extra; both the skip button and a successful submit check it to
     * choose between finish() and goMain().
     */
    private var isCustom: Boolean = false

    /**
     * Both fonts are set in initData before the request is made, and every tag's select and
     * unselect callback uses them.
     */
    lateinit var tagFont: Typeface
    lateinit var tagSelectFont: Typeface

    /**
     * Each backing list is cleared and refilled on every load, so an adapter position always maps
     * to the current server item.
     */
    var hardList: ArrayList<CustomItem> = ArrayList()
    var hardAdapter: TagAdapter<CustomItem>? = null
    var optionList: ArrayList<CustomItem> = ArrayList()
    var optionAdapter: TagAdapter<CustomItem>? = null
    var languageList : ArrayList<CustomItem> = ArrayList()

    /**
     * -1 means no difficulty is chosen. submitCustom rejects any value <= 0, so an item whose
     * intId is 0 also blocks submission.
     */
    var hardType: Int = -1
    /**
     * -1 means no language is chosen. Only a value other than -1 is applied through
     * VideoUtils.changeLanguage after a successful submit.
     */
    var languageType: Int = -1

    /**
     * Holds the intIds of the selected interest options, with no repeats. It is sent as "intids".
     */
    var options: ArrayList<Int> = ArrayList()

    override fun initView() {

        // Clicks within 500 ms of the last one are ignored, so a double tap can't finish the
        // screen twice.
        viewBinding.rlLevelSkip.onSingleClick(500, false) {
            if (isCustom) {
                finish()
            } else {
                goMain()
            }
        }

        viewBinding.tvLevelConfirm.onSingleClick(500, false) {
            submitCustom()
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        // Each delivery rebuilds all three lists and adapters, then hides the empty/error view.
        // The !! throws if a null value is posted.
        viewModel.customData.observe(this) { customInfo ->
            showCustomInfo(customInfo!!)
            viewBinding.emptyLevel.visibility = View.GONE
        }

        // Loading is hidden in the success branch, which then shows a toast before any navigation
        // happens.
        viewModel.submitCustomData.observe(this) { response ->
            run {
                if (response.isSuccess()) {
                    hideLoading()
                    ToastUtils.showShort("定制成功")

                    // 记录语言类型
                    if (languageType != -1) {
                        // An id of 1 logs the English-answer event, and any other id logs the
                        // Chinese-answer event.
                        if (languageType == 1) {
                            BuriedPointUtil.addBuriedPoint("app_video_answer_language_en", "设置英文答案")
                        } else {
                            BuriedPointUtil.addBuriedPoint("app_video_answer_language_cn", "设置中文答案")
                        }

                        VideoUtils.changeLanguage(languageType)
                    }

                    // When the screen was opened as a settings screen, the "custom_success" event
                    // is posted before finishing, so other subscribers can react.
                    if (isCustom) {
                        XEventBus.post("custom_success", "定制成功")
                        finish()
                    } else {
                        goMain()
                    }

                } else {
                    hideLoading()
                    ToastUtils.showShort("定制失败")
                }
            }
        }

        viewModel.errorPageResponse.observe(this) { errorPage ->
            run {
                // The retry action calls requestCustomInfo again. A successful reload goes back
                // through customData and rebuilds every adapter.
                viewBinding.emptyLevel.show(errorPage.pageType, errorPage.errorStr) {
                    viewModel.requestCustomInfo()
                }
                viewBinding.emptyLevel.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        // A missing extra defaults to false, which selects the first-run flow: the skip icon shows
        // and the screen leads to goMain.
        isCustom = intent.getBooleanExtra("is_custom", false)
        if (isCustom) {
            viewBinding.ivLevelSkip.visibility = View.GONE
            viewBinding.ivLevelClose.visibility = View.VISIBLE
        } else {
            viewBinding.ivLevelSkip.visibility = View.VISIBLE
            viewBinding.ivLevelClose.visibility = View.GONE
        }

        tagFont = Typeface.createFromAsset(resources.assets, "inter_medium.otf")
        tagSelectFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")

        // 显示个性定制列表
        viewModel.requestCustomInfo()
    }

    private fun showCustomInfo(customInfo: CustomInfo) {
        // The lists are cleared first, so a reload replaces the old items instead of adding to
        // them.
        hardList.clear()
        hardList.addAll(customInfo.hard)

        optionList.clear()
        optionList.addAll(customInfo.option)

        languageList.clear()
        languageList.addAll(customInfo.lang)

        hardAdapter = object : TagAdapter<CustomItem>(hardList) {
            override fun getView(parent: FlowLayout, position: Int, customItem: CustomItem): View {
                val view: View = LayoutInflater.from(this@LevelActivity).inflate(
                    R.layout.layout_tag_custom,
                    viewBinding.tagCustomHard, false
                )
                val tagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tagCustom.text = customItem.name
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // The range check keeps a stale position from indexing past the end of hardList.
                if (ListUtil.isListContainPosition(position, hardList))
                    hardType = hardList[position].intId

                view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)?.typeface = tagSelectFont
                view?.findViewById<RelativeLayout>(R.id.rl_tag_custom)
                    ?.setBackgroundResource(R.drawable.tag_custom_selected_bg)
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                if (ListUtil.isListContainPosition(position, hardList))
                    // Any unselect resets hardType to -1, so the value reflects only the latest
                    // selection event.
                    hardType = -1

                view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)?.typeface = tagFont
                view?.findViewById<RelativeLayout>(R.id.rl_tag_custom)
                    ?.setBackgroundResource(R.drawable.tag_custom_default_bg)
            }
        }
        viewBinding.tagCustomHard.adapter = hardAdapter

        // Setting the limit to the option count lets every option be chosen. With 5 options, up to
        // 5 can be selected.
        viewBinding.tagCustomOption.maxSelectCount = optionList.size
        optionAdapter = object : TagAdapter<CustomItem>(optionList) {
            override fun getView(parent: FlowLayout, position: Int, customItem: CustomItem): View {
                val view: View = LayoutInflater.from(this@LevelActivity).inflate(
                    R.layout.layout_tag_custom,
                    viewBinding.tagCustomOption, false
                )
                val tagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tagCustom.text = customItem.name
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                if (ListUtil.isListContainPosition(position, optionList)) {
                    // An id that is already present, for example one added directly during
                    // preselection, is not added a second time.
                    if (!options.contains(optionList[position].intId))
                        options.add(optionList[position].intId)
                }

                view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)?.typeface = tagSelectFont
                view?.findViewById<RelativeLayout>(R.id.rl_tag_custom)
                    ?.setBackgroundResource(R.drawable.tag_custom_selected_bg)
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                if (ListUtil.isListContainPosition(position, optionList)) {
                    if (options.contains(optionList[position].intId))
                        // This removes the element by value, not by index, so the id 8 is removed
                        // even when it sits at index 0.
                        options.remove(optionList[position].intId)
                }

                view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)?.typeface = tagFont
                view?.findViewById<RelativeLayout>(R.id.rl_tag_custom)
                    ?.setBackgroundResource(R.drawable.tag_custom_default_bg)
            }
        }
        viewBinding.tagCustomOption.adapter = optionAdapter

        // 设置语言列表
        viewBinding.tagCustomLanguage.adapter =
            object : TagAdapter<CustomItem>(languageList) {
                override fun getView(parent: FlowLayout, position: Int, language: CustomItem): View {
                    val view = LayoutInflater.from(this@LevelActivity).inflate(
                        R.layout.layout_tag_language,
                        viewBinding.tagCustomLanguage, false
                    )
                    val tagLanguage = view.findViewById<AppCompatTextView>(R.id.tv_tag_language)
                    val ivTagLanguage = view.findViewById<AppCompatImageView>(R.id.iv_tag_language)
                    // Only the item with intId 1 shows the icon. INVISIBLE keeps the icon's space
                    // in the layout, so all language tags stay the same width.
                    if (language.intId == 1) {
                        ivTagLanguage.visibility = View.VISIBLE
                    } else {
                        ivTagLanguage.visibility = View.INVISIBLE
                    }

                    tagLanguage.text = language.name
                    return view
                }

                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)
                    // Unlike the other adapters, this line indexes languageList without a range
                    // check.
                    languageType = languageList[position].intId

                    view?.findViewById<AppCompatTextView>(R.id.tv_tag_language)?.typeface = tagSelectFont
                    // The background is set on the text view itself, because the language layout
                    // is looked up through tv_tag_language and not through rl_tag_custom.
                    view?.findViewById<AppCompatTextView>(R.id.tv_tag_language)
                        ?.setBackgroundResource(R.drawable.tag_custom_selected_bg)
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    languageType = -1

                    view?.findViewById<AppCompatTextView>(R.id.tv_tag_language)?.typeface = tagFont
                    view?.findViewById<AppCompatTextView>(R.id.tv_tag_language)
                        ?.setBackgroundResource(R.drawable.tag_custom_default_bg)
                }
            }

        // Preselection runs only after all three adapters are attached, because it calls
        // setSelectedList on each adapter.
        compareNetCustomInfo(customInfo)
    }

    private fun compareNetCustomInfo(customInfo: CustomInfo) {
        val custom = customInfo.custom
        // 选择与后台一致的难度
        if (custom.hardType != 0) {
            hardType = custom.hardType
            for ((forX, hardX) in hardList.withIndex()) {
                if (hardX.intId == hardType) {
                    viewBinding.tagCustomHard.adapter.setSelectedList(forX)
                    break
                }

            }
        } else {
            // 设置默认难度
            viewBinding.tagCustomHard.adapter.setSelectedList(0)
            // This requires hardList to be non-empty, because first() throws on an empty list.
            hardType = hardList.first().intId
        }

        // 选择与后台一致的爱好
        if (custom.option.isNotEmpty()) {
            // The set collects adapter positions, not ids. For option ids [3,5,8] and saved ids
            // [5,8], it becomes {1,2}.
            val optionDefault: HashSet<Int> = HashSet()
            for ((i, optionX) in optionList.withIndex()) {
                for (optionY in custom.option) {
                    if (optionX.intId == optionY.intId) {
                        optionDefault.add(i)
                        break
                    }
                }
            }
            viewBinding.tagCustomOption.adapter.setSelectedList(optionDefault)
        } else {
            // 设置默认爱好
            viewBinding.tagCustomOption.adapter.setSelectedList(0)
            // The default option's id is added directly, so submitCustom passes its empty-options
            // check even before the user taps anything.
            if (!options.contains(optionList.first().intId)) options.add(optionList.first().intId)
        }

        // 选择之前设置的语言
        languageType = VideoUtils.getLanguage()
        // Every item whose id matches is selected. If none matches, languageType still holds the
        // stored value, even though no tag is shown selected.
        for ((forX, langX) in languageList.withIndex()) {
            if (langX.intId == languageType) {
                if (ListUtil.isListContainPosition(forX, languageList)) {
                    viewBinding.tagCustomLanguage.adapter.setSelectedList(forX)
                }
            }
        }
    }

    private fun submitCustom() {
        // 判断难度是否选择
        if (hardType <= 0) {
            ToastUtils.showShort("请选择难度")
            return
        }

        // 判断爱好是否选择
        if (options.isEmpty()) {
            ToastUtils.showShort("请选择兴趣")
            return
        }

        // The loading indicator shown here is hidden in the submitCustomData observer when a
        // response arrives.
        showLoading()
        val params: HashMap<String, Any> = HashMap()
        params["hardType"] = hardType
        // For example, difficulty 2 with options 5 and 8 sends hardType=2 and intids=[5,8] to
        // RequestParamsUtil.generateParams.
        params["intids"] = options

        viewModel.submitCustom(RequestParamsUtil.generateParams(params))
    }

    override fun setViewBinding(): ActivityLevelBinding = ActivityLevelBinding.inflate(layoutInflater)

    override fun setViewModelClass(): Class<LevelViewModel> = LevelViewModel::class.java

    /**
     * The screen is drawn full screen. titleBar offsets llLevelTitle below the status bar, and the
     * status bar uses dark icons.
     */
    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.llLevelTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * This returns the screen's Chinese name, "个性定制", as the page name for BaseActivity.
     */
    override fun getPageName(): String = "个性定制"
}
