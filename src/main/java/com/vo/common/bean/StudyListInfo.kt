/*
 * Holds an ArrayList of RankingStudyInfo entries, with total, pages and pageNum kept beside it as
 * plain Ints.
 */
package com.vo.common.bean

data class StudyListInfo(var total:Int, var pages:Int, var list:ArrayList<RankingStudyInfo>, var pageNum:Int)
