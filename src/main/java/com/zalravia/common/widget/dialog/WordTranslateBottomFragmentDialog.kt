/*
 * Shows one word's translation in a bottom sheet: the headword, phonetics, meanings, US and UK
 * audio buttons, a trial or VIP panel, and a seven-tab pager of detail pages. newInstance packs
 * the word into the arguments, and onViewCreated reads it back into the word field. The sheet
 * sizing, initView, the pager adapter, playWord and the collect code all read that field
 * afterwards. The collect button calls queryCollect. It uses the local database to decide whether
 * to send a collect or a cancel request, then copies a successful result into the local word table
 * and the icon. Callers can react to closing through the onDismiss property.
 */
package com.zalravia.common.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.app.hubert.guide.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.itxca.spannablex.utils.dp
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.zalravia.common.R
import com.zalravia.common.databinding.WordTranslateBotomDialogBinding
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.repository.InterestLessonUtil
import com.zalravia.common.translate.WordsTranslateDictInfoFragment
import com.zalravia.common.translate.WordsTranslateItemFragment
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.showToast
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.player.OnlineMusicPlayer
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.bean.WordsTranslateData
import com.zalravia.library_model.db.UnitWordsTab
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WordTranslateBottomFragmentDialog : BottomSheetDialogFragment() {

    /**
     * Holds the value read from the arguments in onViewCreated, so it only affects sizing if it is
     * read after that point.
     */
    private var isFullScreen: Boolean? = false
    private var tabLayout: TabLayout? = null
    private var viewpager: ViewPager2? = null
    private var wordName: TextView? = null
    private var copyBtn: ImageView? = null
    private var collect: ImageView? = null
    private var ukPronounce: TextView? = null
    private var usPronounce: TextView? = null
    private var translateDesc: TextView? = null
    private var contentView: LinearLayoutCompat? = null
    private var interestLessonUtil: InterestLessonUtil? = null
    private var onlineMusicPlayer: OnlineMusicPlayer? = null
    /**
     * Builds the dialog with its data in a Bundle rather than in constructor fields, so the
     * fragment can be recreated from its arguments.
     */
    companion object {
        fun newInstance(
            wordsInfo: WordsTranslateData?,
            isFullScreen: Boolean? = false
        ): WordTranslateBottomFragmentDialog {
            val args = Bundle()
            args.putSerializable("wordsInfo", wordsInfo)
            // A null flag is stored as false, so the stored value is always a real boolean.
            args.putBoolean("isFullScreen", isFullScreen ?: false)
            val fragment = WordTranslateBottomFragmentDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: WordTranslateBotomDialogBinding? = null
    /**
     * Throws if it is read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so that the sheet theme applies to it.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WordTranslateBotomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false when the key is missing, so this is null only when there are no
        // arguments at all.
        isFullScreen = arguments?.getBoolean("isFullScreen")
        val wordsInfo = arguments?.getSerializable("wordsInfo")
        // Must be set before initView runs below, because every view setup step reads word; a
        // wrong type gives null instead of a crash.
        word = wordsInfo as? WordsTranslateData


        val dialog = dialog
        // This is the container that the material bottom sheet dialog places the inflated layout
        // into; its size and behaviour are set here, not on the binding root.
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val layoutParams = bottomSheet.layoutParams
        // When not full screen, the sheet stops 40dp short of the screen height; on a 2000px
        // screen at density 3 that is 2000 - 120 = 1880px.
        layoutParams.height = if (isFullScreen == true) ScreenUtils.getScreenHeight(context) else ScreenUtils.getScreenHeight(context) - 40.dp
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // In the non-full-screen case the collapsed sheet shows only 240dp (720px at density 3);
        // in full screen the peek is the whole display, so the sheet never looks collapsed.
        behavior.peekHeight = if (isFullScreen == true) resources.displayMetrics.heightPixels else 240.dp
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Toggles between the short guide view and the full content: dragging reveals the
            // content, and collapsing returns to the guide. Other states leave both views as they
            // were.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        binding.wordTranslateContent.visibility = View.VISIBLE
                        binding.wordTranslateDictInfoGuide.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // INVISIBLE rather than GONE keeps the content's space in the layout while
                        // only the guide shows.
                        binding.wordTranslateContent.visibility = View.INVISIBLE
                        binding.wordTranslateDictInfoGuide.visibility = View.VISIBLE
                    }
                    else -> {

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        initView(view)

    }


    private fun initView(view: View){
        // Must be created before playWord, which uses it to look up audio when the word has no
        // speech URLs.
        interestLessonUtil = InterestLessonUtil.withActivity(requireActivity())


        // Matches the collapsed state of the sheet callback, so the sheet opens showing the guide.
        binding.wordTranslateDictInfoGuide.visibility = View.VISIBLE
        binding.wordTranslateContent.visibility = View.INVISIBLE

        // Plays the word's audio automatically each time the view is created.
        playWord()

        tabLayout = view.findViewById(R.id.wordTranslateTab)
        viewpager = view.findViewById(R.id.wordTranslateViewPager)
        wordName = view.findViewById(R.id.wordTranslateName)
        copyBtn = view.findViewById(R.id.wordTranslateCopy)
        collect = view.findViewById(R.id.wordTranslateCollect)


        collect = view.findViewById(R.id.wordTranslateCollect)
        usPronounce = view.findViewById(R.id.wordTranslateUSPronounce)
        ukPronounce = view.findViewById(R.id.wordTranslateUkPronounce)
        translateDesc = view.findViewById(R.id.wordTranslateDesc)
         contentView = view.findViewById(R.id.wordTranslateContentView)

        val vipFlag: ImageView = view.findViewById(R.id.wordTranslateVipFlag)
        val vipCount: TextView = view.findViewById(R.id.wordTranslateVipCount)
        val tryText: TextView = view.findViewById(R.id.wordTranslateTryText)
        val tryContent: View = view.findViewById(R.id.wordTranslateTry)

        // A missing freeCount counts as zero, which puts the panel into VIP mode.
        val freeCount = word?.freeCount ?: 0
        val isShowGuide = word?.first == 1
        // The trial panel is hidden only when this is not a first view and free uses remain. For
        // example, freeCount 3 with first 0 hides it, freeCount 3 with first 1 shows it, and
        // freeCount 0 always shows it.
        tryContent.visibility =
            if (!isShowGuide && freeCount > 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // With no free uses left, the VIP badge and counter are shown and the button text changes
        // to the VIP offer.
        if (freeCount <= 0) {
            vipCount.visibility = View.VISIBLE
            vipFlag.visibility = View.VISIBLE
            vipFlag.bringToFront()
            tryText.text = "开通VIP"
        }
        // freeCount is captured once here, so a click acts on the count the dialog opened with.
        // With zero it opens vipUrl when one is present; otherwise it hides the panel and posts
        // the trial event with value 1.
        tryText.setOnClickListener {
            if (freeCount <= 0) {
                word?.vipUrl?.let {
                    RouteFactory.goPageWithScheme(it)
                }
            }else{
                tryContent.visibility = View.GONE
                XEventBus.post("event_dic_try", 1)
            }
        }

        val us = view.findViewById<QMUILinearLayout>(R.id.wordTranslateUs)
        val uk = view.findViewById<QMUILinearLayout>(R.id.wordTranslateUk)
        // Each audio button is hidden when its speech URL is null or empty, so a tap never plays a
        // missing accent.
        us.visibility = if (word?.usspeech.isNullOrEmpty()) View.GONE else View.VISIBLE
        uk.visibility = if (word?.ukspeech.isNullOrEmpty()) View.GONE else View.VISIBLE
        usPronounce?.visibility = if (word?.usphone.isNullOrEmpty()) View.GONE else View.VISIBLE
        ukPronounce?.visibility = if (word?.ukphone.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Wraps the phonetic in slashes, for example usphone "ab" becomes "/ab/". The empty "//"
        // from a null value stays hidden by the visibility check above.
        usPronounce?.text = "/${word?.usphone ?: ""}/"
        ukPronounce?.text = "/${word?.ukphone ?: ""}/"

        initViewPager()

        wordName?.text = word?.word ?: ""
        // Puts each meaning on its own line as pos.tranCn, for example pos "n" gives a line
        // starting "n.". A null trans list leaves the text null.
        translateDesc?.text = word?.trans?.joinToString(prefix = "", postfix = "", separator = "\n") {
            "${it.pos ?: ""}.${it.tranCn ?: ""}"
        }
        // The first icon state comes from the local database by wordNo, not from the server.
        updateCollectView(DBUtil.isCollectedWord(word?.wordNo ?: ""))
        // Multi-word phrases, detected by a space, get no collect button.
        if (word?.word?.contains(" ") == true) collect?.visibility = View.GONE
        copyBtn?.setOnClickListener {
            ViewUtils.copyToClipboard(context, wordName?.text?.toString() ?: "")
            showToast("内容已复制")
        }

        collect?.setOnClickListener {
            queryCollect()
        }

        // Each tap releases the stored player, then creates a new one and stores it; onDestroyView
        // releases whichever player is stored at that time.
        us.setOnClickListener {
            onlineMusicPlayer?.release()
            onlineMusicPlayer = OnlineMusicPlayer()
            onlineMusicPlayer?.playOnlineMusic(word?.usspeech ?: "")
        }

        uk.setOnClickListener {
            onlineMusicPlayer?.release()
            onlineMusicPlayer = OnlineMusicPlayer()
            onlineMusicPlayer?.playOnlineMusic(word?.ukspeech ?: "")
        }
    }

    /**
     * Tab titles in page order; their count drives the adapter size and the offscreen limit.
     */
    private val tabTextList = arrayListOf("专业词典", "例句", "同近", "同根", "真题", "词组", "视频")

    /**
     * Set only in onViewCreated from the arguments; the header, the pages and the collect record
     * all use it.
     */
    private var word: WordsTranslateData? = null


    private fun initViewPager() {
        viewpager?.apply {
            adapter = MyFragmentAdapter(this@WordTranslateBottomFragmentDialog)
            // A limit of size - 1 (6 for 7 tabs) keeps every page alive after it is first built,
            // so switching tabs does not recreate the fragments.
            offscreenPageLimit = tabTextList.size - 1
            // With state saving off, ViewPager2 does not restore its pages after recreation; they
            // are rebuilt from word instead.
            isSaveEnabled = false
        }

        // Both views come from findViewById and may be null if the layout lacks them; in that case
        // tabs are simply not linked.
        if (tabLayout != null && viewpager != null) {
            val mediator = TabLayoutMediator(
                tabLayout!!,
                viewpager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = tabTextList[position]
                })
            mediator.attach()
        }
    }

    /**
     * The adapter is hosted by the activity's fragment manager and lifecycle, not this dialog's,
     * because it is built from requireActivity.
     */
    private inner class MyFragmentAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment.requireActivity()) {

        override fun getItemCount(): Int {
            return tabTextList.size
        }

        /**
         * Page 0 is the dictionary page. Pages 1 to 6 get the item fragment with their position,
         * which matches the index of their title in tabTextList.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                WordsTranslateDictInfoFragment.newInstance(word)
            } else
                WordsTranslateItemFragment.newInstance(word, position)
        }
    }

    /**
     * Defaults to a no-op, so callers only assign it when they need to react to dismissal.
     */
    var onDismiss: () -> Unit = {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog's own dismissal handling, on every dismiss path.
        onDismiss.invoke()
    }

    private fun queryCollect() {
        // Checks the network first, so nothing changes locally when no request can be sent.
        if (!NetworkUtil.isNetSystemUsable(requireContext())) {
            ToastUtils.showShort("当前网络不可用")
            return
        }
        if (word?.wordNo==null){
            return
        }
        // The local database flag decides the direction: already stored means cancel, otherwise
        // collect. The same flag later picks the local delete or insert and the failure text.
        val isCollectedWord = DBUtil.isCollectedWord(word?.wordNo  ?:"" )
        LogUtil.i("是否已经收藏单词：" + isCollectedWord+" , wordNo: "+word?.wordNo+"  ,word: "+word?.word)
        val disposable: Disposable = Observable
            .just(isCollectedWord)
            .flatMap { flag ->
                if (flag) {
                    queryCancelWordCollect(word?.wordNo ?: "")
                } else {
                    queryWordCollect(word?.wordNo)
                }
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                var message = "收藏失败"
                if (res.isSuccess) {
                    if (isCollectedWord) {
                        // Removes only this user's row for this word; the icon changes to
                        // uncollected only if at least one row was deleted.
                        val deleteCount = DBUtil.deleteAll(
                            UnitWordsTab::class.java, "wordNo = ? and userNo = ? ", word?.wordNo ?: "",
                            DBUtil.getUserNo()
                        )
                        if (deleteCount != 0) {
                            updateCollectView(false)
                        }
                        ViewUtils.showBlackStyleToast(if (deleteCount != 0) "已从生词本移除" else "移除单词失败")
                    } else {
                        val data = res.datas
                        // The server's updateTime is copied into word before the local row is
                        // built, so the stored row carries it.
                        if (data is CollectWordDatas){
                            word?.updateTime = data.updateTime
                        }
                        if (word != null) {
                            val unitWordsTab = UnitWordsTab()

                            unitWordsTab.wordNo = word?.wordNo
                            // Audio and phonetic both prefer the US value and fall back to UK, the
                            // same order playWord uses.
                            unitWordsTab.wordAudioUrl = if (!word?.usspeech.isNullOrEmpty()) word?.usspeech else word?.ukspeech
                            unitWordsTab.word = word?.word
                            unitWordsTab.updateTime = word?.updateTime
                            unitWordsTab.wordPhoneticSymbol = if (!word?.usphone.isNullOrEmpty()) word?.usphone else word?.ukphone
                            // Stores the meanings as pos, two spaces and tranCn, one per line.
                            // This differs from the pos.tranCn format shown in translateDesc.
                            unitWordsTab.wordInterpretation = word?.trans?.joinToString("\n") { it.pos + "  " + it.tranCn } ?: ""
                            val isSuccess: Boolean = DBUtil.addWordsTab(unitWordsTab)

                            if (isSuccess){
                                updateCollectView(true)
                            }
                            ViewUtils.showBlackStyleToast(if (isSuccess) "已收藏至生词本" else message)
                        }

                    }

                }else{
                    // A server message always wins; without one, a cancel shows the cancel failure
                    // text and a collect keeps the default collect failure text.
                    if (TextUtils.isEmpty(res.message)) {
                        if (isCollectedWord) {
                            message = "取消收藏失败"
                        }
                    } else {
                        message = res.message
                    }
                    ViewUtils.showBlackStyleToast(message)
                }
            }, { throwable ->
                ViewUtils.showBlackStyleToast(if (TextUtils.isEmpty(throwable.message)) "请求数据失败,请稍后重试~" else throwable.message)
            })
        // Registers the subscription with HttpUtil so it can be disposed outside this dialog.
        HttpUtil.addDisposable(disposable)

    }

    /**
     * Sends a JSON body whose wordNos array holds one entry; a null wordNo is sent as an empty
     * string.
     */
    private fun queryCancelWordCollect(wordNo:String?): Observable<CommonResponse<Any>> {
        val rootObject = JSONObject()
        val wordNos = ArrayList<String>()
        wordNos.add(wordNo ?: "")


        rootObject["wordNos"] = wordNos

        return NetWorkConfig.createFlipService().getCancelCollectWord(
            HttpRequestUtil.getRequestBodyForJson(
                rootObject
            )
        )
    }


    /**
     * Sends a JSON body with a single wordNo field, taken as given.
     */
    private fun queryWordCollect(wordNo:String?): Observable<CommonResponse<CollectWordDatas>> {
        val rootObject = JSONObject()

        rootObject["wordNo"] = wordNo

        return NetWorkConfig.createFlipService().getCollectWord(
            HttpRequestUtil.getRequestBodyForJson(
                rootObject
            )
        )
    }

    private fun playWord() {
        // With no word data, only a toast is shown and nothing plays.
        if (word == null) {
            showToast("播音出了点问题 您可以尝试重新添加该笔记~")
        } else {
            val unitWordsTab = UnitWordsTab()
            // 美音优先，其次英音，都没有时按单词查询音频
            if (word?.usspeech.isNullOrEmpty()) {
                if (word?.ukspeech.isNullOrEmpty()) {
                    val lookupTab = UnitWordsTab()
                    lookupTab.word = word?.word ?: ""
                    // The lookup uses a temporary row that holds only the word text; if the lookup
                    // gives no URL, an empty string is passed to the player.
                    unitWordsTab.wordAudioUrl = interestLessonUtil?.getWordAudioUrl(lookupTab)?.wordAudioUrl
                } else {
                    unitWordsTab.wordAudioUrl = word?.ukspeech
                }
            } else {
                unitWordsTab.wordAudioUrl = word?.usspeech
            }
            onlineMusicPlayer = OnlineMusicPlayer()
            onlineMusicPlayer?.playOnlineMusic(unitWordsTab.wordAudioUrl ?: "")

        }
    }


    /**
     * true always shows the collected icon. false hides the button only when wordNo is exactly an
     * empty string and the flag holds; a null wordNo is not equal to "", so the uncollected icon
     * is shown in that case.
     */
    fun updateCollectView(hasAdd:Boolean) {
        if (hasAdd) {
            collect?.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collected)
        } else {
            val flag = TextUtils.isEmpty(translateDesc?.text)
                    || TextUtils.equals(translateDesc?.text, "未查到相应词义")
                    || word != null
            if (flag && word?.wordNo == "") {
                collect?.visibility = View.GONE
            } else {
                collect?.visibility = View.VISIBLE
                collect?.setImageResource(com.zalravia.library_res.R.drawable.icon_word_collect)
            }
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any earlier instance of this fragment from the manager before showing it
            // again; any exception from the transaction or show is printed and swallowed, so the
            // call never throws.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setNestedScrollEnable() {
        val viewPage = viewpager ?: return
        val rv = viewPage.children.filter { it is RecyclerView }.firstOrNull()
        if (rv != null) {
            (rv as RecyclerView).apply {
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPageViewNestedScrollEnable(position)
                val bs = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bs?.requestLayout()
            }
        })


    }

    private fun setPageViewNestedScrollEnable(currentPosition: Int) {
        if (currentPosition >= 0) {
            repeat(currentPosition + 1) {
                val child = viewpager?.getChildAt(0)
                val lm: RecyclerView.LayoutManager =
                    (child as RecyclerView).layoutManager ?: return

                val viewHolder =lm.findViewByPosition(it)
                if (viewHolder != null) {
                    findFirstScrollChild(viewHolder, it == currentPosition)
                }
            }
        }

    }

    private fun findFirstScrollChild(view: View, isCurrentView: Boolean) {
        if (view is ViewGroup) {
            if (view is RecyclerView) {
                view.isNestedScrollingEnabled = isCurrentView
                return
            }
            val children = view.children
            children.forEach {
                findFirstScrollChild(it, isCurrentView)
            }
        }
    }
    override fun onDestroyView() {
        // Releases the stored player before the view goes away, so audio does not keep playing
        // after the sheet closes.
        onlineMusicPlayer?.release()
        super.onDestroyView()
    }
}
