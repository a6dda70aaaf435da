/*
 * Shows the study report for one unit: it requests the report by unit number, then shows either an
 * error panel or a result panel with a score and a one-to-four star rating. After the response
 * arrives, setStarView picks the star count and sratAnimation lights the stars one at a time. When
 * the animation completes, a medal dialog is shown if the page data carries a medal. Otherwise, if
 * the intent asked for it, a popup reports a level upgrade, an unlocked next stage, or the score
 * still needed. mReportDatas and mPrensentReportBean are filled by the response observer and are
 * read later by the animation and popup code.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.bean.eventbus.EventLevelUpgrade
import com.zalravia.common.config.INTENTKEY_SHOWPOP
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.qmui_expande.PopupWindowWithMask
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.animator.RepotrBtnAnimator
import com.zalravia.fanzhuan.databinding.FlipActivityStudyReportBinding
import com.zalravia.fanzhuan.viewmodel.ReportAndShareViewModel
import com.zalravia.fanzhuan.widget.AchievementDialog
import com.zalravia.library_model.bean.ReportPageDatas
import com.zalravia.library_model.bean.StudyReportBean
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = RouteConfig.F_REPORTE_F_POUTE)
class FlipStudyReportActivity : CommonVMActivity<ReportAndShareViewModel>(),View.OnClickListener{

    private lateinit var binding: FlipActivityStudyReportBinding

    override fun getLayoutView(): View {
        binding= FlipActivityStudyReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun EventBusEnabled(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: String) {

    }

    var mUnitNo=""
    /**
     * Indexed by star count minus one, so its four entries map one-to-one onto the four star
     * levels chosen in setStarView.
     */
    val levelDescArray = arrayListOf("继续加油","表现不错","出类拔萃","大神降临")
    var mReportDatas:ReportPageDatas? = null
    /**
     * Serves both as the pause between lighting two stars and as the length of each star's bounce,
     * so one star finishes bouncing before the next starts.
     */
    val itemTime = 300L
    /**
     * Comes from the intent in initView and only decides whether the popup follows the star
     * animation when no medal is present.
     */
    var needShowPop = false



    var mPopWindow:PopupWindowWithMask?=null
    var mPrensentReportBean: StudyReportBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        immersive()
        binding.topbar.statusPadding()

        window.navigationBarColor = Color.parseColor("#272C3B")
        binding.ivTopbarBack.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_base_close_white)


        needShowPop = intent.getBooleanExtra(INTENTKEY_SHOWPOP,false)


        TalkingDataUtil.bindEvent(this, "Lanren_StudyReportPage_Show")

        binding.tvErrorShare.setOnClickListener(this)
        binding.tvResultShare.setOnClickListener(this)


        // An error response hides both the loading view and the result panel, then shows the error
        // panel with the message from the response.
        mViewModel.errorPageResponse.observe(this, Observer {

            binding.llLodingView.visibility=View.INVISIBLE
            binding.clResultResult.visibility=View.INVISIBLE
            binding.clResultError.visibility=View.VISIBLE

           binding.tvErrorDesc.text= it.errorStr
        })



        // A null result or an empty studyReportJson shows the error panel without changing its
        // text. Otherwise the raw page data is kept for the popup, and the JSON is parsed into the
        // unit's own report bean.
        mViewModel.requestStudyReportInfo.observe(this, Observer {
            binding.llLodingView.visibility=View.INVISIBLE
            if(it!=null && !TextUtils.isEmpty(it.studyReportJson)){
                binding.clResultError.visibility=View.INVISIBLE
                binding.clResultResult.visibility=View.VISIBLE
                mReportDatas=it
                mPrensentReportBean= Gson().fromJson(it.studyReportJson,StudyReportBean::class.java)
                // A missing score becomes 0.0 and so one star. toInt truncates, so 89.9 becomes 89
                // and gets three stars rather than four.
                setStarView((mPrensentReportBean?.unitScore?:0.0).toInt())
                binding.tvTopbarTitle.text=(mPrensentReportBean?.unitTitle.toString())
                binding.tvScoreCurrent.text=(mPrensentReportBean?.unitScore?.toInt().toString())
                // The second score label is filled from the page data's unitScore, not from the
                // parsed report.
                binding.tvScoreTotal.text=(it.unitScore.toString())
                YoYo.with(RepotrBtnAnimator()).duration(1000).playOn(binding.tvResultShare)
            }else{
                binding.clResultResult.visibility=View.INVISIBLE
                binding.clResultError.visibility=View.VISIBLE

            }
        })
    }

    override fun initData() {
        // Without the extra, an empty unit number is sent, so the request still goes out.
        mUnitNo= intent.getStringExtra(INTENTKEY_UNIT_NO) ?:""
        val jsonObject=JSONObject()
        jsonObject.put("unitNo",mUnitNo)
        mViewModel?.requestStudyReportInfo(jsonObject)
    }



    /**
     *  < 60分, 点亮星星 1个
     *  60分-70分, 点亮星星 2个  60<=分数<70
     *  70-90分，点亮星星 3个 70<=分数<90
     *  90分及以上, 点亮星星 4个
     */
    fun setStarView(unitScore:Int){
        // All four stars are reset to black first, so only the stars collected below end up
        // yellow.
        binding.ivStar0.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_reporte_star_black)
        binding.ivStar1.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_reporte_star_black)
        binding.ivStar2.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_reporte_star_black)
        binding.ivStar3.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_reporte_star_black)

        // The number of stars added here drives the star count label, the description index and
        // the animation. At least one is always added, so the index below never drops under zero.
        val needRefreshList = arrayListOf<ImageView>()

        when{
            unitScore < 60 -> {
                needRefreshList.add(binding.ivStar0)

            }
            60 <=unitScore && unitScore<70 -> {
                needRefreshList.add(binding.ivStar0)
                needRefreshList.add(binding.ivStar1)
            }
            // Example: a score of 75 fails the first two tests and matches here, giving three
            // stars and levelDescArray[2].
            70<=unitScore && unitScore<90 -> {
                needRefreshList.add(binding.ivStar0)
                needRefreshList.add(binding.ivStar1)
                needRefreshList.add(binding.ivStar2)
            }
            else -> {
                needRefreshList.add(binding.ivStar0)
                needRefreshList.add(binding.ivStar1)
                needRefreshList.add(binding.ivStar2)
                needRefreshList.add(binding.ivStar3)
            }
        }

        binding.tvStarNum.text=needRefreshList.size.toString()
        binding.tvResultDesc.text=levelDescArray[needRefreshList.size-1]


        // The 300 ms delay gives the freshly shown result panel time to appear before the first
        // star lights.
        postDelayed({
            sratAnimation(needRefreshList)
        },300)
    }


    fun sratAnimation(views:List<ImageView>){
        // The emitter runs on a computation thread and sleeps between items. With three stars it
        // emits at about 0, 300 and 600 ms and completes near 900 ms, while each view is handled
        // on the main thread.
        Observable.create(ObservableOnSubscribe<ImageView> {

            for (v in views){
                it.onNext(v)
                Thread.sleep(itemTime)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The view turns yellow just before its bounce starts.
                    it.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_reporte_star_yellow)
                    YoYo.with(Techniques.BounceIn).duration(itemTime).playOn(it)

                },{
                    //error

                },{
                    //onComplete

                    if(!isDestroyed){
                        // Runs only after the last star and only while the activity is alive. A
                        // medal dialog takes priority, so the popup never appears when medalInfo
                        // is present.
                        val medalInfo=mReportDatas?.medalInfo
                        if(medalInfo!=null){
                            AchievementDialog(this,com.zalravia.common.R.style.FullScreenDialogStyle,medalInfo).show()
                        }else{


                            if(needShowPop) {
                                showPopWindow()
                            }
                        }
                    }


                }

            )

    }


    fun showPopWindow(){

        // The popup is built once and cached in mPopWindow. Its text and image are decided on the
        // first call from the data available then, and later calls only show it again.
        if(isDestroyed) return

        if(mPopWindow== null){
            mPopWindow = PopupWindowWithMask(this)
            mPopWindow?.height=(WindowManager.LayoutParams.MATCH_PARENT)
            mPopWindow?.width=(WindowManager.LayoutParams.MATCH_PARENT)

            val customView = LayoutInflater.from(this).inflate(R.layout.flip_report_popwindow, ConstraintLayout(this), false)

            val tv_level=customView.findViewById<TextView>(R.id.tv_level)
            val iv_content=customView.findViewById<ImageView>(R.id.iv_content)
            val tv_bottom_desc=customView.findViewById<TextView>(R.id.tv_bottom_desc)
            val cl_container=customView.findViewById<ConstraintLayout>(R.id.cl_content)


            // Branches are checked in order: upgradeFlag equal to 1 wins over any score
            // comparison.
            val isUpgrade=mReportDatas?.upgradeFlag==1

            /***
             *  1.升级：显示升级信息
             *  2.分数达到解锁分数：显示解锁下一阶段
             *  3.分数未达到解锁分数：显示需要达到多少分才能解锁下一单元
             */

            if(isUpgrade){//1.升级
                iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_report_next_level)
                tv_level.text= mReportDatas?.upgradeLevel.toString()
                tv_bottom_desc.text="恭喜你！顺利进阶到${mReportDatas?.upgradeLevel}级别"
                 // The upgrade event is posted only when the popup is first built with the upgrade
                 // flag, not when a cached popup is shown again.
                 EventBus.getDefault().post(EventLevelUpgrade())
            }else if((mPrensentReportBean?.unitScore?.toInt()?:0) >= (mReportDatas?.unlockNextUnitScore ?: 0) ){

                iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_report_unlock)
                tv_bottom_desc.text="恭喜你！顺利解锁下一阶段"

            }else if( (mPrensentReportBean?.unitScore?.toInt()?:0)<( mReportDatas?.unlockNextUnitScore ?: 0 )

            ){

                // When the score is below the threshold, the required score is shown only if the
                // page data's unitScore is also below it. Example: unitScore 100 with a threshold
                // of 60 leaves the text empty.
                if( (mReportDatas?.unitScore ?: 0) < (mReportDatas?.unlockNextUnitScore ?: 0)){
                    iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_report_lock)
                    tv_bottom_desc.text="达到${ mReportDatas?.unlockNextUnitScore.toString()}分，才能解锁下一单元哦"
                }else{
                    iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_report_lock)
                    tv_bottom_desc.text=""
                }

            }else{
                iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_report_lock)
                tv_bottom_desc.text=""
            }


            // Tapping the content area dismisses the popup.
            cl_container.setOnClickListener {
                mPopWindow?.dismiss()
            }


            mPopWindow?.contentView = customView
            mPopWindow?.setOnDismissListener {

            }

            if(!isDestroyed)
                // From API 23 on, the popup is anchored below the decor view. Older versions place
                // it centered on llContent instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPopWindow?.showAsDropDown(window.decorView)

                } else {
                    mPopWindow?.showAtLocation(binding.llContent, Gravity.CENTER, 0, 0)
                }

        }else{
            if(!isDestroyed) {
                // Returns early if the cached popup is already showing, so it is not shown twice.
                if(mPopWindow?.isShowing?:false) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPopWindow?.showAsDropDown(window.decorView)

                } else {
                    mPopWindow?.showAtLocation(binding.llContent, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the result panel's share button opens the share screen, passing along the unit
        // number that was requested.
        if(v== binding.tvResultShare){
            mStartActivity(
                FlipShareReportActivity::class.java,
                mutableListOf(Pair(INTENTKEY_UNIT_NO,mUnitNo)))
        }
    }

    override fun setPageName()= "主辅修-学习报告"
}
