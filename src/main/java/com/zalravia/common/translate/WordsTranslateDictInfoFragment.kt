/*
 * Shows the dictionary entries of one translated word. The word arrives as a Serializable
 * argument. init reads it once, fills the header (stars, book tags, reMethod text) and passes it
 * to updateView. updateView either shows a guide image or feeds the definitions to
 * WordTranslateDictInfoAdapter, and it masks the list and blocks touches when freeCount is zero or
 * missing. An "event_dic_try" bus event clears the first flag and renders again, which turns the
 * guide image into the list.
 */
package com.zalravia.common.translate

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zalravia.common.R
import com.zalravia.common.base.mvvm.CommonVMFragment
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.databinding.FragmentWordsTranslateDictInfoBinding
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.common.translate.adapter.WordTranslateDictInfoAdapter
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.bean.Collin
import com.zalravia.library_model.bean.WordsTranslateData

class WordsTranslateDictInfoFragment : CommonVMFragment<CommonViewModel>() {

    private var _binding: FragmentWordsTranslateDictInfoBinding? = null
    /**
     * Valid only between setView and onDestroyView; reading it outside that window throws because
     * of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Lazy and scoped to the fragment, so the same adapter instance is handed to the RecyclerView
     * whenever initRcv runs.
     */
    private val adapter: WordTranslateDictInfoAdapter by lazy {
        WordTranslateDictInfoAdapter()
    }

    companion object {
        /**
         * Stores the word under the "wordInfo" key that init reads back; a null word is allowed,
         * and init then falls back to defaults.
         */
        fun newInstance(wordInfo: WordsTranslateData?): WordsTranslateDictInfoFragment {
            val bundle = Bundle()
            bundle.putSerializable("wordInfo", wordInfo)
            return WordsTranslateDictInfoFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentWordsTranslateDictInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init(v: View) {
        val wordInfo = arguments?.getSerializable("wordInfo") as? WordsTranslateData
        initRcv()
        // A zero or missing star falls back to four: star 0 gives 4 stars, star 3 gives 3.
        binding.wordsTranslateDictStar.numStars = if (wordInfo?.star == 0 || wordInfo == null) 4 else wordInfo.star ?: 4
        binding.wordsTranslateDictDesc.text = wordInfo?.bookTags?.joinToString("  ")
        binding.wordsTranslateDictReMethodView.isVisible = !wordInfo?.reMethod.isNullOrEmpty()
        binding.wordsTranslateDictReMethod.text = wordInfo?.reMethod ?: ""

        // Renders again with first cleared, so a word first shown as the guide image now shows its
        // definition list; freeCount is untouched, so the mask state stays as it was.
        XEventBus.observe<Any>(this, "event_dic_try") {
            wordInfo?.first = 0
            updateView(wordInfo)
        }
        updateView(wordInfo)
    }

    private fun updateView(wordsInfo: WordsTranslateData?) {
        // A null freeCount counts as zero, so missing data is treated as having no free uses.
        val flag = (wordsInfo?.freeCount ?: 0)
        // Without free uses left the list swallows touches and is covered by a mask
        binding.wordsTranslateDictRcv.setOnTouchListener { v, event ->
            flag <= 0
        }
        // In the else branch the fully transparent ColorDrawable overwrites any mask left by an
        // earlier render.
        binding.wordsTranslateDictRoot.foreground = if (flag <= 0)
            AppCompatResources.getDrawable(requireContext(), R.drawable.icon_dict_mask)
        else
            ColorDrawable(0x00000000)

        // first == 1 shows only the guide image (the first of pics, or an empty path) and leaves
        // the adapter's data as it was.
        if (wordsInfo?.first == 1) {
            binding.wordsTranslateDictGuidImage.visibility = View.VISIBLE
            Glide.with(this).load(wordsInfo.pics?.firstOrNull() ?: "").into(binding.wordsTranslateDictGuidImage)
        } else {
            binding.wordsTranslateDictGuidImage.visibility = View.GONE
            adapter.setNewData(wordsInfo?.collins ?: emptyList<Collin>())
            // The empty view appears only when collins and reMethod are both empty; with reMethod
            // alone the list stays blank without one, because the reMethod block carries the
            // content.
            if (wordsInfo?.collins.isNullOrEmpty() && wordsInfo?.reMethod.isNullOrEmpty()) {
                adapter.setNewData(emptyList<Collin>())
                adapter.setEmptyView(QMUIEmptyViewCustom(context).showEmpty(R.drawable.ic_bg_emptyview_no_data, "暂无数据"))
            } else {
                // Without free uses every entry after the first is flagged showForeground: with
                // three entries, indices 1 and 2 are flagged and index 0 stays uncovered.
                // notifyDataSetChanged rebinds the rows after this in-place change.
                if (flag <= 0) {
                    adapter.data.forEachIndexed { index, collin ->
                        if (index > 0)
                            collin.showForeground = true
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRcv() {
        // Must run after setView has created the binding and before updateView hands data to the
        // adapter.
        binding.wordsTranslateDictRcv.layoutManager = LinearLayoutManager(context)
        binding.wordsTranslateDictRcv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
