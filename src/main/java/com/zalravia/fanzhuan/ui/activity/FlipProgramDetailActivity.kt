/*
 * The page of an interest course (route /go/programDetail with a CategoryProgramContentEntity.DatasBean
 * carrying the course's program prefix and title under "Key_Program_Entity"), missing from the first
 * commit: the program's title over its lessons, the units of the course with that prefix (the unit
 * list asked by courseProgramPrefix). A lesson opens as the unit list opens an interest unit.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.RouteConfig
import com.zalravia.common.http.repository.HttpRoutePushFactory
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.FlipUnitListtRcyAdapter
import com.zalravia.fanzhuan.viewmodel.UnitListActViewModel
import com.zalravia.library_model.lanren_entity.CategoryProgramContentEntity

@Route(path = RouteConfig.L_PROGRAM_DETAIL)
class FlipProgramDetailActivity : CommonVMActivity<UnitListActViewModel>() {

    private val mAdapter = FlipUnitListtRcyAdapter(arrayListOf())

    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.flip_activity_program_detail, null)

    override fun setPageName(): String = "节目详情"

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.rcv_list).apply {
            layoutManager = LinearLayoutManager(this@FlipProgramDetailActivity)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            HttpRoutePushFactory.withActivity(this).pushInterestLesson(mAdapter.data[position].unitNo ?: "")
        }
    }

    override fun initVMObserve() {
        mViewModel.requestUnitListData.observe(this) { mAdapter.setNewData(it.list) }
    }

    override fun initData() {
        val program = intent.getParcelableExtra<CategoryProgramContentEntity.DatasBean>("Key_Program_Entity")
        findViewById<TextView>(R.id.tv_topbar_title).text = program?.title
        mViewModel.requestUnitListData(JSONObject().apply { put("courseProgramPrefix", program?.prefix) })
    }
}
