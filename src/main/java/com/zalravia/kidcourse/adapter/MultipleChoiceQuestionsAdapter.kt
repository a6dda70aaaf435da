/*
 * Lists the choice questions of a topic, each numbered with its options in a nested list through
 * MultipleChoiceOptionAdapter, which writes the pick into the shared CourseTopicContent.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.kidcourse.R
import com.zalravia.library_model.bean.CourseTopicContent

/**
 * Each entry of topicList becomes one numbered question row. The list is held by reference, so
 * rows show whatever it holds when they are bound, and RecyclerView only rebinds after a notify
 * call.
 */
class MultipleChoiceQuestionsAdapter(
    private val context: Context,
    private val topicList: List<CourseTopicContent>
) : RecyclerView.Adapter<MultipleChoiceQuestionsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvChoiceSort: AppCompatTextView = itemView.findViewById(R.id.tv_choice_sort)
        val rvChoiceOptions: RecyclerView = itemView.findViewById(R.id.rv_choice_options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.rcv_item_multiple_choice_questions, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is zero-based, so the first row reads "第1题" and the third "第3题".
        holder.tvChoiceSort.text = "第${position + 1}题"
        // A fresh layout manager and a fresh option adapter are set on every bind. A recycled
        // holder therefore never keeps the options of the question it showed before.
        holder.rvChoiceOptions.layoutManager = LinearLayoutManager(context)
        holder.rvChoiceOptions.adapter = MultipleChoiceOptionAdapter(context, topicList[position])
    }

    override fun getItemCount(): Int = topicList.size
}
