/*
 * Shows one tab of a word's translation details: a guide image while the word data is flagged as a
 * first visit, otherwise a list whose adapter and data depend on the tab number. newInstance packs
 * the word data and tab number into the arguments. init reads them back, sets up the list and
 * calls updateView, which picks either the guide image or showRcvByTabPosition. An "event_dic_try"
 * event clears the first-visit flag and redraws the tab. When freeCount is zero or less, the list
 * is locked and masked, every item after the first is flagged for a foreground, and only the first
 * video opens.
 */
package com.zalravia.common.translate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itxca.spannablex.spannable
import com.zalravia.common.R
import com.zalravia.common.base.mvvm.CommonVMFragment
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.databinding.FragmentWordsTranslateLayoutBinding
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.common.translate.adapter.WordTranslatePhraseAdapter
import com.zalravia.common.translate.adapter.WordTranslateRealExamAdapter
import com.zalravia.common.translate.adapter.WordTranslateRelWordAdapter
import com.zalravia.common.translate.adapter.WordTranslateSentenceAdapter
import com.zalravia.common.translate.adapter.WordTranslateSynoAdapter
import com.zalravia.common.translate.adapter.WordTranslateVideoAdapter
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.bean.WordDetailsVideoInfo
import com.vo.common.bean.WordParaphraseInfo
import com.zalravia.library_model.bean.WordsTranslateData

class WordsTranslateItemFragment : CommonVMFragment<CommonViewModel>() {
    private var _binding: FragmentWordsTranslateLayoutBinding? = null
    /**
     * Valid only between setView and onDestroyView; reading it outside that window throws through
     * the !! on a null _binding.
     */
    private val binding get() = _binding!!

    /**
     * The adapters live as long as the fragment instance, so a redraw from the event reuses the
     * same adapter objects rather than creating new ones.
     */
    private val videoAdapter by lazy { WordTranslateVideoAdapter() }
    private val sentenceAdapter by lazy { WordTranslateSentenceAdapter() }
    private val realExamAdapter by lazy { WordTranslateRealExamAdapter() }
    private val phraseAdapter by lazy { WordTranslatePhraseAdapter() }
    private val synoAdapter by lazy { WordTranslateSynoAdapter() }
    private val relWordAdapter by lazy { WordTranslateRelWordAdapter() }


    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentWordsTranslateLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun init(view: View) {
        // The event lambda below captures this same reference, so setting first on it changes what
        // every later updateView call sees.
        val wordInfo = arguments?.getSerializable("wordInfo") as? WordsTranslateData
        // Becomes 1 when the key is missing, but null when there are no arguments; updateView then
        // treats null as 1 for the image, while showRcvByTabPosition returns early for it.
        val tabPosition = arguments?.getInt("tabPosition", 1)
        binding.wordsTranslateFragmentRcv.layoutManager = LinearLayoutManager(context)
        // The Int payload is ignored; each event sets first to 0, so the tab switches from the
        // guide image to the list.
        XEventBus.observe(this, "event_dic_try") { _: Int ->
            wordInfo?.first = 0
            updateView(wordInfo, tabPosition)
        }
        updateView(wordInfo, tabPosition)
    }


    private fun updateView(wordInfo: WordsTranslateData?, tabPosition: Int?){
        // Only first == 1 shows the guide; a null wordInfo or any other value goes to the list
        // path.
        if (wordInfo != null && wordInfo.first == 1) {
            binding.wordsTranslateFragmentGuideImg.visibility = View.VISIBLE
            // The image is picked by tab number, defaulting to 1; for example, tab 3 loads pics
            // entry 3.
            Glide.with(this)
                .load(wordInfo.pics?.get(tabPosition ?: 1))
                .into(binding.wordsTranslateFragmentGuideImg)
        } else {
            binding.wordsTranslateFragmentGuideImg.visibility = View.GONE
            showRcvByTabPosition(wordInfo, tabPosition)
        }
    }


