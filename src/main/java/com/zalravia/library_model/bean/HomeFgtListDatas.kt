package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The flip home page's course lists: main (zxk), review (fxk) and interest (xqk) courses.
 */
data class HomeFgtListDatas(
    var zxkList: ArrayList<CourseInfoBean> = arrayListOf(),
    var fxkList: ArrayList<CourseInfoBean> = arrayListOf(),
    var xqkList: ArrayList<CourseInfoBean> = arrayListOf()
) : Serializable
