package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The choices of the customization: interests, study frequencies and levels.
 */
data class CustomMadeDatas(
    var interest_dic_list: ArrayList<InterestDicBean>? = null,
    var study_frequency_dic_list: ArrayList<StudyFrequencyBean>? = null,
    var user_level_dic_list: ArrayList<UserLevelBean>? = null
) : Serializable
