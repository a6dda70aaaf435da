package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.longvideo.R
import com.zalravia.longvideo.ui.spoken.answer.input.SpokenInputFragment

/**
 * The words of a spoken input question, one row per word of the question. A word holding "_" is a
 * blank: an input box, followed by what stands after the underscores ("___," gives a box and ",").
 * inputViews holds the boxes in the order of the blanks, which the fragment compares with its
 * options; continue is enabled while every box holds text.
 */
class SpokenInputAdapter(
    private val fragment: SpokenInputFragment,
    private val keywords: List<String>
) : RecyclerView.Adapter<SpokenInputAdapter.ViewHolder>() {

    private val boxes = sortedMapOf<Int, EditText>()

    val inputViews: List<EditText>
        get() = boxes.values.toList()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val etInput: EditText = view.findViewById(R.id.et_input)
        val tvWord: TextView = view.findViewById(R.id.tv_word)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.rcv_item_spoken_input, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return keywords.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A box keeps what was typed into it, so its row is never handed to another word.
        holder.setIsRecyclable(false)
        val word = keywords[position]
        if (word.contains("_")) {
            holder.etInput.visibility = View.VISIBLE
            holder.tvWord.text = word.trimStart('_')
            boxes[position] = holder.etInput
            holder.etInput.doAfterTextChanged {
                fragment.controlContinue(boxes.values.all { box -> box.text.toString().isNotBlank() })
            }
        } else {
            holder.etInput.visibility = View.GONE
            holder.tvWord.text = word
        }
    }
}
