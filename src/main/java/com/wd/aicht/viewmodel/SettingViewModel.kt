/*
 * Handles clicks on the settings rows by view id. It opens user info or login depending on the
 * stored user, clears the cache, opens web pages, opens About, or confirms account deletion. Page
 * URLs come from GlobalConfig's configBean, and the user agreement and privacy policy prefer
 * values stored in MMKV.
 */
package com.wd.aicht.viewmodel

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.clearAllCache
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.mo.cac.R
import com.wd.aicht.PhoneLoginActivity
import com.wd.aicht.UserInfoActivity
import com.wd.aicht.bean.UserBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.model.SettingModel
import com.wd.aicht.ui.AboutActivity
import com.wd.aicht.ui.WebViewActivity

class SettingViewModel : BaseViewModel<SettingModel>() {

    fun onClickView(view: View) {
        val context = view.context
        // configBean may be null, in which case every URL taken from it falls back to an empty
        // string.
        val config = GlobalConfig.getInstance.configBean
        when (view.id) {
            // The user counts as logged in only when a UserBean is stored under key_mm_user_bean.
            R.id.setting_userinfo -> if (storedUser() != null) {
                context.startActivity(Intent(context, UserInfoActivity::class.java))
            } else {
                PhoneLoginActivity.start(context)
            }
            R.id.setting_clear_view -> {
                clearAllCache(context)
                ToastUtils.showShort("缓存已清除")
            }
            R.id.setting_service_view -> WebViewActivity.start(context, "联系客服", config?.serviceUrl ?: "")
            R.id.setting_feedback -> WebViewActivity.start(context, "意见反馈", config?.feedbackUrl ?: "")
            R.id.setting_del_user -> confirmDeleteUser(context)
            R.id.setting_agreement -> WebViewActivity.start(context, "用户协议",
                stored("key_mm_kv_user_agreement") ?: config?.userAgreementUrl ?: "")
            R.id.setting_pp -> WebViewActivity.start(context, "隐私政策",
                stored("key_mm_kv_privacy_agreement") ?: config?.privacyUrl ?: "")
            R.id.setting_vip_service -> WebViewActivity.start(context, "会员服务说明", config?.vipExplainUrl ?: "")
            R.id.setting_about -> context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    private fun storedUser() = MMKVUtil.getInformation("key_mm_user_bean", null) as? UserBean

    /**
     * Turns a missing or empty value into null, so the elvis chain above moves on to the config
     * URL.
     */
    private fun stored(key: String) = MMKVUtil.getInformation(key, "").takeUnless { it.isNullOrEmpty() }

    /**
     * Only the positive button sends the request. On success the stored user bean is removed, so
     * the user info row opens login next time; on failure the bean is kept.
     */
    private fun confirmDeleteUser(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("注销账号")
            .setMessage("注销后账号信息将被清除且无法恢复，确定注销吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val deviceId = MMKVUtil.getInformation("key_mm_kv_devices_id", "")
                WZHttp.post("/start/deleteUser", mapOf("deviceId" to deviceId), object : RequestResponseListener() {
                    override fun onSuccess(data: String?) {
                        MMKVUtil.remove("key_mm_user_bean")
                        ToastUtils.showShort("账号已注销")
                    }
                })
            }
            .show()
    }
}
