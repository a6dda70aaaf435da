/*
 * Shows one label's albums in a two-column grid and loads them page by page through
 * CategoryViewModel. The label id and album type arrive as fragment arguments; initData reads them
 * and requests page 1. Load-more increments pageNum before requesting the next page. Results come
 * back through categoryData: page 1 replaces the list, later pages append to it, and an empty page
 * ends loading. Request errors switch the view to an error page whose retry restarts from page 1.
 */
package com.zalravia.longvideo.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.AlbumInfo
import com.zalravia.longvideo.adapter.CategoryAdapter
import com.zalravia.longvideo.databinding.FragmentCategoryBinding

private const val ARG_PARAM1 = "labelId"
private const val ARG_PARAM2 = "type"

/**
 * Use the [CategoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CategoryFragment :
    BaseFragment<FragmentCategoryBinding, CategoryViewModel>() {
    private var labelId: String? = null
    private var type: Int = 0
    /**
     * The page currently being requested; the observer reads it to decide whether a response
     * replaces albumList or extends it.
     */
    private var pageNum = 1
    private var pageSize = 10
    /**
     * The last page requested through loadData, used to drop a repeat request for the same page.
     */
    private var oldLoadPage = 0
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * CategoryAdapter is built over this same list, so changes are made in place and followed by
     * notify calls rather than replacing the list.
     */
    private var albumList = ArrayList<AlbumInfo>()
    override var lazyFlag: Int = BaseFragment.LAZY_RESUME

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param label id.
         * @param type album type.
         * @return A new instance of fragment CategoryFragment.
         */
        @JvmStatic
        fun newInstance(param: String, type: Int) =
            CategoryFragment().apply {
                // These keys must match the ones read in initData.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param)
                    putInt(ARG_PARAM2, type)
                }
            }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCategoryBinding {
        return FragmentCategoryBinding.inflate(layoutInflater,container,false)
    }

    override fun getPageName(): String {
        return "合集列表页"
    }

    override fun initView() {
        super.initView()

        viewBinding.splAlbum.setEnableNestedScroll(true)
        viewBinding.splAlbum.setEnableRefresh(false)
        viewBinding.splAlbum.setOnRefreshListener {
            // A refresh always restarts paging at page 1.
            pageNum = 1
            requestAlbumList()
        }
        viewBinding.splAlbum.setOnLoadMoreListener {
            // Incremented before the request, so the observer sees a page above 1 and appends.
            pageNum++
            requestAlbumList()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.categoryData.observe(viewLifecycleOwner, Observer {
            if (it.list.isNotEmpty()) {
                if (pageNum == 1) {
                    albumList.clear()
                    albumList.addAll(it.list)
                    // The layout manager and adapter are created only on the first non-empty page
                    // 1; later first pages reuse them and notify a full change.
                    if (categoryAdapter == null) {
                        val gridLayoutManager =
                            GridLayoutManager(requireContext(), 2)
                        viewBinding.rcvAlbum.layoutManager = gridLayoutManager
                        categoryAdapter = CategoryAdapter(this, albumList)
                        viewBinding.rcvAlbum.adapter = categoryAdapter
                    } else {
                        categoryAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.splAlbum.finishRefresh()
                } else {
                    viewBinding.splAlbum.finishLoadMore()
                    // The size before appending is the insert position: with 10 items shown and 10
                    // arriving, rows 10 to 19 are reported as inserted.
                    val size = albumList.size
                    albumList.addAll(it.list)
                    categoryAdapter?.notifyItemRangeInserted(size, it.list.size)
                }
                viewBinding.scrollEmpty.visibility = View.GONE
                viewBinding.splAlbum.visibility = View.VISIBLE
            } else if (pageNum == 1) {
                viewBinding.splAlbum.finishRefresh()
            } else {
                // An empty later page means the end has been reached, so further load-more is
                // disabled.
                viewBinding.splAlbum.finishLoadMoreWithNoMoreData()
            }

        })

        //缺省页
        viewModel.errorPageResponse.observe(this, Observer {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (pageNum > 1) {
                pageNum--
                viewBinding.splAlbum.finishLoadMore(false)
            }
            viewBinding.emptyAlbum.show(it.pageType, it.errorStr) {
                //点击重试
                pageNum = 1
                requestAlbumList()
            }
            viewBinding.scrollEmpty.visibility = View.VISIBLE
            viewBinding.splAlbum.visibility = View.GONE
        })
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            labelId = it.getString(ARG_PARAM1)
            type = it.getInt(ARG_PARAM2)
        }
        // Runs after the arguments are read, so the request carries the label id and type.
        requestAlbumList()
    }

    private fun loadData() {
        // Page 0 always passes; otherwise a page equal to the previous request, for example 2
        // after 2, returns without requesting.
        if (pageNum != 0 && pageNum == oldLoadPage) {
            return
        }
        oldLoadPage = pageNum
        requestAlbumList()
    }

    private fun requestAlbumList() {
        viewModel.requestCategoryList(
            RequestParamsUtil.generateParams(
                HashMap<String, Any>().apply {
                    // The key spelling is kept as it stands; a missing label id is sent as an
                    // empty string.
                    put("lableId", labelId ?: "")
                    put("pageNum", pageNum)
                    put("pageSize", pageSize)
                    put("type", type)
                })
        )
    }

    override fun setViewModelClass(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

}
