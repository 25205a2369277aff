/*
 * Shows the works-square categories as tabs over a ViewPager, with one child fragment per title.
 * On first visibility cached titles from MMKV are shown at once, then every list the view model
 * emits rebuilds all tabs and pages through setupTabs, which also re-caches the list. A reconnect
 * requests titles only while none are held. The points label is refreshed on resume and whenever a
 * paint-complete message arrives. tabSelect applies the bold or normal style to a tab's custom
 * view.
 */
package com.wd.aicht.ui.aipaint

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.garsafen.base.BaseLazyFragment
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.garsafen.base.utils.logE
import com.mo.cac.R
import com.mo.cac.databinding.FragmentAiPaintWorksTabBinding
import com.wd.aicht.adapter.ChatPageAdapter
import com.wd.aicht.cache.CacheKeyKt
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.manager.aiPaintCompleteMsgMonitor
import unnamed.FragmentClickListener

/**
 * <pre>
 *     desc   : 作品广场
 * </pre>
 */
class AiPaintWorksSquareTabFragment : BaseLazyFragment<FragmentAiPaintWorksTabBinding, AiPaintViewModel>() {
  /**
   * Plain factory; the fragment takes no arguments.
   */
  companion object {
    fun getInstance(): Fragment {
      return AiPaintWorksSquareTabFragment()
    }
  }

  override val layoutId: Int
    get() = R.layout.fragment_ai_paint_works_tab

  /**
   * Index i in tabTitles matches index i in tabFragments; setupTabs clears and refills both
   * together.
   */
  private var tabTitles: MutableList<String> = ArrayList()
  private val tabFragments: MutableList<Fragment?> = ArrayList()

  override fun networkStatusMonitor(connect: Boolean) {
    super.networkStatusMonitor(connect)
    // Reloads only when no titles are held, so a reconnect after tabs exist does not rebuild them.
    if (connect && tabTitles.isNullOrEmpty()) {
      mViewModel.loadWorksSquareTabs()
    }
  }

  override fun onFragmentFirstVisible() {
    // With autoRefresh true the tabs follow the pager adapter, so the custom tab views are
    // attached only after setupTabs sets the adapter.
    mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager, true)
    // ViewPager raises values below 1 to its default of 1, so neighbours of the current page are
    // still kept.
    mDataBinding.viewPager.offscreenPageLimit = 0
    mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Passing an empty title makes tabSelect keep the tab's existing text and change only its
        // style.
        tab.customView?.run {
          tabSelect(this, "", true)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.run {
          tabSelect(this, "", false)
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab) {

      }
    })
    // Cached titles fill the tabs before any network result; a failed read or cast is only logged
    // and the tabs stay empty until the view model emits.
    try {
      val cacheTabList = MMKVUtil.getInformation(
          CacheKeyKt.CACHE_KEY_CATEGORY_AI_PAINT_WORKS_SQUARE, null as ByteArray?) as ArrayList<String>?
      if (cacheTabList != null) {
        setupTabs(cacheTabList)
      }
    } catch (e: Exception) {
      logE(e)
    }
    // Each emitted list fully replaces the current tabs and fragments.
    mViewModel.aiPaintWorksSquareTabList.observe(this) { list ->
      setupTabs(list)
    }
    aiPaintCompleteMsgMonitor.observe(this) {
      // 监听到消息后，刷新积分
      mDataBinding.tvIntegral.text = GlobalConfig.getInstance.aiPaintAccountIntegral().toString()
    }
    mDataBinding.ivMyWorks.setOnClickListener(FragmentClickListener(this, 0))
    mDataBinding.tvIntegral.setOnClickListener(FragmentClickListener(this, 1))
  }

  override fun onResume() {
    super.onResume()
    try {
      // With the entrance off the label is hidden but its text is still set; any exception here is
      // swallowed.
      if (GlobalConfig.getInstance.isShowIntegralEntrance) {
        mDataBinding.hasPayIntegralPermission = GlobalConfig.getInstance.checkHasPayIntegralPermission()
      } else {
        mDataBinding.tvIntegral.visibility = View.GONE
      }
      mDataBinding.tvIntegral.text = GlobalConfig.getInstance.aiPaintAccountIntegral().toString()
    } catch (e: Exception) {
    }
  }

  /**
   * 设置tab
   */
  fun setupTabs(list: List<String>) {
    // Caching comes first, so the next first visit starts from this list even if the rebuild below
    // fails.
    MMKVUtil.setInformation(
        CacheKeyKt.CACHE_KEY_CATEGORY_AI_PAINT_WORKS_SQUARE, list)
    tabTitles.clear()
    tabFragments.clear()
    mDataBinding.tabLayout.removeAllTabs()
    mDataBinding.viewPager.removeAllViews()
    try {
      tabTitles.addAll(list)
      // titleArray holds the same titles in order and supplies the adapter's page titles.
      val titleArray = Array<String?>(tabTitles.size) { "" }
      for (i in tabTitles.indices) {
        titleArray[i] = tabTitles[i]
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(titleArray[i]))
        tabFragments.add(AiPaintWorksSquareFragment.getInstance(tabTitles[i]))
      }
      mDataBinding.viewPager.adapter = ChatPageAdapter(childFragmentManager,
          FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabFragments, titleArray)
      // A null tab returns at once, leaving the remaining tabs without custom views.
      for (i in 0 until mDataBinding.tabLayout.tabCount) {
        val tab: TabLayout.Tab? = mDataBinding.tabLayout.getTabAt(i)
        if (tab == null) {
          return
        }
        tab.view.isLongClickable = false // 去掉TAB的长按Toast显示
        // Tooltips exist only from API 26, so they are cleared only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          tab.view.setTooltipText(null)
        }
        tab.setCustomView(R.layout.tab_custom_view_works_square)
        val tabView = tab.customView
        tabView?.run {
          // Only index 0 gets the selected style, matching the pager's first page.
          tabSelect(tabView, titleArray[i], i == 0)
        }
      }
    } catch (e: Exception) {
      logE(e)
    }
  }

  fun tabSelect(tabView: View, s: String?, isSelect: Boolean = false) {
    var textView: TextView = tabView.findViewById(R.id.tv_name)
    // A null or empty s leaves the current text, which the selection callbacks rely on.
    if (!s.isNullOrEmpty()) {
      textView.text = s
    }
    if (isSelect) {
      textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      textView.textSize = 15f
      textView.setTextColor(resources.getColor(R.color.black))
      // Fires on every selected styling, including the first tab's styling during each setupTabs
      // rebuild.
      TrackUtil.onEvent(context, "qianyan_paint", "paint_zpgc_sort",
          textView.text)
      textView.setBackgroundResource(R.drawable.shape_tab_works_square_select)
    } else {
      textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      textView.textSize = 14f
      textView.setTextColor(resources.getColor(R.color.theme_font_hint_color))
      textView.setBackgroundResource(R.drawable.shape_tab_works_square_unselect)
    }
  }
}
