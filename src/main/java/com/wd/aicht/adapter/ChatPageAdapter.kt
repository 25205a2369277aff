/*
 * Pager adapter over caller-supplied parallel fragment and title lists, both indexed by position.
 */
package com.wd.aicht.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ChatPageAdapter(fm: FragmentManager, behavior: Int, private val fragments: MutableList<Fragment?>,
                      private val titles: Array<String?>) : FragmentStatePagerAdapter(fm, behavior) {
    override fun getCount() = fragments.size
    /**
     * The list allows nulls, but a null at a requested position throws here.
     */
    override fun getItem(position: Int): Fragment = fragments[position]!!
    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
