package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The levels the user can pick in the guide.
 */
data class CustomMadeDatas(
    var interest_dic_list: ArrayList<InterestDicBean>? = null,
    var study_frequency_dic_list: ArrayList<StudyFrequencyBean>? = null,
    var user_level_dic_list: ArrayList<UserLevelBean>? = null
) : Serializable
