/*
 * Shows a course coupon in a dialog: setData stores the coupon, and initView fills the amount,
 * image and description from it and wires three buttons. The texts are filled once, inside
 * initView, so setData must be called before initView runs for them to show. The buy button reads
 * the stored coupon only when tapped.
 */
package com.zalravia.fanzhuan.ui.dialog

import android.content.Context
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.databinding.DialogCourseCouponLayoutBinding
import com.zalravia.library_model.bean.CourseCouponBean

/**
  *@description 课程优惠券对话框
 */
class CourseCouponDialog(context: Context):BaseDialog<DialogCourseCouponLayoutBinding>(context) {
    private var courseCouponBean: CourseCouponBean? = null
    override fun initView() {
        /* 关闭弹窗 */
        viewBinding.dialogCourseCouponClose.setOnClickListener {
            dismiss()
        }
        /* 领取课程优惠券 */
        viewBinding.dialogCourseCouponDone.setOnClickListener {
            // Claiming only shows a toast and closes the dialog; no request is made here.
            showToast("领取成功")
            dismiss()
        }
        /* 数据绑定 */
        courseCouponBean?.let{
            // A missing price leaves only the unit, so null shows "元" and 20 shows "20元".
            viewBinding.dialogCourseCouponMoney.text = "${it.price?:""}元"
            ImageLoadFactory.display(context,it.iconUrl?:"",viewBinding.dialogCourseCouponImage)
            viewBinding.dialogCourseCouponDesc.text = it.detail?:""
        }
        /* 购买优惠券 */
        viewBinding.dialogCourseCouponBuy.setOnClickListener {
            // If the coupon or its routeUrl is null the tap does nothing; otherwise the dialog
            // closes before the route opens.
            courseCouponBean?.let { mCoupon ->
                mCoupon.routeUrl?.let { mUrl->
                    dismiss()
                    RouteFactory.goPageWithScheme(mUrl)
                }
            }
        }
    }

    override fun setViewBinding(): DialogCourseCouponLayoutBinding {
       // The binding is inflated straight into the window's content view because attachToRoot is
       // true.
       return DialogCourseCouponLayoutBinding.inflate(layoutInflater,window?.decorView?.findViewById(android.R.id.content),true)
    }

    fun setData(couponBean: CourseCouponBean){
        this@CourseCouponDialog.courseCouponBean = couponBean
    }
}