    private fun showRcvByTabPosition(wordInfo: WordsTranslateData?, tabPosition: Int?) {
        // A null wordInfo or a null freeCount counts as 0, which takes the locked path.
        val freeCount = wordInfo?.freeCount ?: 0
        // Without free uses the list swallows touches and is covered by a mask
        binding.wordsTranslateFragmentRcv.setOnTouchListener { _, _ ->
            freeCount <= 0
        }
        if (freeCount <= 0) {
            binding.wordsTranslateFragmentRoot.foreground =
                AppCompatResources.getDrawable(requireContext(),R.drawable.icon_dict_mask)
        } else {
            // ColorDrawable(0) is fully transparent, so a redraw with free uses removes any mask
            // set by an earlier call.
            binding.wordsTranslateFragmentRoot.foreground = ColorDrawable(0)
        }
        // Tabs map 1 to sentences, 2 to syno, 3 to relWord, 4 to real exam sentences, 5 to phrases
        // and 6 to videos; any other number returns before an adapter is attached.
        // The adapters hold different item types, so the chosen one is used as an adapter of Any.
        @Suppress("UNCHECKED_CAST")
        val adapter = when (tabPosition) {
            1 -> {
                sentenceAdapter
            }
            2 -> {
                // Tab 2 gets a header only when rootDetail has text, and the header shows that
                // text.
                val info = wordInfo?.rootDetail.takeIf { !it.isNullOrEmpty() }?.let {
                    getSynoHeaderView(wordInfo, tabPosition)
                }
                synoAdapter.let {
                    if (info != null) {
                        synoAdapter.setHeaderView(info)
                    }
                    synoAdapter
                }
            }
            3 -> {
                // Tab 3 gets a header only when synowordsDetail has text; synowords on their own
                // produce no header, even though the header would display them.
                val info = wordInfo?.synowordsDetail.takeIf { !it.isNullOrEmpty() }?.let {
                    getSynoHeaderView(wordInfo, tabPosition)
                }
                relWordAdapter.let {
                    if (info != null) {
                        relWordAdapter.setHeaderView(info)
                    }
                    relWordAdapter
                }
            }
            4 -> {
                realExamAdapter
            }
            5 -> {
                phraseAdapter
            }
            6 -> {
                videoAdapter
            }
            else -> return
        } as BaseQuickAdapter<Any, BaseViewHolder>
        // The adapter is attached before data is set, so the setNewData and emptyView calls below
        // act on the list's current adapter.
        binding.wordsTranslateFragmentRcv.adapter = adapter
        // Each branch marks its items and yields the list, or null when it is missing, for the let
        // below. For example, with freeCount 0 and three items, items 1 and 2 get showForeground
        // while item 0 stays uncovered.
        when (tabPosition) {
            1 -> wordInfo?.sentence?.let { data ->
                data.forEachIndexed { position, info ->
                    info.word = wordInfo.word
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }

            2 -> wordInfo?.syno?.let { data ->
                data.forEachIndexed { position, info ->
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }
            3 -> wordInfo?.relWord?.let { data ->
                data.forEachIndexed { position, info ->
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }
            4 -> wordInfo?.realExamSentence?.let {data->
                data.forEachIndexed { position, info ->
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }
            5 -> wordInfo?.phrase?.let { data ->
                data.forEachIndexed { position, info ->
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }
            // A plain let is used here, so a null videos list passes through as null and lands in
            // the empty branch, just as the ?.let branches do.
            6 -> wordInfo?.videos.let { data ->
                data?.forEachIndexed { position, info ->
                    if (position > 0 && freeCount <= 0) {
                        info.showForeground = true
                    }
                }
                data
            }
            else -> return
        }.let { data ->
            if (data.isNullOrEmpty()) {
                adapter.setNewData(emptyList())
                adapter.emptyView =
                    QMUIEmptyViewCustom(context).showEmpty(
                        R.drawable.ic_bg_emptyview_no_data,
                        "暂无数据",
                    )
            }  else {
                adapter.setNewData(data as MutableList<Any>)
                // The click listener is attached only on the video tab and only when it has data.
                if (adapter as Any == videoAdapter) {
                    videoAdapter.setOnItemClickListener { _, _, position ->
                        if (freeCount <= 0 && position > 0) {
                            return@setOnItemClickListener
                        }
                        val videoInfo = videoAdapter.data[position]
                        // Combines the clicked video (entext as item, cntext as word) with
                        // word-level data; each trans entry is copied field for field into a
                        // WordParaphraseInfo, and a null trans gives a null paraphrase.
                        val wordDetailsVideoInfo = WordDetailsVideoInfo(
                            vid = videoInfo.vid,
                            cover = videoInfo.cover,
                            videoUrl = videoInfo.videoUrl,
                            item = videoInfo.entext,
                            word = videoInfo.cntext,
                            enterWord = wordInfo?.word,
                            paraphrase = wordInfo?.trans?.map {
                                WordParaphraseInfo(
                                    tranCn = it.tranCn,
                                    descOther = it.descOther,
                                    pos = it.pos,
                                    descCn = it.descCn,
                                    tranOther = it.tranOther,
                                )
                            },
                            ukphone = wordInfo?.ukphone,
                            usphone = wordInfo?.usphone,
                        )
                        val bundle = Bundle()
                        // The detail travels as a JSON string under "videoInfo" to the
                        // word clip's route.
                        bundle.putString("videoInfo", JSON.toJSONString(wordDetailsVideoInfo))
                        RouteFactory.go("/longVideo/wordPlay", bundle)
                    }
                }
            }
        }

    }

    private fun getSynoHeaderView(wordInfo: WordsTranslateData?, tabPosition: Int?): View {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
        val view = View.inflate(context, R.layout.header_syno_word_layout, null)
        view.findViewById<TextView>(R.id.header_syno_word_text).apply {
            // Tabs other than 2 and 3 keep the text defined in the layout.
            when (tabPosition) {
                2 -> {
                    text = wordInfo?.rootDetail
                }
                3 -> {
                    text = spannable {
                        wordInfo?.synowords?.joinToString(" ").orEmpty().span {
                            color(Color.parseColor("#FF7E35"))
                        }
                        // The blank-line gap is added only when detail text follows. For example,
                        // synowords [a, b] with detail "x" gives "a b\n\nx", with "a b" in orange.
                        (if (wordInfo?.synowordsDetail.isNullOrEmpty()) "" else "\n\n").text()
                        wordInfo?.synowordsDetail.orEmpty().text()
                    }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        // The binding is dropped before super runs, so the destroyed view hierarchy is not kept
        // alive by this fragment.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            wordsInfo: WordsTranslateData?,
            tabPosition: Int?,
        ) : WordsTranslateItemFragment {
            val bundle = Bundle()
            bundle.putSerializable("wordInfo", wordsInfo)
            // A null tab is stored as 1, so init's default and this one agree.
            bundle.putInt("tabPosition", tabPosition ?: 1)
            val fragment = WordsTranslateItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
