/*
 * Shows a non-cancelable daily sign-in dialog that loads the user's sign-in streak and reward
 * milestones from the server and draws them as five award cards and five progress segments.
 * `initView` binds the views, wires the close button and starts `requestDailyBonusInfo`. Its
 * result reaches `showDailyBonusInfo` on the main thread. That method calls `signIn` when today is
 * not yet signed, stores the streak in `successive`, fills the milestone texts and marks the
 * reached awards. It then hands the segment that holds the streak to `showProgress`, which fills
 * every earlier segment completely.
 */
package com.zalravia.one.custom.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.DailyBonusInfoResult
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogDailyBonusBinding
import com.zalravia.one.databinding.LayoutDailyBonusAwardBinding
import com.zalravia.one.util.http.HttpUtils
import com.zalravia.one.widget.progressbar.DailyBonusProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dialog has one root layout whose views are reached through two bindings, `viewBinding` for
 * the header and progress row and `awardBinding` for the award cards.
 */
class DailyBonusDialog(private val mContext: Context, private val lifecycleScope: LifecycleCoroutineScope, theme: Int) : BaseDialog<DialogDailyBonusBinding>(mContext, theme, gravity = 3, isCanceledOnTouchOutside = false) {

    /**
     * Consecutive sign-in days from the last info response, or 0 when the response has no count.
     * `showProgress` prints it as the label of the active segment, so it must be set before that
     * call.
     */
    var successive = 0
    /**
     * Assigned in `initView`, and any access before that throws because the property is
     * `lateinit`.
     */
    lateinit var awardBinding: LayoutDailyBonusAwardBinding

