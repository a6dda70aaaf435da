/*
 * Stateless helpers: one decides from a user's VIP data whether the flipped-VIP flag is set, and
 * the other turns a course-type code into its display label.
 */
package com.zalravia.fanzhuan.util

import com.zalravia.library_model.bean.UserVipInfoDatas

object FlipAppUtil {

    fun isVip(vipDatas:UserVipInfoDatas):Boolean{
        // Only a flag of exactly 1 counts as VIP, so a null flag, 0 or 2 all return false.
        if (null == vipDatas.flippedVipFlag||1!=vipDatas.flippedVipFlag) {
            return false
        }else {
            return true
        }
    }

    /**
     * 1主修课 3辅修课 5兴趣课 6直播课
     */
    fun getCourseTypeDesc(courseType : Int) :String{
        return when(courseType){
            1->{
                "主修课"
            }
            3->{
                "辅修课"
            }
            5->{
                "兴趣课"
            }
            6->{
                "直播课"
            } else->{
                ""
            }
        }
    }
}
