/*
 * Shows an interest-selection page built from a JSON list passed in the launching intent, and
 * submits the chosen interest ids through the view model. initData decodes the "intersInfo" extra
 * with Gson, loads four bubble drawables and a bold font from assets, then calls initBubble.
 * initView wires the confirm button. The button handler reads the ids collected in
 * selectInterestIds. Submit results come back through selectInterestData, and a successful one
 * closes the page; back presses are swallowed.
 */
package com.zalravia.one.module.configuration

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vo.common.bean.IntersInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityConfigurationBinding
import cc.taylorzhang.singleclick.onSingleClick

class ConfigurationActivity : BaseActivity<ActivityConfigurationBinding, ConfigurationViewModel>() {

    private var intersInfo:String?=null
    /**
     * The confirm handler sends this list as the "ids" field. When it is empty, no request is made
     * and a short toast is shown instead.
     */
    var selectInterestIds = ArrayList<Int>()
    lateinit var interestList:ArrayList<IntersInfo>
    val imageList = ArrayList<Drawable>()
    var boldFont:Typeface?=null

    override fun initView() {
        initClick()
    }

    override fun initViewModel() {
        super.initViewModel()
        with(getViewModel()) {
            selectInterestData.observe(this@ConfigurationActivity) {
                if (it.isSuccess()) {
                    finish()
                }
            }
        }
    }


    override fun initData() {
        intersInfo = intent.getStringExtra("intersInfo")
        val type = object : TypeToken<List<IntersInfo?>?>() {}.type
        // The TypeToken keeps the element type for Gson. interestList is lateinit, so nothing may
        // read it before this line runs.
        interestList = Gson().fromJson<List<IntersInfo>>(intersInfo,type) as ArrayList<IntersInfo>

        // With the !!, a missing drawable throws during initData instead of storing null.
        imageList.add(ContextCompat.getDrawable(this, R.drawable.bubble_bg1)!!)
        imageList.add(ContextCompat.getDrawable(this, R.drawable.bubble_bg2)!!)
        imageList.add(ContextCompat.getDrawable(this, R.drawable.bubble_bg3)!!)
        imageList.add(ContextCompat.getDrawable(this, R.drawable.bubble_bg4)!!)

        boldFont = Typeface.createFromAsset(this@ConfigurationActivity.resources.assets, "inter_bold.otf")

        initBubble()
    }


    private fun initClick() {
        getViewBinding().tvConfirm.onSingleClick  {
            if (selectInterestIds.isNotEmpty()) {
                BuriedPointUtil.addBuriedPoint(
                    "app_interests_commit",
                    "兴趣选择点击确定"
                )
                // RequestParamsUtil turns this map into the params string that selectInterest
                // sends as the request body.
                val hashMap = HashMap<String, Any>()
                hashMap["ids"] = selectInterestIds
                getViewModel().selectInterest(RequestParamsUtil.generateParams(hashMap))
            } else {
                ToastUtils.showShort("请选择难度标签")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setViewModelClass(): Class<ConfigurationViewModel> {
        return ConfigurationViewModel::class.java
    }

    override fun setViewBinding(): ActivityConfigurationBinding {
        return ActivityConfigurationBinding.inflate(layoutInflater)
    }

    private fun initBubble() {
    }

    override fun getPageName(): String {
        return "用户兴趣选择页面"
    }

    // Back navigation is disabled on this page.
    override fun onBackPressed() {
    }
}
