/*
 * Holds three role screens and a shared base. CustomRoleActivity lists the user's own roles and
 * reloads the first page of 20 on every resume. It links to role creation and to
 * CustomRoleNewActivity. CustomRoleNewActivity hosts CustomRoleFragment under a search action.
 * CreateRoleActivity posts new roles, routes the parsed result to an observer, and through
 * onRoleCreated returns the role to the caller.
 */
package com.wd.aicht.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.wd.aicht.adapter.PersonalAssistantAdapter
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.ui.customrole.CreateRoleNewActivity
import com.wd.aicht.ui.customrole.CustomRoleFragment
import com.wd.aicht.utils.appPost
import com.wd.aicht.utils.setupPage
import unnamed.ItemChildClickHandler
import unnamed.ViewActionListener

class CustomRoleActivity : AppCompatActivity() {
    val roleAdapter = PersonalAssistantAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.list_page, "我的角色",
            "创建角色" to View.OnClickListener { CreateRoleNewActivity.start(this, null) },
            "全部自定义角色" to View.OnClickListener { startActivity(Intent(this, CustomRoleNewActivity::class.java)) })
        // Pull-to-refresh is turned off because the list reloads in onResume instead.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.isEnabled = false
        findViewById<RecyclerView>(R.id.rv)!!.adapter = roleAdapter
        roleAdapter.setOnItemChildClickListener(ItemChildClickHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the create screen, so new roles show up.
        // Only page 1, size 20, is ever requested.
        appPost("/role/custom/list", mapOf("page" to 1, "size" to 20)) {
            roleAdapter.setList(JSON.parseArray(it, CategoryBean::class.java))
        }
    }
}

class CustomRoleNewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage(R.layout.host_page, "全部自定义角色", "搜索角色" to ViewActionListener(this))
        // Adding the fragment only on first creation keeps a restored activity from stacking a
        // second copy over the one the system recreated.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fl_container, CustomRoleFragment()).commit()
    }
}

// Base of the role form screens: posts the role and reports the stored one through ResultObserver.
abstract class CreateRoleActivity : AppCompatActivity() {
    /**
     * Carries the parsed role from the create request to the observer.
     */
    private val created = MutableLiveData<CategoryBean?>()

    fun createRole(params: Map<String, Any?>, des: String) {
        // The hasObservers check registers the observer once, so repeated submissions do not
        // trigger duplicate result handling.
        if (!created.hasObservers()) created.observe(this, ResultObserver(this, des))
        appPost("/role/create", params) { created.value = JSON.parseObject(it, CategoryBean::class.java) }
    }

    fun onRoleCreated(bean: CategoryBean, type: Int, des: String) {
        ToastUtils.showShort(des)
        // The caller receives the role under "assistant", with type used as the result code.
        setResult(type, Intent().putExtra("assistant", bean))
        finish()
    }
}
