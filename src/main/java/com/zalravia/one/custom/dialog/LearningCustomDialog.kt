/*
 * Presents a dialog where the user picks one identity, one difficulty, any number of interest tags
 * and an answer language, each group shown in its own tag flow layout. showCustomInfo copies the
 * server lists into the dialog's own lists, builds one TagAdapter per group, then preselects tags
 * from the saved customization. The adapters' selection callbacks keep identityType, hardType,
 * options and languageType in step with the tags. submitCustom checks those fields before building
 * request parameters, and submitCustomResult stores the language choice only after a successful
 * response.
 */
package com.zalravia.one.custom.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.CustomInfo
import com.vo.common.bean.CustomItem
import com.vo.common.util.ListUtil
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogLearningCustomBinding
import com.zalravia.one.module.custom.CustomLearningActivity

/**
 * The chosen values live in plain fields rather than being read back from the layouts, so
 * submitCustom can validate them without querying the tag views.
 */
class LearningCustomDialog(private val activity: CustomLearningActivity, theme: Int) :
    BaseDialog<DialogLearningCustomBinding>(
        activity, theme, gravity = 3, isCanceledOnTouchOutside = false
    ) {
    /**
     * Both fonts are loaded in initView; the selection callbacks swap between them, so a callback
     * that runs before initView throws UninitializedPropertyAccessException.
     */
    lateinit var tagFont: Typeface
    lateinit var tagSelectFont: Typeface

    /**
     * Language tag position 0 maps to LANGUAGE_CN and any other position to LANGUAGE_EN; the same
     * values are stored under the "learning_language" key.
     */
    companion object {
        private const val LANGUAGE_EN = 1
        private const val LANGUAGE_CN = 0
    }

    /**
     * Each list instance is kept and refilled in place, and a new adapter is built over it on
     * every showCustomInfo call.
     */
    var identityAdapter: TagAdapter<CustomItem>? = null
    var identityList = ArrayList<CustomItem>()
    var hardAdapter: TagAdapter<CustomItem>? = null
    var hardList = ArrayList<CustomItem>()
    var optionAdapter: TagAdapter<CustomItem>? = null
    var optionList = ArrayList<CustomItem>()
    var languageList = ArrayList<String>()
    /**
     * -1 marks "nothing selected"; submitCustom rejects any value <= 0, so a server value of 0 is
     * rejected as well.
     */
    var identityType = -1
    var hardType = -1
    var languageType = -1
    /**
     * Holds intId values of the selected interest tags, not their positions.
     */
    var options = ArrayList<Int>()
    override fun setViewBinding(): DialogLearningCustomBinding {
        return DialogLearningCustomBinding.inflate(layoutInflater)
    }

    /**
     * Cancel and close both only dismiss, while confirm runs submitCustom's checks.
     */
    override fun initView() {

        val assetManager = context.resources.assets
        tagFont = Typeface.createFromAsset(assetManager, "inter_medium.otf")
        tagSelectFont = Typeface.createFromAsset(assetManager, "inter_bold.otf")

        viewBinding.ivCustomConfirm.setOnClickListener {
            submitCustom(activity)
        }
        viewBinding.ivCustomCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.ivCustomClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Call order matters: the lists are filled first, then the adapters are built over them, and
     * only then does compareNetCustomInfo select tags through those adapters.
     */
    fun showCustomInfo(customInfo: CustomInfo) {
        identityList.clear()
        identityList.addAll(customInfo.identity)

        hardList.clear()
        hardList.addAll(customInfo.hard)

        optionList.clear()
        optionList.addAll(customInfo.option)

        languageList.clear()
        languageList.add("中文")
        languageList.add("英文")

        // onSelected stores the tapped item's intId and shows it bold in blue; unSelected resets
        // identityType to -1 and restores the regular grey style. The position bounds check keeps
        // an out-of-range index from reaching identityList.
        identityAdapter = object : TagAdapter<CustomItem>(identityList){
            override fun getView(parent: FlowLayout, position: Int, customItem: CustomItem): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_tag_custom, viewBinding.tagCustomIdentity, false)
                val tvTagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom.text = customItem.name
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                if (ListUtil.isListContainPosition(position, identityList)) {
                    identityType = identityList[position].intId
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagSelectFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.blue_405276))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                if (ListUtil.isListContainPosition(position, identityList)) {
                    identityType = -1
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.grey_93))
            }
        }
        viewBinding.tagCustomIdentity.adapter = identityAdapter

        // Follows the identity adapter's pattern, writing hardType instead.
        hardAdapter = object : TagAdapter<CustomItem>(hardList){
            override fun getView(parent: FlowLayout, position: Int, customItem: CustomItem): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_tag_custom, viewBinding.tagCustomIdentity, false)
                val tvTagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom.text = customItem.name
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                if (ListUtil.isListContainPosition(position, hardList)) {
                    hardType = hardList[position].intId
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagSelectFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.blue_405276))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                if (ListUtil.isListContainPosition(position, hardList)) {
                    hardType = -1
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.grey_93))
            }
        }
        viewBinding.tagCustomHard.adapter = hardAdapter

        // Lets every interest tag be selected at once, e.g. up to 4 tags when optionList has 4
        // items.
        viewBinding.tagCustomOption.setMaxSelectCount(optionList.size)

        optionAdapter = object : TagAdapter<CustomItem>(optionList){
            override fun getView(parent: FlowLayout, position: Int, customItem: CustomItem): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_tag_custom, viewBinding.tagCustomIdentity, false)
                val tvTagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom.text = customItem.name
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // The contains check keeps an id from being added twice if the same tag is
                // reported selected again.
                if (ListUtil.isListContainPosition(position, optionList) && !options.contains(optionList[position].intId)) {
                    options.add(optionList[position].intId)
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagSelectFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.blue_405276))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                // On an ArrayList<Int>, Kotlin's remove(element) removes by value, so this drops
                // the id itself, not the entry at that index.
                if (ListUtil.isListContainPosition(position, optionList)&& options.contains(optionList[position].intId)) {
                    options.remove(optionList[position].intId)
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.grey_93))
            }
        }
        viewBinding.tagCustomOption.adapter = optionAdapter


        // Choosing a language tag maps its position to a constant, and deselecting it sets
        // languageType to -1, so submitCustomResult will not store a language.
        viewBinding.tagCustomLanguage.adapter = object : TagAdapter<String>(languageList) {
            override fun getView(parent: FlowLayout, position: Int, language: String): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_tag_custom, viewBinding.tagCustomIdentity, false)
                val tvTagCustom = view.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom.text = language
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                languageType = if (position == 0) {
                    LANGUAGE_CN
                } else {
                    LANGUAGE_EN
                }
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagSelectFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.blue_405276))
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                languageType = -1
                val tvTagCustom = view?.findViewById<AppCompatTextView>(R.id.tv_tag_custom)
                tvTagCustom?.typeface = tagFont
                tvTagCustom?.setTextColor(ContextCompat.getColor(context, R.color.grey_93))
            }
        }
        // Must come after all four adapters are assigned, because it calls setSelectedList on
        // them.
        compareNetCustomInfo(customInfo)
    }

    /**
     * Turns the saved customization into tag selections by looking up each saved id's position in
     * the matching list.
     */
    private fun compareNetCustomInfo(customInfo: CustomInfo) {
        val custom = customInfo.custom
        //身份
        if (custom.identityType != 0) {
            identityType = custom.identityType
            var index = 0
            for (customItem in identityList) {
                if (customItem.intId == custom.identityType) {
                    viewBinding.tagCustomIdentity.adapter.setSelectedList(index)
                    break
                }
                index++
            }
        } else {
            // With no saved identity, the first tag becomes the default; first() throws
            // NoSuchElementException if identityList is empty.
            viewBinding.tagCustomIdentity.adapter.setSelectedList(0)
            identityType = identityList.first().intId
        }

        //难度
        if (custom.hardType != 0) {
            hardType = custom.hardType
            var index = 0
            for (customItem in hardList) {
                if (customItem.intId == hardType) {
                    viewBinding.tagCustomHard.adapter.setSelectedList(index)
                    break
                }
                index++
            }
        } else {
            viewBinding.tagCustomHard.adapter.setSelectedList(0)
            hardType = hardList.first().intId
        }

        //兴趣
        if (custom.option.isNotEmpty()) {
            val customOptionList = HashSet<Int>()
            var index = 0
            for (customItem in optionList) {
                next@ for (option in custom.option) {
                    if (customItem.intId == option.intId) {
                        customOptionList.add(index)
                        break@next
                    }
                }
                index++
            }
            viewBinding.tagCustomOption.adapter.setSelectedList(customOptionList)
        } else {
            // The default first option's id is added straight to options, so submitCustom's empty
            // check passes without a tap.
            viewBinding.tagCustomOption.adapter.setSelectedList(0)
            options.add(optionList.first().intId)
        }

        //语言
        languageType = XKeyValue.getInt("learning_language", LANGUAGE_CN)
        if (languageType == LANGUAGE_CN) {
            viewBinding.tagCustomLanguage.adapter.setSelectedList(0)
        } else {
            viewBinding.tagCustomLanguage.adapter.setSelectedList(1)
        }
    }

    /**
     * The checks run in the order identity, difficulty, interests. The first one that fails shows
     * a toast and returns, so later fields are not checked.
     */
    private fun submitCustom(activity: CustomLearningActivity) {
        if (identityType <= 0) {
            ToastUtils.showShort("请选择身份")
            return
        }

        if (hardType <= 0) {
            ToastUtils.showShort("请选择难度")
            return
        }

        if (options.isEmpty()) {
            ToastUtils.showShort("请选择兴趣")
            return
        }

        // options is put into the map as the same list object, so later changes to options would
        // also show in params.
        val params: MutableMap<String, Any> = HashMap()
        params["identityType"] = identityType
        params["hardType"] = hardType
        params["intids"] = options
    }

    /**
     * On failure the dialog stays open with its selections intact, so the user can confirm again.
     */
    fun submitCustomResult(baseResponse: BaseResponse<Any?>, customLearningActivity: CustomLearningActivity?) {
        if (baseResponse.isSuccess) {
            ToastUtils.showShort("定制成功")
            // A languageType of -1 means no language tag is selected; the value stored earlier is
            // then left unchanged and no tracking event is recorded.
            if (languageType != -1) {
                if (languageType == LANGUAGE_EN) {
                    BuriedPointUtil.addBuriedPoint("app_video_answer_language_en", "设置英文答案")
                } else {
                    BuriedPointUtil.addBuriedPoint("app_video_answer_language_cn", "设置中文答案")
                }
                XKeyValue.putInt("learning_language", languageType)
            }
            dismiss()
        } else {
            ToastUtils.showShort("定制失败")
        }
    }

}
