/*
 * The placement test of the Flip onboarding: the test is an asset file (a JSON array of parts,
 * each a CustomMadeForTestBean with its questions); getPageData posts the part asked for to
 * mPageData, which the test screen and its question fragments share. The question types name
 * the SectionValue field that holds the question.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalravia.common.CommonApplication
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.fanzhuan.ui.activity.CustomizationForLabelActivity
import com.zalravia.library_model.bean.CustomMadeForTestBean

class CustomizationForTestActViewModel : CommonViewModel() {

    val questionType_read_blank = "read_blank"
    val questionType_retell_evaluate = "retell_evaluate"
    val questionType_select_with_audio = "select_with_audio"
    val questionType_select_with_character = "select_with_character"

    val mPageData = MutableLiveData<CustomMadeForTestBean>()

    fun getPageData(partPosition: Int) {
        val json = CommonApplication.getInstance().assets
            .open(CustomizationForLabelActivity.getTopicJsonFileName())
            .bufferedReader().use { it.readText() }
        val parts: List<CustomMadeForTestBean> =
            Gson().fromJson(json, object : TypeToken<List<CustomMadeForTestBean>>() {}.type)
        parts.getOrNull(partPosition)?.let { mPageData.value = it }
    }
}
