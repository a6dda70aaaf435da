/*
 * Wraps one page of QueryVideoInfo items with total, pages and pageNum counts.
 */
package com.vo.common.bean

import java.util.ArrayList

data class QueryVideoResult(var total:Int
,var pages:Int
,var list:ArrayList<QueryVideoInfo>
,var pageNum:Int)
