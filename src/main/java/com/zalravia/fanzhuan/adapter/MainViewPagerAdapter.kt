/*
 * Pages of the Flip main shell (study, course, mine), one fragment each, kept by the activity's
 * fragment manager.
 */
package com.zalravia.fanzhuan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

class MainViewPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
