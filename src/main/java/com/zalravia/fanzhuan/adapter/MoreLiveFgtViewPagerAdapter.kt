/*
 * Pages of the live list (live and replay), with their tab titles.
 */
package com.zalravia.fanzhuan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages come from fragments in list order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * page on screen is resumed and the other pages stay started.
 */
class MoreLiveFgtViewPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Looks up titles by the same index as fragments, and getCount follows fragments, so titles
     * needs at least as many entries as fragments.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
