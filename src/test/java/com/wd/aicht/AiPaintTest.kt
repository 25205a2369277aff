/*
 * Robolectric tests for the AI painting screens. They are driven from MainActivity's tab layout
 * against the TestSupport server, whose paint routes come from PaintRoutes. config replaces the
 * global ChatConfigBean to set payment permission, integral balance, free uses and the integral
 * entrance. paintTab selects a tab and returns the fragment in fl_page, and openSingle goes from
 * the works square to the first work's detail page. After each test the paint routes are
 * registered again, so a route overridden in one test does not carry over, and TestSupport.settle
 * runs.
 */
package com.wd.aicht

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.graphics.Typeface
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.PaintRoutes
import com.garsafen.base.utils.MMKVUtil
import com.google.android.material.tabs.TabLayout
import com.mo.cac.R
import com.wd.aicht.bean.AiPaintWordCreateImageBean
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.ui.aipaint.AiPaintFourInOneActivity
import com.wd.aicht.ui.aipaint.AiPaintLoadingActivity
import com.wd.aicht.ui.aipaint.AiPaintMyWorksActivity
import com.wd.aicht.ui.aipaint.AiPaintMyWorksFragment
import com.wd.aicht.ui.aipaint.AiPaintSameImageActivity
import com.wd.aicht.ui.aipaint.AiPaintSingleImageActivity
import com.wd.aicht.ui.aipaint.AiPaintWordsToImageFragment
import com.wd.aicht.ui.aipaint.AiPaintWorksSquareFragment
import com.wd.aicht.ui.aipaint.AiPaintWorksSquareTabFragment
import com.wd.aicht.ui.integral.AiPaintIntegralCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestSupport
import unnamed.AiPaintFragmentObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AiPaintTest {
    @After
    fun settle() = TestSupport.settle()

    /**
     * The shared server: tests override single routes on it and read or set its integral counter
     * directly.
     */
    private val server = TestSupport.server()

    @After
    fun restoreRoutes() = PaintRoutes.register(server)

    /**
     * drawSameExpendIntegral is fixed at 10 in every test. By default the entrance is shown and
     * free uses are zero.
     */
    private fun config(pay: Boolean, integral: Int, free: Int = 0, entrance: Boolean = true) {
        GlobalConfig.getInstance.configBean = ChatConfigBean().apply {
            isPayIntegralPermission = pay
            aiPaintAccountIntegral = integral
            drawSameExpendIntegral = 10
            aiPaintFreeTimes = free
            isShowIntegralEntrance = entrance
        }
    }

    /**
     * T is reified, so the cast is checked and a tab holding another fragment type fails here.
     * Idling after select lets the fragment transaction finish.
     */
    private inline fun <reified T> paintTab(index: Int): Pair<MainActivity, T> {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.mDataBinding.tabLayout.getTabAt(index)!!.select()
        TestSupport.idle()
        return hub to hub.supportFragmentManager.findFragmentById(R.id.fl_page) as T
    }

    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.text.toString() }

    private fun TabLayout.name(i: Int): TextView = getTabAt(i)!!.customView!!.findViewById(R.id.tv_name)!!

    private fun openSingle(): AiPaintSingleImageActivity {
        val (hub, f) = paintTab<AiPaintWorksSquareTabFragment>(2)
        // The wait looks for a resumed child page that already has data, because the child
        // fragment manager can hold more than one page.
        TestSupport.waitFor { f.childFragmentManager.fragments.any { it is AiPaintWorksSquareFragment && it.isResumed && it.adapter.data.isNotEmpty() } }
        val rv = f.childFragmentManager.fragments.first { it is AiPaintWorksSquareFragment && it.isResumed }.view as RecyclerView
        TestSupport.waitFor { rv.childCount > 0 }
        rv.getChildAt(0).performClick()
        // The click only records an intent on the hub. The detail activity is built from that
        // intent by hand, because Robolectric does not launch started activities.
        return Robolectric.buildActivity(AiPaintSingleImageActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
    }

    @Test
    fun worksSquareShowsCachedTabsThenLiveTabsAndCachesThem() {
        // The integral entrance is turned off, and the test ends by expecting tvIntegral to be
        // GONE.
        config(pay = true, integral = 7, entrance = false)
        MMKVUtil.setInformation("cache_key_ai_paint_works_square_tab", arrayListOf("缓存一", "缓存二"))
        // The latch holds the tabs route open so the cached titles can be checked before the live
        // ones arrive. await gives up after 5 seconds, so the route thread cannot wait forever.
        val gate = CountDownLatch(1)
        server.route("/paint/square/tabs") {
            gate.await(5, TimeUnit.SECONDS)
            listOf("推荐", "风景")
        }
        val (_, f) = paintTab<AiPaintWorksSquareTabFragment>(2)
        val tabs = f.mDataBinding.tabLayout
        assertEquals(listOf("缓存一", "缓存二"), tabs.titles())
        gate.countDown()
        TestSupport.waitFor { tabs.titles() == listOf("推荐", "风景") }
        // The live titles replace the cached ones under the same key.
        assertEquals(listOf("推荐", "风景"), MMKVUtil.getInformation("cache_key_ai_paint_works_square_tab", null as Any?))
        // The selected tab's name is bold and the others are normal. Selecting tab 1 swaps the two
        // styles.
        assertEquals(Typeface.BOLD, tabs.name(0).typeface.style)
        assertEquals(Typeface.NORMAL, tabs.name(1).typeface.style)
        tabs.getTabAt(1)!!.select()
        assertEquals(Typeface.NORMAL, tabs.name(0).typeface.style)
        assertEquals(Typeface.BOLD, tabs.name(1).typeface.style)
        assertEquals(View.GONE, f.mDataBinding.tvIntegral.visibility)
    }

    @Test
    fun worksSquareLoadsTabsOnReconnect() {
        // The tabs route fails at first. After settle, the routes are restored and each registered
        // network callback gets onAvailable; the test expects this to reload the four tabs that
        // the default route serves.
        server.route("/paint/square/tabs") { throw BackendServer.Fail(500, "断网") }
        val (hub, f) = paintTab<AiPaintWorksSquareTabFragment>(2)
        TestSupport.settle()
        PaintRoutes.register(server)
        val cm = hub.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork) }
        TestSupport.waitFor { f.mDataBinding.tabLayout.tabCount == 4 }
    }

    @Test
    fun singleImageFoldsUnfoldsAndCopiesThePrompt() {
        config(pay = true, integral = 100)
        val a = openSingle()
        val b = a.mDataBinding
        // The description starts collapsed at 2 lines. tvFold toggles between Int.MAX_VALUE lines
        // and 2, changing its label each time.
        assertEquals(2, b.tvDescription.maxLines)
        b.tvFold.performClick()
        assertEquals("收起", b.tvFold.text.toString())
        assertEquals(Int.MAX_VALUE, b.tvDescription.maxLines)
        b.tvFold.performClick()
        assertEquals("展开", b.tvFold.text.toString())
        assertEquals(2, b.tvDescription.maxLines)
        b.tvCopy.performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is expected to be the first square work's prompt as served by the test
        // routes.
        assertEquals("推荐作品0", clip.getItemAt(0).text.toString())
    }

    @Test
    fun writeTheSameChecksIntegralAndFreeUsesThenDrawsTheSame() {
        // With payment allowed and 5 points, which is below the draw cost of 10 set in config, the
        // tap shows the not-enough toast and opens the integral center.
        config(pay = true, integral = 5)
        val a = openSingle()
        a.mDataBinding.tvSame.performClick()
        assertEquals(a.getString(R.string.str_ai_paint_account_integral_not_enough), ShadowToast.getTextOfLatestToast())
        assertEquals(AiPaintIntegralCenterActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // With no payment permission and no free uses, the tap shows a CommonHintDialog.
        config(pay = false, integral = 0, free = 0)
        a.mDataBinding.tvSame.performClick()
        TestSupport.idle()
        assertNotNull(a.supportFragmentManager.findFragmentByTag("CommonHintDialog"))
        // With the channel property set to 64 and subscribe shown, the hint's content and its
        // submit action, which opens the integral center, are checked.
        System.setProperty("aicht.channel", "64")
        GlobalConfig.getInstance.configBean!!.isShowSubscribe = true
        a.mDataBinding.tvSame.performClick()
        TestSupport.idle()
        val hint = (a.supportFragmentManager.findFragmentByTag("CommonHintDialog") as DialogFragment).dialog!!
        // The property is cleared right after the dialog is read, so it cannot affect later steps
        // or tests.
        System.clearProperty("aicht.channel")
        assertEquals("您的积分不足", hint.findViewById<TextView>(R.id.tv_content).text.toString())
        hint.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(AiPaintIntegralCenterActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // With 100 points the tap opens the draw-same screen. Drawing there is expected to end
        // with tvSave visible and the finished description shown.
        config(pay = true, integral = 100)
        a.mDataBinding.tvSame.performClick()
        val same = Robolectric.buildActivity(AiPaintSameImageActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        same.mDataBinding.tvSame.performClick()
        TestSupport.waitFor { same.mDataBinding.tvSave.visibility == View.VISIBLE }
        assertEquals("已画好同款", same.mDataBinding.tvDescription.text.toString())
    }

    @Test
    fun wordsToImageAppliesTheConfig() {
        config(pay = true, integral = 100)
        val (_, f) = paintTab<AiPaintWordsToImageFragment>(3)
        // mWordLimit reaches 200 once the server config is applied, so the test waits on it before
        // checking the hint and the input limit.
        TestSupport.waitFor { f.mWordLimit == 200 }
        val et = f.mDataBinding.etStyleDescription
        assertEquals("描述你想画的画面，如：月光下的湖边小屋", et.hint.toString())
        assertEquals(200, (et.filters.single() as InputFilter.LengthFilter).max)
        assertEquals("0/200", f.mDataBinding.tvFontLimit.text.toString())
        et.setText("湖边")
        assertEquals("2/200", f.mDataBinding.tvFontLimit.text.toString())
        // The default width is 512, and selecting ratio tab 2 changes it to 896.
        assertEquals(512, f.mImageWidth)
        f.mDataBinding.tlRatio.getTabAt(2)!!.select()
        assertEquals(896, f.mImageWidth)
        // Feeding the observer a bean with an empty ratio list and a word limit of 100 is expected
        // to keep the width at 896 while the counter reads 0/100.
        AiPaintFragmentObserver(f, 3).onChanged(AiPaintWordCreateImageBean().apply { ratios = listOf(); wordLimit = 100 })
        assertEquals(896, f.mImageWidth)
        assertEquals("0/100", f.mDataBinding.tvFontLimit.text.toString())
    }

    /**
     * Shared setup: with 100 points, it enters a prompt on the words tab, taps create, and builds
     * the loading activity from the started intent.
     */
    private fun createFromWords(): AiPaintLoadingActivity {
        config(pay = true, integral = 100)
        val (hub, f) = paintTab<AiPaintWordsToImageFragment>(3)
        TestSupport.waitFor { f.mWordLimit == 200 }
        f.mDataBinding.etStyleDescription.setText("雪山")
        f.mDataBinding.tvCreate.performClick()
        return Robolectric.buildActivity(AiPaintLoadingActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
    }

    @Test
    fun createShowsLoadingAndCloseCancelsIt() {
        val loading = createFromWords()
        loading.mDataBinding.ivClose.performClick()
        assertTrue(loading.isFinishing)
    }

    @Test
    fun fourInOneResultSelectsACellAndShowsTheCosts() {
        val loading = createFromWords()
        // The loading screen is expected to finish by itself and start the four-in-one screen.
        TestSupport.waitFor { loading.isFinishing }
        val a = Robolectric.buildActivity(AiPaintFourInOneActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        // The test waits for redrawCost to reach 20 after setup, before it taps any cell.
        TestSupport.waitFor { a.redrawCost == 20 }
        val cell = a.mDataBinding.glCells.getChildAt(2)
        cell.performClick()
        // Tapping cell 2 selects it, sets the action to upsample3 (index 2 plus one) and shows the
        // single-draw cost of 5. Tapping it again clears the selection to -1 and shows the redraw
        // cost of 20.
        assertEquals(2, a.selectedIndex)
        assertEquals("upsample3", a.upsampleAction)
        assertEquals(a.getString(R.string.str_ai_paint_draw_singe_expend_integral, 5), a.mDataBinding.aiCreateBtn.text.toString())
        cell.performClick()
        assertEquals(-1, a.selectedIndex)
        assertEquals(a.getString(R.string.str_ai_paint_redraw_expend_integral, 20), a.mDataBinding.aiCreateBtn.text.toString())
    }

    @Test
    fun myWorksListsCreatedWorksAndOpensThem() {
        val loading = createFromWords()
        TestSupport.waitFor { loading.isFinishing }
        // This consumes the intent started by the loading screen, so later nextStartedActivity
        // calls see only new intents.
        shadowOf(loading).nextStartedActivity
        val (hub, f) = paintTab<AiPaintWorksSquareTabFragment>(2)
        // The balance text is expected to read 80 after one create.
        TestSupport.waitFor { f.mDataBinding.tvIntegral.text.toString() == "80" }
        f.mDataBinding.ivMyWorks.performClick()
        val a = Robolectric.buildActivity(AiPaintMyWorksActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val works = a.supportFragmentManager.fragments.filterIsInstance<AiPaintMyWorksFragment>().single()
        val rv = works.mDataBinding.recyclerView
        TestSupport.waitFor { works.getWorksAdapter().data.size == 1 && rv.childCount > 0 }
        // The single listed work carries the prompt entered in createFromWords.
        assertEquals("雪山", works.getWorksAdapter().getItem(0).extraBean?.prompt)
        rv.getChildAt(0).performClick()
        assertEquals(AiPaintFourInOneActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // With the server balance set to 19, a new create finishes the loading screen without
        // starting any result screen and leaves the balance at 19.
        server.integral.set(19)
        val refused = createFromWords()
        TestSupport.waitFor { refused.isFinishing }
        assertEquals(null, shadowOf(refused).nextStartedActivity)
        assertEquals(19, server.integral.get())
    }
}
