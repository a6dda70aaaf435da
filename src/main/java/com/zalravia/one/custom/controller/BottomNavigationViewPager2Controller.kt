/*
 * Keeps a BottomNavigationView and a ViewPager2 in step in both directions. Each menu item's
 * position is recorded when the controller is built. attach() then registers the two listeners
 * that mirror a selection from either side.
 */
package com.zalravia.one.custom.controller

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 *
 * @desc : 底部导航和 ViewPager2 联动控制器
 */
class BottomNavigationViewPager2Controller(
    /**底部导航*/
    private val bottomNavigationView: BottomNavigationView,
    /**ViewPager2*/
    private val viewPager2: ViewPager2,
    /**配置，可替换原有的配置*/
    private val config: ((bottomNavigationView: BottomNavigationView, viewPager2: ViewPager2) -> Unit)? = null
) {
    /**
     * Menu position of each item, filled once; items added to the menu later have no entry, and
     * tapping them fails with error().
     */
    private val map = mutableMapOf<MenuItem, Int>()

    init {
        val menu = bottomNavigationView.menu
        val size = menu.size()
        for (index in 0 until  size){
            val item = menu.getItem(index)
            map[item] = index
        }
    }

    /**控制器*/
    fun attach() {
        // Runs before the listeners are set, so the config may adjust either view, but any item
        // listener it puts on the bar is replaced below.
        config?.invoke(bottomNavigationView, viewPager2)
        //ViewPager2 页面改变回调
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page count must not exceed the menu size, since the page index goes straight to
            // getItem; selecting the item also fires the item listener, which asks for the page
            // already shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //设置 NavigationBar 当前 index
                bottomNavigationView.selectedItemId = bottomNavigationView.menu.getItem(position).itemId
            }
        })
        //NavigationBar Item 选择事件
        bottomNavigationView.setOnItemSelectedListener {
            //设置 ViewPager2 当前 item
            viewPager2.setCurrentItem(map[it]?:error("Bnv 的 item 的 ID ${it.itemId} 没有对应的 viewpager2 的元素"),false)
            // Returning true lets the bar show the tapped item as selected.
            true
        }
    }
}
