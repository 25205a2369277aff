/*
 * Creates or edits a custom role. It pre-fills two text fields, a male/female voice toggle and a
 * header image from the role passed in the start intent. The user can fill these from a template
 * dialog, and submit() sends them through the inherited createRole. The fields voice and headerUrl
 * are shared by the click handlers and submit(), so every path that changes the form must update
 * them. CustomRoleFragment shows custom roles one page at a time, and PageInfo holds the number of
 * the next page to fetch.
 */
package com.wd.aicht.ui.customrole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ItemCreateRoleEditLayout3Binding
import com.mo.cac.databinding.ItemCreateRoleMaleOrFemaleBinding
import com.wd.aicht.adapter.PersonalAssistantAdapter
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.ui.CreateRoleActivity
import com.wd.aicht.utils.appPost
import com.wd.aicht.utils.click
import org.peldetra.DispensableOptionDialog
import org.peldetra.HeaderSelectHintDialog
import org.peldetra.RoleEditDialog
import unnamed.ClickDispatcher
import unnamed.CustomRoleRefreshListener
import unnamed.ItemChildClickHandler
import unnamed.ViewActionListener

class CreateRoleNewActivity : CreateRoleActivity() {
    /**
     * Null when the screen is opened for a new role; submit() then sends id 0.
     */
    private var roleInfo: CategoryBean.RoleInfoBean? = null
    private var headerUrl: String? = null
    /**
     * 0 selects the male button and 1 selects the female one; a stored value such as 2 from
     * roleInfo selects neither until the user taps one.
     */
    private var voice = 0
    private lateinit var relative: ItemCreateRoleEditLayout3Binding
    private lateinit var experience: ItemCreateRoleEditLayout3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_role_new)
        // Yields null when the extra is absent, which is how start(context, null) opens an empty
        // form.
        roleInfo = intent.getSerializableExtra("roleInfo") as CategoryBean.RoleInfoBean?
        relative = field(R.id.in_relative, "角色名称，例如：老师", roleInfo?.relative)
        experience = field(R.id.in_experience, "角色经历与性格", roleInfo?.experience)
        val gender = ItemCreateRoleMaleOrFemaleBinding(findViewById(R.id.in_gender))
        gender.tvMale.setOnClickListener(ClickDispatcher(this, gender))
        gender.tvFemale.setOnClickListener(ClickDispatcher(this, gender))
        // The defaults keep the toggle consistent with the field: no role gives voice 0, so only
        // tvMale starts selected.
        voice = roleInfo?.voice ?: 0
        gender.tvMale.isSelected = voice == 0
        gender.tvFemale.isSelected = voice == 1
        // Also initialises headerUrl, which submit() checks before it sends anything.
        setHeader(roleInfo?.headerUrl)
        click(R.id.tv_template) { pickTemplate() }
        click(R.id.iv_head) {
            // Option index 0 opens the template picker; any other index clears the header, leaving
            // headerUrl null so the next submit shows the header hint dialog.
            DispensableOptionDialog.show(this, listOf("从模板选择头像", "移除头像")) { if (it == 0) pickTemplate() else setHeader(null) }
        }
        click(R.id.tv_create) { submit() }
    }

    /**
     * Binds one included edit layout by id, sets its hint and initial text, and wires its copy and
     * clear buttons. The copy button passes both this activity and the binding to ClickDispatcher.
     */
    private fun field(id: Int, hint: String, value: String?) = ItemCreateRoleEditLayout3Binding(findViewById(id)).apply {
        etContent.hint = hint
        etContent.setText(value)
        tvCopy.setOnClickListener(ClickDispatcher(this@CreateRoleNewActivity, this))
        tvClear.setOnClickListener(ViewActionListener(this))
    }

    private fun setHeader(url: String?) {
        headerUrl = url
        // Throws if the layout has no iv_head; headerUrl is stored first so it matches what was
        // requested even before the image loads.
        Glide.with(this).load(url).into(findViewById<ImageView>(R.id.iv_head)!!)
    }

    /**
     * A chosen template overwrites the header, name and experience together, replacing anything
     * the user typed.
     */
    private fun pickTemplate() = RoleEditDialog.show(this) {
        setHeader(it.headerUrl)
        relative.etContent.setText(it.name)
        experience.etContent.setText(it.content)
    }

    /**
     * The checks run in order: the text fields first, then the header. So a blank name shows the
     * toast even when the header is also missing, and a value of only spaces counts as blank after
     * trim.
     */
    private fun submit() {
        val name = relative.etContent.text.toString().trim()
        val exp = experience.etContent.text.toString().trim()
        when {
            name.isEmpty() || exp.isEmpty() -> ToastUtils.showShort("请填写角色名称和经历")
            headerUrl.isNullOrEmpty() -> HeaderSelectHintDialog.show(this)
            else -> createRole(mapOf("id" to (roleInfo?.id ?: 0), "headerUrl" to headerUrl, "relative" to name,
                "experience" to exp, "voice" to voice), "保存成功")
        }
    }

    companion object {
        /**
         * Pass null to create a new role, or an existing role to edit it.
         */
        fun start(context: Context, roleInfo: CategoryBean.RoleInfoBean?) =
            context.startActivity(Intent(context, CreateRoleNewActivity::class.java).putExtra("roleInfo", roleInfo))

        /**
         * Any view other than tv_female sets voice 0; both buttons are then restyled from that
         * single value so exactly one stays selected.
         */
        fun onMaleOrFemaleClick(activity: CreateRoleNewActivity, binding: ItemCreateRoleMaleOrFemaleBinding, view: View) {
            activity.voice = if (view.id == R.id.tv_female) 1 else 0
            binding.tvMale.isSelected = activity.voice == 0
            binding.tvFemale.isSelected = activity.voice == 1
        }
    }
}

/**
 * page is the next page to request and starts at 1; loadData replaces the list on page 1 and
 * appends on every later page.
 */
class PageInfo {
    var page = 1
    fun reset() { page = 1 }
}

class CustomRoleFragment : Fragment(R.layout.list_page) {
    val pageInfo = PageInfo()
    val adapter = PersonalAssistantAdapter()
    private var swipe: SwipeRefreshLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A single listener instance serves both pull-to-refresh and load-more.
        val listener = CustomRoleRefreshListener(this, 0)
        swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.apply { setOnRefreshListener(listener) }
        view.findViewById<RecyclerView>(R.id.rv)!!.adapter = adapter
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this))
        adapter.loadMoreModule.setOnLoadMoreListener(listener)
        loadData()
    }

    /**
     * The page is captured before the request, so the response is applied to the page it asked
     * for. For example, after page 1 returns 10 items, page becomes 2; if page 2 returns 7 items
     * (fewer than PAGE_SIZE) load-more is ended, otherwise it is marked complete so the next
     * scroll fetches page 3.
     */
    fun loadData() {
        val page = pageInfo.page
        appPost("/role/custom/list", mapOf("page" to page, "size" to PAGE_SIZE)) { data ->
            swipe?.isRefreshing = false
            // An unparseable or null body returns before page is advanced, so the next load asks
            // for the same page again; the refresh spinner has already been stopped.
            val list = JSON.parseArray(data, CategoryBean::class.java) ?: return@appPost
            if (page == 1) adapter.setList(list) else adapter.addData(list)
            pageInfo.page = page + 1
            if (list.size < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    companion object {
        /**
         * Page size sent to the server and used to detect the last page.
         */
        const val PAGE_SIZE = 10
    }
}
