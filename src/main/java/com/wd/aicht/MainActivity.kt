/*
 * Main screen with a tab bar built from a string array and one page container. Selecting a tab
 * swaps in the fragment for its position. A row of entry views opens other screens, chosen by the
 * clicked view's id.
 */
package com.wd.aicht

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.garsafen.base.BaseActivity
import com.garsafen.base.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.mo.cac.R
import com.mo.cac.databinding.ActivityMainBinding
import com.wd.aicht.ui.CreationPaintingActivity
import com.wd.aicht.ui.CreatorDetailActivity
import com.wd.aicht.ui.HistoryDrawActivity
import com.wd.aicht.ui.aipaint.AiPaintWordsToImageFragment
import com.wd.aicht.ui.aipaint.AiPaintWorksSquareTabFragment
import com.wd.aicht.ui.album.AiAlbumActivity
import com.wd.aicht.ui.chat.ChatFragment
import com.wd.aicht.ui.firgue.FirguePeopleFragment
import org.cse.CourseActivity
import org.peldetra.VerUpdateDialog

/** The hub: the top-level fragments in tabs, and the entries of screens that have no nearer home. */
class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel<*>>(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        val tabs = mDataBinding.tabLayout
        // Adds one tab per array string, in array order, so tab positions match the indices
        // showPage handles; a four-string array gives positions 0 to 3.
        resources.getStringArray(R.array.main_tabs).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener was attached after the tabs were added, so no page has been shown yet; page
        // 0 matches the first tab.
        showPage(0)
        // Every direct child of the entry layout gets this activity as its listener, and onClick
        // tells them apart by view id.
        for (i in 0 until mDataBinding.llEntries.childCount) {
            mDataBinding.llEntries.getChildAt(i).setOnClickListener(this)
        }
        VerUpdateDialog.checkShow(this)
    }

    /**
     * Builds a new fragment on each call. Any index above 2, for example 3 or 7, falls to the
     * words-to-image page.
     */
    private fun showPage(index: Int) {
        val page: Fragment = when (index) {
            0 -> ChatFragment()
            1 -> FirguePeopleFragment()
            2 -> AiPaintWorksSquareTabFragment()
            else -> AiPaintWordsToImageFragment()
        }
        // replace removes the previous page, so a page's state is not kept across tab switches.
        supportFragmentManager.beginTransaction().replace(R.id.fl_page, page).commit()
    }

    /**
     * Known ids map to an activity class started with a plain intent. Any other child opens the
     * album screen through its own start method with 0 and returns before the shared startActivity
     * call.
     */
    override fun onClick(v: View) {
        val target = when (v.id) {
            R.id.tv_entry_setting -> SettingActivity::class.java
            R.id.tv_entry_creator -> CreatorDetailActivity::class.java
            R.id.tv_entry_painting -> CreationPaintingActivity::class.java
            R.id.tv_entry_draw_history -> HistoryDrawActivity::class.java
            R.id.tv_entry_course -> CourseActivity::class.java
            else -> return AiAlbumActivity.start(this, 0)
        }
        startActivity(Intent(this, target))
    }
}
