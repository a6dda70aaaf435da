/*
 * Runs the main screen, where a ViewPager shows three fragments (study, course, mine) and a bottom
 * navigation bar switches between them. The bar's menu items are built in code with ids 0 to 2,
 * which equal the page indices. Picking an item moves the pager to that id, and selecting a page
 * writes the position back as the bar's selected id, so both always point at the same page. One
 * second after setup, run freezes the pager's height. Leaving the app takes two back presses.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.RouteConfig
import com.zalravia.common.util.ActivityUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.adapter.MainViewPagerAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityMainBinding
import com.zalravia.fanzhuan.ui.fragment.FlipMainCourseFragment
import com.zalravia.fanzhuan.ui.fragment.FlipMainStudyFragment
import com.zalravia.fanzhuan.ui.fragment.FlipMineFragment
import com.zalravia.fanzhuan.viewmodel.MyWordsActViewModel

/**
 * <pre>
 *     desc   : 首页
</pre> *
 */
@Route(path = RouteConfig.L_MAIN_PAGE)
class FlipMainActivity : CommonVMActivity<MyWordsActViewModel>(), ViewPager.OnPageChangeListener,
    Runnable {
    /**
     * Order of this list is the page index and must match the menu item ids added in
     * initNavigation.
     */
    private lateinit var mFragmenList: ArrayList<Fragment>
    private var mAdapter: MainViewPagerAdapter? = null

    /**
     * 隐藏输入法的工具类
     */
    private var mInputMethodManager: InputMethodManager? = null
    private lateinit var binding: FlipActivityMainBinding

    /**
     * changeSelectTab uses the constructor argument as the page index, not the ordinal, so the
     * argument of each constant decides the page.
     */
    enum class BottomNavType constructor(val type: Int) {
        HOME(0),
        IPA(1),
        COURSE(1),
        MINE(2)
    }

    override fun setPageName(): String {
        return "翻转首页"
    }

    override fun getLayoutView(): View {
        binding = FlipActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initNavigation()

        // Queued before the pager is filled, so run fires after the first layout, when the pager
        // has a measured height.
        postDelayed(this,1000)
        mFragmenList = ArrayList()
        mFragmenList.add(FlipMainStudyFragment())
        mFragmenList.add(FlipMainCourseFragment())
        mFragmenList.add(FlipMineFragment())
        mAdapter = MainViewPagerAdapter(this, mFragmenList)
        binding.vpMainPager.addOnPageChangeListener(this)
        binding.vpMainPager.adapter = mAdapter
        // Limit equals the page count (3), so every fragment stays alive while switching tabs.
        binding.vpMainPager.offscreenPageLimit = mAdapter?.count!!
    }

    fun initNavigation(){
        binding.navigation.setItemIconTintList (null)//显示图标原来的颜色
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // The first state that matches wins, so checked comes first and the empty set catches
        // every other item.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf()
        )

        val colors = intArrayOf(
            mGetColor(com.zalravia.library_res.R.color.base_text_color_black_333), mGetColor(com.zalravia.library_res.R.color.base_text_color_gray_999)
        )
        binding.navigation.setItemTextColor(ColorStateList(states, colors))

        // Item id, order and the later findItem lookups all use the page index, which the
        // selection listener relies on.
        binding.navigation.menu.add(0, 0, 0, getString(com.zalravia.fanzhuan.R.string.title_home)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        binding.navigation.menu.getItem(0).setIcon(com.zalravia.library_res.R.drawable.sel_flip_main_bottom_nav_home)
        binding.navigation.menu.add(0, 1, 1, getString(com.zalravia.fanzhuan.R.string.title_course)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        binding.navigation.menu.findItem(1).setIcon(com.zalravia.library_res.R.drawable.sel_flip_main_bottom_nav_course)
        binding.navigation.menu.add(0, 2, 2, getString(com.zalravia.fanzhuan.R.string.title_mine)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        binding.navigation.menu.findItem(2).setIcon(com.zalravia.library_res.R.drawable.sel_flip_main_bottom_nav_mine)

    }

    /**
     * The item id is passed straight through as the page index; returning true lets the bar mark
     * the item selected.
     */
    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        binding.vpMainPager.setCurrentItem(item.itemId, false)
        true
    }

    /**
     * Sets every item icon to a 30dp square, for example 90 by 90 pixels at density 3.0; expects
     * the bar's first child to be its menu view.
     */
    private fun adjustNavigationIcoSize(navigation: BottomNavigationView) {
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val iconView = menuView.getChildAt(i)
                .findViewById<View>(com.google.android.material.R.id.icon)
            val layoutParams = iconView.layoutParams//判断当前的屏幕的密度 TypedValue.applyDimension() 进行适当的单位转换
            val displayMetrics = resources.displayMetrics
            val layoutHeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, displayMetrics).toInt()
            val layoutWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, displayMetrics).toInt()
            layoutParams.height = layoutHeight
            layoutParams.width = layoutWidth
            iconView.layoutParams = layoutParams
        }
    }


    /**
     * A new intent to the running activity always resets the pager to the first page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.vpMainPager.setCurrentItem(0) // 返回到首页选项
    }

    override fun initData() {
        mViewModel!!.requestWordsVersion()
    }

    override fun initVMObserve() {
    }


    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    fun changeSelectTab(tabType: BottomNavType) {
        binding.vpMainPager.setCurrentItem(tabType.type)
    }


    /**
     * Replaces the weighted height with the pixel height measured at that moment and drops the
     * weight, so the pager keeps that size in later layouts.
     */
    override fun run() {
        val params = binding.vpMainPager.layoutParams as LinearLayout.LayoutParams
        params.height = binding.vpMainPager.height
        params.weight = 0f
        binding.vpMainPager.layoutParams = params
    }

    /**
     * Works only because menu ids equal positions; this also re-fires the item listener, which
     * targets the page already shown.
     */
    override fun onPageSelected(position: Int) {
        binding.navigation.selectedItemId = position
    }

    /**
     * The first press shows a toast; a second press that OnClickUtils counts as a double click
     * sends the task to the background, then exits the app 300 ms later.
     */
    override fun onBackPressed() {
        if (OnClickUtils.isOnDoubleClick()) {
            //移到后台
            moveTaskToBack(false)
            window.decorView.postDelayed({ ActivityUtil.exitApp() }, 300)
        } else {
            showToast("再按一次退出"+resources.getString(com.zalravia.common.R.string.app_name))
        }
    }

    /**
     * Listeners and the adapter are detached before super so the pager and bar hold no callbacks
     * into this activity.
     */
    override fun onDestroy() {
        binding.vpMainPager.removeOnPageChangeListener(this)
        binding.vpMainPager.adapter = null
        binding.navigation.setOnNavigationItemSelectedListener(null)
        super.onDestroy()
    }
}