    /**
     * Inflates with `attachToRoot` set to true into the window's content view, so the returned
     * binding's root is already in the dialog's hierarchy.
     */
    override fun setViewBinding(): DialogDailyBonusBinding {
        return DialogDailyBonusBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById<ViewGroup>(android.R.id.content),
            true
        )
    }

    override fun initView() {
        // Binds the award layout to the same root instead of inflating it again, so the dialog
        // layout must contain every view id the award binding declares.
        awardBinding = LayoutDailyBonusAwardBinding.bind(viewBinding.root)

        // Tapping the close icon is the only dismiss path wired here. Repeat taps within 500 ms
        // are ignored by the single-click helper.
        viewBinding.ivDailyBonusClose.onSingleClick(500, false) {
            dismiss()
        }

        // The coroutine only builds and subscribes the request. Results are switched back to the
        // main thread by `observeOn` inside `requestDailyBonusInfo`, so view updates never run on
        // the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            requestDailyBonusInfo()
        }
    }

    /**
     * Requests the streak and milestone data and renders it. Network errors show a toast, while an
     * unsuccessful response or a null payload leaves the dialog unchanged.
     */
    private fun requestDailyBonusInfo() {
        val params = HashMap<String, String?>()
        params["type"] = "2"
        // The subscription is registered with `HttpUtils.addDisposable`, so its lifetime is
        // managed there and not by this dialog.
        HttpUtils.addDisposable(
            HttpUtils.getOneSentenceRetrofitApi().requestDailyBonusInfo(
                HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(params))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess()) {
                        // The payload is the whole info result, not just the sign details, despite
                        // the local name.
                        val signDetails = response.datas
                        if (signDetails != null) {

                            showDailyBonusInfo(signDetails)
                        }
                    }
                }, { throwable ->
                    HttpUtils.showErrorToast(throwable, "获取签到详情失败")
                })
        )
    }

    /**
     * Posts an empty parameter map to sign the user in for today. It only shows a toast and does
     * not refresh the streak or progress already drawn from the info response.
     */
    private fun signIn() {
        HttpUtils.addDisposable(
            HttpUtils.getOneSentenceRetrofitApi().requestDailyBonusState(
                HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap<String, String?>()))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess()) {
                        val signDetails = response.datas
                        // The coin toast appears only when the returned streak is positive, so a
                        // successful response with a zero streak stays silent.
                        if (signDetails != null && signDetails.lianxu > 0) {
                            ToastUtils.showShort("签到成功，获得${signDetails.coin}金币")
                        }
                    }
                }, { throwable ->
                    HttpUtils.showErrorToast(throwable, "签到失败")
                })
        )
    }

    /**
     * Expects `prizzeNodes` to be empty or to hold at least five entries in ascending day order.
     * Indices 0 to 4 are read directly, and the segment maxima are differences of consecutive
     * days.
     */
    private fun showDailyBonusInfo(info: DailyBonusInfoResult) {
        if (info.signDetails == null) {
            return
        }
        // A flag of 0 triggers sign-in, and rendering then continues from the streak already
        // received.
        if (info.signFlag == 0) {
            signIn()
        }
        // The streak shown is the one from this info response, taken before any sign-in result
        // returns.
        successive = info.signDetails?.lianxu ?: 0
        viewBinding.tvDailyBonusTitle.text = "每日签到送${if (info.signDetails != null) info.signDetails!!.everydayCoin.toString() else ""}金币"
        viewBinding.tvSuccessive.text = "已连续签到${successive}天"


        // With no milestones, the node labels, awards and bars keep their layout defaults.
        if (info.prizzeNodes.isNotEmpty()) {
            viewBinding.tvNode1.text = info.prizzeNodes[0].day.toString()
            viewBinding.tvNode2.text = info.prizzeNodes[1].day.toString()
            viewBinding.tvNode3.text = info.prizzeNodes[2].day.toString()
            viewBinding.tvNode4.text = info.prizzeNodes[3].day.toString()
            viewBinding.tvNode5.text = info.prizzeNodes[4].day.toString()

            awardBinding.tvAward1.text = info.prizzeNodes[0].coin.toString()
            awardBinding.tvAward2.text = info.prizzeNodes[1].coin.toString()
            awardBinding.tvAward3.text = info.prizzeNodes[2].coin.toString()
            awardBinding.tvAward4.text = info.prizzeNodes[3].coin.toString()
            awardBinding.tvAward5.text = info.prizzeNodes[4].coin.toString()

            // The chain tests the highest milestone first, so exactly one branch runs. It marks
            // every award whose day the streak has reached. Example with days 3, 7, 14, 21, 30 and
            // a streak of 10: 10 is below 30, 21 and 14 but reaches 7, so awards 1 and 2 get the
            // check mark and the reached background.
            if (successive >= info.prizzeNodes[4].day) {
                awardBinding.ivAwardSuccess1.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess2.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess3.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess4.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess5.visibility = View.VISIBLE

                awardBinding.awardBg1.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg2.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg3.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg4.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg5.setBackgroundResource(R.drawable.daily_bonus_award_bg)

            } else if (successive >= info.prizzeNodes[3].day) {
                awardBinding.ivAwardSuccess1.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess2.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess3.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess4.visibility = View.VISIBLE

                awardBinding.awardBg1.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg2.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg3.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg4.setBackgroundResource(R.drawable.daily_bonus_award_bg)

            } else if (successive >= info.prizzeNodes[2].day) {
                awardBinding.ivAwardSuccess1.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess2.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess3.visibility = View.VISIBLE

                awardBinding.awardBg1.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg2.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg3.setBackgroundResource(R.drawable.daily_bonus_award_bg)

            } else if (successive >= info.prizzeNodes[1].day) {
                awardBinding.ivAwardSuccess1.visibility = View.VISIBLE
                awardBinding.ivAwardSuccess2.visibility = View.VISIBLE

                awardBinding.awardBg1.setBackgroundResource(R.drawable.daily_bonus_award_bg)
                awardBinding.awardBg2.setBackgroundResource(R.drawable.daily_bonus_award_bg)

            } else if (successive >= info.prizzeNodes[0].day) {
                awardBinding.ivAwardSuccess1.visibility = View.VISIBLE

                awardBinding.awardBg1.setBackgroundResource(R.drawable.daily_bonus_award_bg)

            }

            // Each segment spans the days between two milestones, so the first bar's maximum is
            // the first milestone day. With days 3, 7, 14, 21, 30 the maxima are 3, 4, 7, 7 and 9.
            viewBinding.dbpProgress1.setMax(info.prizzeNodes[0].day)
            viewBinding.dbpProgress2.setMax(info.prizzeNodes[1].day - info.prizzeNodes[0].day)
            viewBinding.dbpProgress3.setMax(info.prizzeNodes[2].day - info.prizzeNodes[1].day)
            viewBinding.dbpProgress4.setMax(info.prizzeNodes[3].day - info.prizzeNodes[2].day)
            viewBinding.dbpProgress5.setMax(info.prizzeNodes[4].day - info.prizzeNodes[3].day)

            // Picks the segment by how far the streak lies beyond each milestone, using strict
            // greater-than. A streak exactly on a milestone therefore belongs to the segment
            // ending there, and that node's day label is hidden. Example with days 3, 7, 14, 21,
            // 30 and a streak of 7: 7 − 7 is not above 0 but 7 − 3 = 4 is, so segment 2 gets
            // progress 4 of 4 and `tvNode2` is hidden.
            if (successive - info.prizzeNodes[3].day > 0) {
                if (successive == info.prizzeNodes[4].day) {
                    viewBinding.tvNode5.visibility = View.INVISIBLE
                }
                showProgress(5, successive - info.prizzeNodes[3].day)
            } else if (successive - info.prizzeNodes[2].day > 0) {
                if (successive == info.prizzeNodes[3].day) {
                    viewBinding.tvNode4.visibility = View.INVISIBLE
                }
                showProgress(4, successive - info.prizzeNodes[2].day)
            } else if (successive - info.prizzeNodes[1].day > 0) {
                if (successive == info.prizzeNodes[2].day) {
                    viewBinding.tvNode3.visibility = View.INVISIBLE
                }
                showProgress(3, successive - info.prizzeNodes[1].day)
            } else if (successive - info.prizzeNodes[0].day > 0) {
                if (successive == info.prizzeNodes[1].day) {
                    viewBinding.tvNode2.visibility = View.INVISIBLE
                }
                showProgress(2, successive - info.prizzeNodes[0].day)
            } else {
                if (successive == info.prizzeNodes[0].day) {
                    viewBinding.tvNode1.visibility = View.INVISIBLE
                }
                // A zero streak still draws one unit on the first bar, so the bar is not empty.
                // The streak text passed through `showProgress` still reads 0.
                showProgress(1, if(successive==0) 1 else successive)
            }
        }
    }

    /**
     * `nodeCount` is the active segment from 1 to 5, and `progress` is the day count inside it.
     * Every earlier segment is forced to its own maximum with its text hidden. The active one
     * shows `successive` as its label, and later segments are left untouched. Values outside 1 to
     * 5 do nothing.
     */
    private fun showProgress(nodeCount: Int, progress: Int) {
        when (nodeCount) {
            // The first segment takes `progress` without any lower bound.
            1 -> {
                viewBinding.dbpProgress1.progress = progress
                viewBinding.dbpProgress1.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Visible)
                viewBinding.dbpProgress1.setSuccessive(successive.toString())
            }
            // Only the second segment is partial here. The first is filled to the maximum set
            // earlier from the milestone days.
            2 -> {
                viewBinding.dbpProgress1.progress = viewBinding.dbpProgress1.max
                viewBinding.dbpProgress1.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress2.progress = progress
                viewBinding.dbpProgress2.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Visible)
                viewBinding.dbpProgress2.setSuccessive(successive.toString())
            }
            3 -> {
                viewBinding.dbpProgress1.progress = viewBinding.dbpProgress1.max
                viewBinding.dbpProgress1.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress2.progress = viewBinding.dbpProgress2.max
                viewBinding.dbpProgress2.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                // Progress of 3 or less is drawn as 3, so the active third segment always shows at
                // least three units. Example: a streak of 10 with nodes 7 and 14 gives progress 3,
                // drawn as 3 of 7.
                if (progress <= 3) {
                    viewBinding.dbpProgress3.progress = 3
                } else {
                    viewBinding.dbpProgress3.progress = progress
                }
                viewBinding.dbpProgress3.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Visible)
                viewBinding.dbpProgress3.setSuccessive(successive.toString())
            }
            4 -> {
                viewBinding.dbpProgress1.progress = viewBinding.dbpProgress1.max
                viewBinding.dbpProgress1.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress2.progress = viewBinding.dbpProgress2.max
                viewBinding.dbpProgress2.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress3.progress = viewBinding.dbpProgress3.max
                viewBinding.dbpProgress3.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                if (progress <= 3) {
                    viewBinding.dbpProgress4.progress = 3
                } else {
                    viewBinding.dbpProgress4.progress = progress
                }
                viewBinding.dbpProgress4.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Visible)
                viewBinding.dbpProgress4.setSuccessive(successive.toString())
            }
            // All four earlier segments are full, and the fifth shows the days past the fourth
            // milestone. A remainder of 3 or less is replaced by the fixed value 5 instead of its
            // own count.
            5 -> {
                viewBinding.dbpProgress1.progress = viewBinding.dbpProgress1.max
                viewBinding.dbpProgress1.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress2.progress = viewBinding.dbpProgress2.max
                viewBinding.dbpProgress2.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress3.progress = viewBinding.dbpProgress3.max
                viewBinding.dbpProgress3.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                viewBinding.dbpProgress4.progress = viewBinding.dbpProgress4.max
                viewBinding.dbpProgress4.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Invisible)
                if (progress <= 3) {
                    viewBinding.dbpProgress5.progress = 5
                } else {
                    viewBinding.dbpProgress5.progress = progress
                }
                viewBinding.dbpProgress5.setProgressTextVisibility(
                    DailyBonusProgressBar.ProgressTextVisibility.Visible)
                viewBinding.dbpProgress5.setSuccessive(successive.toString())
            }
        }
    }

}
