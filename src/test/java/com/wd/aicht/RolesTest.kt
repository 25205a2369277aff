/*
 * Drives the role screens against the shared BackendServer: choosing a category and a role from
 * MainActivity, opening a custom role, and creating a role that shows up after the list refreshes.
 * The top-level extensions wrap the recurring steps: clicking a view by id, tapping a view inside
 * a RecyclerView row, building the activity that another one last started, and reading the
 * clipboard. JUnit builds a new instance for each test, so init resets shared state before every
 * test, and settle afterwards lets requests still in flight arrive while that test's app still
 * exists.
 */
package com.wd.aicht

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mo.cac.R
import com.wd.aicht.adapter.PersonalAssistantAdapter
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.ui.CustomRoleActivity
import com.wd.aicht.ui.CustomRoleNewActivity
import com.wd.aicht.ui.customrole.CreateRoleNewActivity
import com.wd.aicht.ui.customrole.CustomRoleFragment
import com.wd.aicht.view.LinearlayoutAutoLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.peldetra.RoleEditDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.TestSupport
import java.time.Duration
import unnamed.CustomRoleRefreshListener

/**
 * Starts the server if needed and returns it. It then empties the static lastClickTimes map in
 * CommonUtilKt, read by reflection, so that click times left by an earlier test in the same JVM do
 * not reach this one.
 */
fun freshApp() = TestSupport.server().also {
    (Class.forName("com.garsafen.base.utils.CommonUtilKt").getDeclaredField("lastClickTimes")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/**
 * Advances the main looper's clock two seconds first, so posted layout and load work runs and the
 * row is bound. Either !! throws if the row at position, or its view with id, is missing.
 */
fun RecyclerView.tap(position: Int, id: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
}

fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

fun <T : Activity> Activity.next(cls: Class<T>): T = Robolectric.buildActivity(cls, shadowOf(this).nextStartedActivity).setup().get()

fun Activity.clip() = (getSystemService("clipboard") as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

@RunWith(RobolectricTestRunner::class)
class RolesTest {
    @After
    fun settle() = TestSupport.settle()

    init {
        freshApp()
    }

    @Test
    fun categoryRoleOpensChatAndAddRoleOpensCustomRoles() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        hub.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        TestSupport.idle()
        val page = hub.supportFragmentManager.findFragmentById(R.id.fl_page)!!
        val strip = page.requireView().findViewById<LinearlayoutAutoLayout>(R.id.ll_category)!!
        // A function rather than a value, so each call looks up whichever fragment fl_category
        // holds at that moment.
        fun list() = page.childFragmentManager.findFragmentById(R.id.fl_category)!!.requireView().findViewById<RecyclerView>(R.id.rv)!!
        TestSupport.waitFor { strip.childCount == 2 }
        strip.getChildAt(1).performClick()
        assertEquals(1, strip.linearlayoutOffset)
        TestSupport.waitFor { (list().adapter as PersonalAssistantAdapter).data.firstOrNull()?.id == 101 }
        list().tap(0, R.id.ll_role)
        val chat = shadowOf(hub).nextStartedActivity
        // A category role starts the chat with type 102 and carries the tapped role as the
        // serialized assistant extra.
        assertEquals(102, chat.getIntExtra("type", 0))
        assertEquals(101, (chat.getSerializableExtra("assistant") as CategoryBean).id)
        page.requireView().findViewById<View>(R.id.tv_add_role)!!.performClick()
        assertEquals(CustomRoleActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun customRoleOpensChatWithItsVoice() {
        val a = Robolectric.buildActivity(CustomRoleActivity::class.java).setup().get()
        TestSupport.waitFor { a.roleAdapter.data.isNotEmpty() }
        a.findViewById<RecyclerView>(R.id.rv)!!.tap(0, R.id.ll_role)
        val chat = shadowOf(a).nextStartedActivity
        // Both values are checked in one pair assertion: a custom role starts the chat with type 3
        // and voice 1.
        assertEquals(3 to 1, chat.getIntExtra("type", 0) to (chat.getSerializableExtra("assistant") as CategoryBean).voice)
    }

    @Test
    fun createdRoleIsListedAfterRefreshAndLoadMoreAppends() {
        val list = Robolectric.buildActivity(CustomRoleNewActivity::class.java).setup().get()
        val f = list.supportFragmentManager.findFragmentById(R.id.fl_container) as CustomRoleFragment
        // The list starts with 10 roles, and one load more appends 2 for 12. The refresh further
        // down reloads from the first page, so the size falls back to 10 with the new role at
        // index 0.
        TestSupport.waitFor { f.adapter.data.size == 10 }
        CustomRoleRefreshListener(f, 0).onLoadMore()
        TestSupport.waitFor { f.adapter.data.size == 12 }

        CreateRoleNewActivity.start(list, null)
        val c = list.next(CreateRoleNewActivity::class.java)
        val name = c.findViewById<View>(R.id.in_relative)!!
        val exp = c.findViewById<View>(R.id.in_experience)!!
        fun View.et() = findViewById<EditText>(R.id.et_content)!!
        name.et().setText("测试")
        exp.et().setText("经历")
        // With only the name and experience typed, create brings up the header select hint dialog.
        c.click(R.id.tv_create)
        TestSupport.idle()
        assertNotNull(c.supportFragmentManager.findFragmentByTag("headerSelectHintDialog"))

        c.click(R.id.tv_template)
        TestSupport.idle()
        val dialog = c.supportFragmentManager.findFragmentByTag("roleEditDialog") as RoleEditDialog
        TestSupport.waitFor { dialog.adapter.data.isNotEmpty() }
        // Picking the first template closes the dialog and replaces the typed name with the
        // template's title, which the copy button then puts on the clipboard.
        dialog.mDataBinding!!.rv.tap(0, R.id.tv_name)
        TestSupport.idle()
        assertNull(c.supportFragmentManager.findFragmentByTag("roleEditDialog"))
        exp.findViewById<View>(R.id.tv_clear)!!.performClick()
        assertEquals("", exp.et().text.toString())
        name.findViewById<View>(R.id.tv_copy)!!.performClick()
        assertEquals("英语老师", c.clip())
        exp.et().setText("耐心")
        c.click(R.id.tv_female)
        c.click(R.id.tv_create)
        // This create finishes with result code 1, and the female voice chosen here reads back as
        // voice 1 after the refresh.
        TestSupport.waitFor { c.isFinishing }
        assertEquals(1, shadowOf(c).resultCode)

        CustomRoleRefreshListener(f, 0).onRefresh()
        TestSupport.waitFor { f.adapter.data.size == 10 && f.adapter.data[0].title == "英语老师" }
        assertEquals(1, f.adapter.data[0].roleInfoBean!!.voice)
    }
}
